/*
 * Has no fields and no methods, so constructing it does nothing beyond creating the object, and
 * either argument may be null.
 */
package com.fenrizo.ads.gromore;

import unnamed.AdConfigProvider;
import unnamed.MediationAdRouter;

/** The SDK runtime's listener; it keeps neither the shared state nor the router it is given. */
public final class SdkStateListener {
    public SdkStateListener(AdConfigProvider provider, MediationAdRouter router) {
    }
}
