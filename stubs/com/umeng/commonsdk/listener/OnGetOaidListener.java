// Stand-in for Umeng's common SDK (OnGetOaidListener); the served AAR's classes fail the JVM's verifier (see README).
package com.umeng.commonsdk.listener;

public interface OnGetOaidListener {
    void onGetOaid(String oaid);
}
