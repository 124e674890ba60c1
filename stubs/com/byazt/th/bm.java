// Stand-in for the Pangle SDK's obfuscated internals: types and the members the app's code calls.
package com.byazt.th;

import org.json.JSONObject;

public interface bm {
    void onSend(JSONObject obj);
}
