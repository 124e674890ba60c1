// Stand-in for the Baidu OAuth SDK's web page activity: types and the members the app's code calls.
package com.baidu.oauth.sdkbqt.view;

import android.app.Activity;

public class WebViewActivity extends Activity {
}
