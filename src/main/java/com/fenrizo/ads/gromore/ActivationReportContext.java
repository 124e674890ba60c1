/*
 * Holds, in final fields set once by the constructor, what is needed to handle one activation
 * report's answer, so the three values can travel together from the request to where its response
 * is read.
 */
package com.fenrizo.ads.gromore;

import unnamed.ActivationCallback;
import unnamed.TaggedCallbackAdapter;

/**
 * What the activation answer is handled with: the install's report key, the owner whose router
 * keeps the activation preferences, and the callback that hears a failure.
 */
public final class ActivationReportContext {
    public final String reportKey;
    public final TaggedCallbackAdapter owner;
    public final ActivationCallback callback;

    public ActivationReportContext(String reportKey, TaggedCallbackAdapter owner, ActivationCallback callback) {
        this.reportKey = reportKey;
        this.owner = owner;
        this.callback = callback;
    }
}
