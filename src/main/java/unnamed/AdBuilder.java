/*
 * Serves as an AdTask's full-screen load listener: each SDK result goes to the task's delegate,
 * cast to AdEventListener, and a failure is also turned into an AdEvent that the task reports. The
 * coordinator and request-builder forms leave task null, so only an instance made by the third
 * constructor can take these callbacks.
 */
package unnamed;

import java.util.LinkedHashMap;

/**
 * No-arg: the SDK coordinator, with the shared state and the ad event sink. (AdConfig): a request
 * being built, its config and extra params. (AdTask, String): the full-screen load listener of that
 * task for that code id.
 */
public final class AdBuilder implements FullScreenLoadListener {
    public Object provider;
    public Object eventSink;
    public final Object config;
    /**
     * Insertion-ordered, so the extra params keep the order they were added in.
     */
    public final LinkedHashMap<String, String> params = new LinkedHashMap<>();
    public final AdTask task;
    public final String codeId;

    public AdBuilder() {
        this.config = null;
        this.task = null;
        this.codeId = null;
    }

    public AdBuilder(AdConfig config) {
        this.config = config;
        this.task = null;
        this.codeId = null;
    }

    public AdBuilder(AdTask task, String codeId) {
        this.config = null;
        this.task = task;
        this.codeId = codeId;
    }

    private AdEventListener listener() {
        return (AdEventListener) task.delegate;
    }

    @Override
    public void onLoadFailed(int code, String message) {
        // A missing message is replaced with a fixed default, so the listener and the event get
        // the same non-empty text.
        String text = GroMoreSdk.orDefault(message, "Full screen load failed.");
        listener().onError(code, text);
        // Reported after the listener has heard the error; the event carries the code id this
        // listener was built for.
        AdEvent event = com.fenrizo.ads.gromore.GroMoreSdkHelper.createAdInfo(5, 12, codeId);
        event.errorCode = code;
        event.errorMessage = text;
        task.reportEvent(new ActivationInfo(event));
    }

    @Override
    public void onFullScreenAdLoaded(com.byazt.kwh.or ad) {
        // Stored on the task before the listener is told, so the listener can already find the ad
        // there.
        task.target = ad;
        listener().onLoaded();
    }

    @Override
    public void onFullScreenAdCached(com.byazt.kwh.or ad) {
        // Caching is passed on as the render event; the ad object itself is not used here.
        listener().onRendered();
    }
}
