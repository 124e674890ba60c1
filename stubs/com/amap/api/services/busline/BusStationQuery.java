// Stand-in for the AMap search SDK's BusStationQuery: a station lookup by name, optionally within a city.
package com.amap.api.services.busline;

/** The station name and the city (name, city code or adcode; empty searches every city). */
public class BusStationQuery {
    private final String queryString;
    private final String city;
    private int pageSize = 10;
    private int pageNumber = 1;

    public BusStationQuery(String queryString, String city) {
        this.queryString = queryString;
        this.city = city;
    }

    public String getQueryString() {
        return queryString;
    }

    public String getCity() {
        return city;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getPageSize() {
        return pageSize;
    }

    /** Pages count from 1; 0 is read as the first page too. */
    public void setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
    }

    public int getPageNumber() {
        return pageNumber;
    }
}
