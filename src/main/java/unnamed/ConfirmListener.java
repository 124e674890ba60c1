/*
 * Single-method callback passed to DeviceIdProvider2.showConfirmDialog, which hands it to the
 * positive button's click listener.
 */
package unnamed;

/**
 * The confirm button of a confirm dialog.
 */
public interface ConfirmListener {
    void onConfirm();
}
