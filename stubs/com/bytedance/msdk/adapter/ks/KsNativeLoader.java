// Stand-in for the GroMore mediation SDK's Kuaishou adapter base: types and the members the app's code calls.
package com.bytedance.msdk.adapter.ks;

import com.bytedance.msdk.adapter.ks.base.MediationAdLoaderBaseFunction;

public class KsNativeLoader extends MediationAdLoaderBaseFunction {
}
