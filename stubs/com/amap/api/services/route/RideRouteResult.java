// Stand-in for the AMap search SDK's RideRouteResult: named by OnRouteSearchListener only; no ride routes are planned here.
package com.amap.api.services.route;

/** A ride route answer; never produced by the local search. */
public class RideRouteResult {
}
