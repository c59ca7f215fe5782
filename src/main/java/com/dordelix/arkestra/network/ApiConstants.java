package com.dordelix.arkestra.network;

public class ApiConstants
{
    /**
     * ServiceFactory takes its base URL as an argument rather than reading this.
     */
    public static String baseUrl = "http://api.example/webservice/";

    /**
     * The video search API that PlaybackHelper asks, with API_KEY as its key.
     */
    public static String searchBaseUrl = "https://www.googleapis.com/youtube/v3/";

    public static String API_KEY = "YOUR_API_KEY";

    /**
     * Dailymotion's API, which DailySearchVideo searches.
     */
    public static String dailymotionBaseUrl = "https://api.dailymotion.com/";

    /**
     * Dailymotion's embed page; PlayDailyMotionVideo appends the video id.
     */
    public static String dailymotionEmbedUrl = "https://www.dailymotion.com/embed/video/";
}
