// Stand-in for the Pangle SDK's internal web-page activities: types and the members the app's code calls.
package com.bytedance.sdk.openadsdk.core.activity.base;

import android.app.Activity;

public class TTDelegateActivity extends Activity {
}
