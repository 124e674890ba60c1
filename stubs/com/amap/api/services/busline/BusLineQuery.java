// Stand-in for the AMap search SDK's BusLineQuery: a bus line lookup by name within one city.
package com.amap.api.services.busline;

/** The line name (or id), how to read it, and the city (name, city code or adcode). */
public class BusLineQuery {
    private final String queryString;
    private final SearchType category;
    private final String city;
    private int pageSize = 10;
    private int pageNumber = 1;
    private String extensions = "base";

    public BusLineQuery(String queryString, SearchType category, String city) {
        this.queryString = queryString;
        this.category = category;
        this.city = city;
    }

    public String getQueryString() {
        return queryString;
    }

    public SearchType getCategory() {
        return category;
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

    public void setExtensions(String extensions) {
        this.extensions = extensions;
    }

    public String getExtensions() {
        return extensions;
    }

    public enum SearchType {
        BY_LINE_ID,
        BY_LINE_NAME
    }
}
