// Stand-in for the AMap search SDK's BusLineQuery: a bus line lookup by name within one city.
package com.amap.api.services.busline;

/** The line name and the city (name, city code or adcode); lines are only looked up by name here. */
public class BusLineQuery {
    private final String queryString;
    private final String city;
    private int pageSize = 10;
    private int pageNumber = 1;

    /**
     * The category is dropped here, while AMap's BusLineQuery keeps it and returns it from
     * getCategoryType.
     */
    public BusLineQuery(String queryString, SearchType category, String city) {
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

    /** Lines always carry their stops and shape here. */
    public void setExtensions(String extensions) {
    }

    public enum SearchType {
        BY_LINE_NAME
    }
}
