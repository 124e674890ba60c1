// Stand-in for the GroMore mediation SDK (PlaceholderAd): a plain ad service on this machine, no outside host.
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * The ad the stand-in fills every request with: a solid coloured view with the word AD. Shown, it
 * reports show; a splash, full-screen or reward ad closes itself after {@link AdManager2#displayMillis};
 * a banner reports show when its view is first attached.
 */
public final class PlaceholderAd implements SplashAd, com.byazt.kwh.or, com.byazt.kwh.MediationAd,
        com.byazt.kwh.LoadedRewardAd, com.byazt.kwh.c, com.adsdk.mediation.FullScreenAd {
    private final Context context;
    private final int type;
    private final AdShowResult manager;
    private final Handler main = new Handler(Looper.getMainLooper());
    private AdInteractionCallback interaction;
    private ExpressAdInteractionListener expressListener;
    private View view;
    private boolean destroyed;

    PlaceholderAd(Context context, String codeId, int type) {
        this.context = context;
        this.type = type;
        this.manager = new AdShowResult(codeId);
    }

    @Override
    public AdShowResult getMediationManager() {
        return manager;
    }

    @Override
    public void setInteractionListener(AdInteractionCallback callback) {
        this.interaction = callback;
    }

    /** Splash, full-screen and reward ads use a different colour than banners. */
    private View view(Context ctx) {
        if (view == null) {
            TextView text = new TextView(ctx);
            text.setText("AD");
            text.setTextSize(32f);
            text.setTextColor(Color.WHITE);
            text.setGravity(Gravity.CENTER);
            text.setBackgroundColor(type == 4 ? Color.rgb(0x2E, 0x7D, 0x32) : Color.rgb(0xC6, 0x28, 0x28));
            text.setClickable(true);
            text.setOnClickListener(v -> clicked());
            view = text;
        }
        return view;
    }

    private void clicked() {
        if (interaction != null) {
            interaction.onAdClick();
        }
        if (expressListener != null) {
            expressListener.onAdClicked();
        }
    }

    @Override
    public boolean attachTo(ViewGroup container) {
        if (destroyed || container == null) {
            return false;
        }
        View v = view(container.getContext());
        container.addView(v, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        shown(container, v);
        return true;
    }

    @Override
    public void show(Activity activity) {
        if (destroyed || activity == null) {
            return;
        }
        // The ad is laid over the activity's content view, where the SDK opens its own ad activity
        // for full-screen and reward ads.
        ViewGroup content = activity.findViewById(android.R.id.content);
        View v = view(activity);
        content.addView(v, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        shown(content, v);
    }

    private void shown(ViewGroup parent, View v) {
        manager.markShown();
        main.post(() -> {
            if (interaction != null) {
                interaction.onAdShow();
            }
        });
        main.postDelayed(() -> {
            parent.removeView(v);
            if (interaction != null && !destroyed) {
                interaction.onAdClose();
            }
        }, AdManager2.displayMillis);
    }

    @Override
    public void destroy() {
        destroyed = true;
        main.removeCallbacksAndMessages(null);
    }

    @Override
    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.expressListener = listener;
    }

    @Override
    public void setDislikeCallback(Activity activity, DislikeCallback callback) {
        // The placeholder offers no dislike choice, so the callback is never heard.
    }

    /** The banner's view; its first attach reports the show. */
    @Override
    public View getExpressAdView() {
        if (destroyed) {
            return null;
        }
        boolean first = view == null;
        View v = view(context);
        if (first) {
            v.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View attached) {
                    attached.removeOnAttachStateChangeListener(this);
                    manager.markShown();
                    if (expressListener != null) {
                        expressListener.onAdShow();
                    }
                }

                @Override
                public void onViewDetachedFromWindow(View detached) {
                }
            });
        }
        return v;
    }
}
