// Stand-in for the AMap search SDK's Photo: one picture of a POI, by URL.
package com.amap.api.services.poisearch;

/** A POI picture. */
public class Photo {
    private final String title;
    private final String url;

    public Photo(String title, String url) {
        this.title = title;
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}
