package com.dordelix.arkestra.network;

import b.ac;

import d.b.f;
import d.b.u;
import d.b.v;

public interface UrlService {

    /**
     * A single call taking the file URL. No path is fixed in the annotation.
     */
    @f
    @u
    d.b_2<ac> fetchUrl(@v String fileUrl);
}
