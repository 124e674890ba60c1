// Stand-in for the AMap search SDK's Business: the business details of a POI (hours, cost, rating), from the local data.
package com.amap.api.services.poisearch;

/** Opening hours, cost per person and rating; empty strings where the data has none. */
public class Business {
    private final String opentimeToday;
    private final String cost;
    private final String rating;

    public Business(String opentimeToday, String cost, String rating) {
        this.opentimeToday = opentimeToday;
        this.cost = cost;
        this.rating = rating;
    }

    public String getOpentimeToday() {
        return opentimeToday;
    }

    public String getCost() {
        return cost;
    }

    public String getmRating() {
        return rating;
    }
}
