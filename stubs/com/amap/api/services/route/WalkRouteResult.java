// Stand-in for the AMap search SDK's WalkRouteResult: named by OnRouteSearchListener only; no walk routes are planned here.
package com.amap.api.services.route;

/** A walk route answer; never produced by the local search. */
public class WalkRouteResult {
}
