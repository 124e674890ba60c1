// Stand-in for the AMap search SDK's DriveRouteResult: named by OnRouteSearchListener only; no drive routes are planned here.
package com.amap.api.services.route;

/** A drive route answer; never produced by the local search. */
public class DriveRouteResult {
}
