/*
 * Dialog button listener that passes the key to one of two static methods, chosen by type (0 the
 * first, any other value the second), and then finishes the delegate activity either way. The
 * which argument is not read, so every button of the dialog acts the same.
 */
package unnamed;

import android.content.DialogInterface;

import com.bytedance.sdk.openadsdk.core.activity.base.TTDelegateActivity;

public final class DelegateDialogClickListener implements DialogInterface.OnClickListener {
    public final int type;
    public final TTDelegateActivity activity;
    public final String key;

    public DelegateDialogClickListener(TTDelegateActivity activity, String key, int type) {
        this.type = type;
        this.activity = activity;
        this.key = key;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (this.type) {
            case 0:
                com.byazt.gc.g.qu(this.key);
                this.activity.finish();
                break;
            default:
                com.byazt.gc.g.s(this.key);
                this.activity.finish();
                break;
        }
    }
}
