package com.dordelix.arkestra.network;

public class ApiConstants
{
    /**
     * ServiceFactory takes its base URL as an argument rather than reading this.
     */
    public static String baseUrl = "http://api.example/webservice/";
}
