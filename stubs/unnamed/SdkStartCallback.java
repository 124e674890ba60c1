// Stand-in for the GroMore mediation SDK (SdkStartCallback): a plain ad service on this machine, no outside host.
package unnamed;

/** Told how the SDK's start went. */
public interface SdkStartCallback {
    void onStartSuccess();

    void reportStartFailure(int code, String message);
}
