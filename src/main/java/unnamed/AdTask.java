/*
 * Holds four untyped fields whose roles depend on the int type fixed by the constructor used: the
 * int constructor fills maps and lists, and each other constructor stores its own arguments and
 * sets type 1, 2, 3, 4 or 6. reportEvent always dispatches to the shared event sink, and type 2
 * also forwards to the AdEventListener in delegate. loadFullScreenAd reuses delegate, target and
 * extra for a full-screen load. It stores the listener, destroys the previous ad's mediation
 * manager and resolves the code id, reporting events along the way. It then hands the request to
 * an AdBuilder built with this task. The AdInteractionCallback methods forward to delegate, and
 * onAdShow also reads target and extra for the revenue report.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.oauth.sdkbqt.view.WebViewActivity;
import com.fenrizo.ads.gromore.GroMoreSdkHelper;
import com.fenrizo.ads.gromore.RevenueReporter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class AdTask implements AdInteractionCallback {
    public final int type;
    public Object source;
    public Object target;
    public Object delegate;
    public Object extra;

    /**
     * Type 5 leaves all four fields null. Any other value puts a LinkedHashMap in source and in
     * target, and an ArrayList in delegate and in extra.
     */
    public AdTask(int type) {
        this.type = type;
        switch(type) {
            case 5: {
                return;
            }
            default: {
                this.source = new LinkedHashMap();
                this.target = new LinkedHashMap();
                this.delegate = new ArrayList();
                this.extra = new ArrayList();
                return;
            }
        }
    }

    /**
     * Types 1 and 3 and higher only dispatch to the sink. Type 2 dispatches first and then calls
     * onEvent on the listener in delegate.
     */
    public void reportEvent(ActivationInfo info) {
        switch(this.type) {
            case 1: {
                ((BannerFactory)GroMoreSdkHelper.sdkCoordinator.eventSink).dispatch(info);
                return;
            }
            case 2: {
                AdEventListener listener = (AdEventListener)this.delegate;
                ((BannerFactory)GroMoreSdkHelper.sdkCoordinator.eventSink).dispatch(info);
                listener.onEvent(info);
                return;
            }
        }

        ((BannerFactory)GroMoreSdkHelper.sdkCoordinator.eventSink).dispatch(info);
    }

    public void loadFullScreenAd(Context context, String codeId, AdEventListener listener) {
        // A null context is only logged; delegate is not touched and no listener callback fires.
        if(context == null) {
            SdkLogger.log("context == null");
            return;
        }

        this.delegate = listener;
        // Destroys the mediation manager of the object left in target by an earlier load before a
        // new load replaces it.
        com.byazt.kwh.or currentAd = (com.byazt.kwh.or)this.target;
        if(currentAd != null && currentAd.getMediationManager() != null) {
            currentAd.getMediationManager().destroy();
        }

        // Clears the previous ad and code id up front, so a failed resolve leaves neither behind.
        this.target = null;
        this.extra = null;
        String resolvedId;
        // A not-ready SDK is turned into an IllegalStateException, so the same catch handles it
        // and any IllegalStateException from resolving the code id.
        try {
            GroMoreSdk.ensureInit();
            if(!GroMoreSdk.isReady()) {
                throw new IllegalStateException("GroMore SDK is not ready yet.");
            }
            resolvedId = GroMoreSdk.resolveCodeId(codeId, GroMoreSdkHelper.getConfig().placements.fullScreen, "Full screen");
        }
        catch(IllegalStateException e) {
            ((AdEventListener)this.delegate).onError(-1, e.getMessage());
            // The failure event is built from the raw codeId, because no resolved id exists yet.
            // The listener receives error code -1 before the event is reported.
            AdEvent entry = GroMoreSdkHelper.createAdInfo(5, 12, codeId);
            entry.errorCode = -1;
            entry.errorMessage = e.getMessage();
            this.reportEvent(new ActivationInfo(entry));
            return;
        }

        // Keeps the resolved id for onAdShow's revenue report.
        this.extra = resolvedId;
        AdEvent entry = GroMoreSdkHelper.createAdInfo(5, 1, resolvedId);
        this.reportEvent(new ActivationInfo(entry));
        GroMoreSdk.ensureInit();
        AdNativeLoader loader = AdManager2.instance.getAdManager().createAdNative(context);
        HashMap extras = new HashMap();
        MediationSlotConfig slotConfig = new MediationSlotConfig();
        slotConfig.muted = true;
        slotConfig.extras = extras;
        slotConfig.label = "";
        slotConfig.level = 0;
        slotConfig.viewWidth = 80.0F;
        slotConfig.viewHeight = 80.0F;
        // A blank or whitespace-only id, such as "  ", becomes null in the request slot.
        String slotCodeId = resolvedId != null && !resolvedId.trim().isEmpty() ? resolvedId : null;
        AdRequestSlot slot = new AdRequestSlot();
        slot.codeId = slotCodeId;
        slot.adCount = 1;
        slot.deepLinkEnabled = true;
        slot.renderControlEnabled = false;
        slot.imageWidth = 640;
        slot.imageHeight = 320;
        slot.expressWidth = 0.0F;
        slot.expressHeight = 0.0F;
        slot.mediaExtra = null;
        slot.userId = "defaultUser";
        slot.orientation = 1;
        slot.autoPlay = true;
        slot.primeCodeId = null;
        slot.loadSequence = 0;
        slot.adId = null;
        slot.extInfo = null;
        slot.userData = null;
        slot.bidAdm = null;
        slot.nativeAdType = 0;
        slot.creativeId = null;
        slot.rewardName = null;
        slot.loadType = AdLoadMode.LOAD;
        slot.abTestParams = null;
        slot.rewardAmount = 0;
        slot.mediationSlot = slotConfig;
        // The AdBuilder receives this task and the resolved id, so later ad callbacks reach the
        // listener through the methods below.
        loader.loadFullScreenVideoAd(slot, new AdBuilder(this, resolvedId));
    }

    /**
     * The shown full-screen (type 2) or reward (type 3) ad's events, passed to the task's listener;
     * the show also reports the show's revenue.
     */
    @Override
    public void onAdShow() {
        // target and extra are cast without checks, so this relies on a load having filled them.
        com.byazt.kwh.MediationAd ad = (com.byazt.kwh.MediationAd) this.target;
        RevenueReporter.reportShowRevenue(ad.getMediationManager(), (String) this.extra, GroMoreSdkHelper.sdkState.getContext(),
                GroMoreSdkHelper.getConfig(), this.type == 2 ? "full_screen" : "reward");
        ((AdInteractionCallback) this.delegate).onAdShow();
    }

    @Override
    public void onAdClick() {
        ((AdInteractionCallback) this.delegate).onAdClick();
    }

    @Override
    public void onAdClose() {
        ((AdInteractionCallback) this.delegate).onAdClose();
    }

    /**
     * The value goes through StringUtils.trimToNull, and a null result skips the put. This relies
     * on source holding the map made by the int constructor.
     */
    public void putParam(String key, String value) {
        Map params = (LinkedHashMap)this.source;
        String sanitized = StringUtils.trimToNull(value);
        if(params != null && sanitized != null) {
            params.put(key, sanitized);
        }
    }

    /**
     * Type 3 keeps the helper in source and a fresh AdViewHolder in delegate.
     */
    public AdTask(GeoSearchHelper helper) {
        this.type = 3;
        this.delegate = new AdViewHolder();
        this.source = helper;
    }

    /**
     * Type 1 keeps the dispatcher in source and a fresh EventQueue in delegate.
     */
    public AdTask(CallbackDispatcher dispatcher) {
        this.type = 1;
        this.delegate = new EventQueue();
        this.source = dispatcher;
    }

    /**
     * Type 6 stores the activity in extra and the three strings in source, target and delegate, in
     * that order.
     */
    public AdTask(WebViewActivity activity, String primary, String secondary, String tertiary) {
        this.type = 6;
        this.extra = activity;
        this.source = primary;
        this.target = secondary;
        this.delegate = tertiary;
    }

    /**
     * Type 2 puts an AdEventListener in delegate, which is the cast reportEvent makes for this
     * type.
     */
    public AdTask(ActivationInfo info) {
        this.type = 2;
        this.delegate = new AdEventListener(5);
        this.source = info;
    }

    /**
     * Type 4 stores the request, the activity, the list and the callback in source, target,
     * delegate and extra.
     */
    public AdTask(PermissionRequest request, Activity activity, List items, Runnable callback) {
        this.type = 4;
        this.source = request;
        this.target = activity;
        this.delegate = items;
        this.extra = callback;
    }
}
