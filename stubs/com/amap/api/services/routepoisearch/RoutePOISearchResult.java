// Stand-in for the AMap search SDK's RoutePOISearchResult: the places found along a way.
package com.amap.api.services.routepoisearch;

/** Places along the way; nothing reads them, so the stand-in keeps none. */
public class RoutePOISearchResult {
}
