package com.fenrizo.ads.gromore;

import unnamed.AdConfigProvider;
import unnamed.MediationAdRouter;

/** The SDK runtime's listener: the shared state and the router that resolves its OAID. */
public final class SdkStateListener {
    public final AdConfigProvider provider;
    public final MediationAdRouter router;

    public SdkStateListener(AdConfigProvider provider, MediationAdRouter router) {
        this.provider = provider;
        this.router = router;
    }
}
