// Stand-in for the AMap search SDK's Photo: one picture of a POI, by URL.
package com.amap.api.services.poisearch;

/** A POI picture. */
public class Photo {
    private final String url;

    public Photo(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
