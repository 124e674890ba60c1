// Stand-in for the AMap map engine's EAMapPlatformGestureInfo: a plain holder, only created by the code.
package com.autonavi.base.ae.gmap.gesture;

/** Gesture details of the map engine; no map engine runs here. */
public class EAMapPlatformGestureInfo {
}
