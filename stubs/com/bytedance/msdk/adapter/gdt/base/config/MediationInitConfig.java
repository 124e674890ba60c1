// Stand-in for the GroMore mediation SDK's GDT adapter base: types and the members the app's code calls.
package com.bytedance.msdk.adapter.gdt.base.config;

import java.util.function.Function;

public class MediationInitConfig {
    public Function initCallback;

    public Function getInitCallback() {
        return initCallback;
    }
}
