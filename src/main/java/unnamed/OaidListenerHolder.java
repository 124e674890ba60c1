/*
 * Passes the OAID it receives on to UmengInitHelper.dispatchOaid.
 */
package unnamed;

/** Umeng's OAID answer, handed to the callbacks waiting for it. */
public final class OaidListenerHolder {
    public void onOaid(String oaid) {
        UmengInitHelper.dispatchOaid(oaid);
    }
}
