// Stand-in for an internal client class of the AMap SDK (obfuscated name as the code calls it): J() would send what it holds to AMap's servers; nothing is sent from here.
package com.amap.api.col._3sl;

/** An SDK network client; no AMap server is reachable here. */
public class az {
    public void J() {
    }
}
