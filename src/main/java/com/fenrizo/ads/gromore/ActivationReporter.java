package com.fenrizo.ads.gromore;

import unnamed.ActivationCallback;
import unnamed.ApiFactory;
import unnamed.ErrorReporter;
import unnamed.StringFormatter;

/**
 * Activation reporting: holds the activation API and reports failures to the callback.
 */
public abstract class ActivationReporter {

    /**
     * Created once when the class loads and shared by all callers.
     */
    public static final GroMoreActivationApi activationApi =
            (GroMoreActivationApi) ApiFactory.create(GroMoreActivationApi.class);

    /**
     * The callback receives only the code. Callers in this package pass -1 when no response
     * arrived.
     */
    public static void reportFailure(ActivationCallback p, int code, String message) {
        ErrorReporter.trace();
        String safeMessage = StringFormatter.orDefault(message, "activation report failed");

        p.onActivationFailed(code);
    }
}
