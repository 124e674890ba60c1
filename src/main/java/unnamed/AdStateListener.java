/*
 * The methods a show helper implements to time its show step, plus layout params for callers that
 * size views.
 */
package unnamed;

import android.view.ViewGroup;

/**
 * The reward show helper's steps (show after 300 ms, give up after 5 s, run now, cancel, still
 * waiting) and an extended FAB size's layout params.
 */
public interface AdStateListener {
    ViewGroup.LayoutParams getLayoutParams();

    void runTask();

    void scheduleShow();

    void scheduleTimeout();

    boolean isNotReady();

    void cancel();
}
