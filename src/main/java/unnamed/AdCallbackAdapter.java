/*
 * Adapts the ad SDK's listener callbacks, Retrofit callbacks, a window-insets listener, a config
 * callback and a few helper interfaces onto one class. Each instance plays one role, chosen by the
 * final kind field, and casts target to the object that role needs. Ad callbacks turn SDK
 * notifications into SparseArray events and pass them to the callback held by the loader, ad or
 * data object in target. Retrofit callbacks resolve either a CompletableFuture (kind 4) or a
 * Kotlin Continuation. The helpers that build request parameters and headers read their keys and
 * identifiers from the SignConfig in target and encrypt the result before encoding it.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import com.bytedance.msdk.adapter.gdt.base.MediationAdLoaderBaseFunction;
import com.bytedance.msdk.adapter.gdt.base.ad.MediationNativeAd;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.internal.ScrimInsetsFrameLayout;
import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener;
import com.qq.e.ads.nativ.NativeADMediaListener;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.nativ.NativeExpressMediaListener;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.util.AdError;
import com.fenrizo.ads.gromore.GroMoreSdkHelper;

import java.io.IOException;
import java.lang.reflect.Method;
import java.net.URLEncoder;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;

import org.json.JSONException;
import org.json.JSONObject;

import kotlin.KotlinNullPointerException;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Invocation;
import retrofit2.Response;

/**
 * An interface method called on an instance built for another role casts target to the wrong type
 * and throws ClassCastException, so each kind must only be registered where its own callbacks
 * fire.
 */
public final class AdCallbackAdapter implements RetryScheduler, Callback, AdTask2, FabSize, AdHandle, OnApplyWindowInsetsListener, UnifiedBannerADListener, NativeADMediaListener, NativeADUnifiedListener, ConfigCallback, UnifiedInterstitialMediaListener, UnifiedInterstitialADListener, NativeExpressMediaListener, InitCallback {
    // Selects which of the callback variants below this instance serves.
    public final int kind;
    // The wrapped object; its type depends on kind.
    public Object target;
    /**
     * Holds the lazily created kind-0 adapter from getInstance; volatile makes the double-checked
     * locking there publish the adapter only after its map is assigned.
     */
    public static volatile unnamed.AdCallbackAdapter instance;

    /**
     * Builds kind 12 around an unbounded, cached-style pool with no core threads and a 60-second
     * idle timeout, so threads exist only while work is queued or recently finished.
     */
    public AdCallbackAdapter(ThreadFactory threadFactory) {
        this.kind = 12;
        // A SynchronousQueue has no capacity, so each execute either hands the task to an idle
        // thread or starts a new one; with Integer.MAX_VALUE as the limit, tasks are never
        // rejected for lack of threads.
        SynchronousQueue<Runnable> queue = new SynchronousQueue<>();
        TimeUnit unit = TimeUnit.SECONDS;
        this.target = new ThreadPoolExecutor(0, Integer.MAX_VALUE, 60L, unit, queue, threadFactory);
    }

    private final void clearState() {}

    /**
     * Double-checked locking: the unlocked check skips the monitor once the instance exists, and
     * the second check inside the lock stops two racing callers from each creating one.
     */
    public static unnamed.AdCallbackAdapter getInstance() {
        if (instance == null) {
            synchronized (unnamed.AdCallbackAdapter.class) {
                if (instance == null) {
                    unnamed.AdCallbackAdapter adapter = new unnamed.AdCallbackAdapter(0);
                    adapter.target = null;
                    // The synchronized map is the target that registerEntry writes records into;
                    // instance is assigned only after it is set.
                    adapter.target = Collections.synchronizedMap(new HashMap<>());
                    instance = adapter;
                }
            }
        }

        return instance;
    }

    /**
     * Returns the nested value only when the status field parses as exactly 1 and the nested value
     * is non-empty; a missing status reads as 0 through optInt, so a response without it returns
     * "" at once.
     */
    public static String handleResponse(Context context, String innerData) {
        try {
            JSONObject jsonObject = new JSONObject(innerData);
            int status = jsonObject.optInt(Encoder.decode("UY29kZQ"));

            if (status == 1) {
                String payload = jsonObject.optString(Encoder.decode("FZGF0YQ"));
                // The data field holds JSON as a string and is parsed a second time; if it is
                // missing, optString yields "", the parse throws JSONException, and the catch
                // below turns that into an empty result.
                JSONObject payloadObject = new JSONObject(payload);
                String result = payloadObject.optString(Encoder.decode("FYWRpdQ"));
                if (!TextUtils.isEmpty(result)) {
                    AdManager manager = AdManager.getInstance(context);
                    // Both the tag assignment and the save fetch the store through the context
                    // that AdManager keeps in its target field, with the manager's extra field as
                    // the tag.
                    ValueStore.getInstance((Context) manager.target).tag = (String) manager.extra;
                    ValueStore.getInstance((Context) manager.target).save(
                            result,
                            273
                    );

                    return result;
                }
            }
        } catch (JSONException e) {
            // Malformed JSON is not passed on to the caller: it is printed, and the method falls
            // through to return "".
            e.printStackTrace();
        }

        return "";
    }

    /**
     * Packs a line message as what 102, with the seat id in obj and the line id in the data bundle
     * under "lineID" rather than in arg1, so the receiving handler must read it from getData().
     */
    public static void sendLineMessage(Handler handler, int lineId, String seatId) {
        Message message = handler.obtainMessage();
        message.obj = seatId;
        message.what = 102;
        Bundle bundle = new Bundle();
        bundle.putInt("lineID", lineId);
        message.setData(bundle);
        handler.sendMessage(message);
    }

    private final void onStart() {
    }

    private final void onStop() {
    }

    private final void onPause() {
    }

    private final void onResume() {
    }

    private final void setMode(int innerData) {
    }

    private final void setLevel(int innerData) {
    }

    private final void onCreate() {
    }

    private final void reset() {
    }

    private final void onInit() {
    }

    private final void onRefresh() {
    }

    private final void onBind() {
    }

    private final void onUnbind() {
    }

    private final void onAttach() {
    }

    private final void onDetach() {
    }

    /**
     * Runs with a ConfigRequest target whose owner is a ManifestConfig. It applies and stores up
     * to two control blocks from the result, then always hands the handler a message with what 3,
     * carrying the config value in obj when info is present.
     */
    @Override
    public void handleConfig(ConfigResult config) {
        // The cast comes before the try, so a wrong target type throws here and no message is sent
        // at all.
        ManifestConfig manifestConfig = (ManifestConfig) ((ConfigRequest) this.target).owner;
        Message message = new Message();
        try {
            ConfigInfo info = config.info;
            if (info != null) {
                // When info is null, obj stays null, and the handler still receives a what-3
                // message with no payload.
                message.obj = new ConfigMessage(info.value);
            }

            JSONObject controls = config.controls;
            if (controls != null) {
                JSONObject cacheControl = controls.optJSONObject("184");
                if (cacheControl != null) {
                    // Each control block is applied first and then stored as text; if applying
                    // "184" throws, it is not stored and the "185" block is skipped too, because
                    // one catch covers both.
                    ManifestConfig.applyCacheControl(cacheControl);
                    AppContext.putString(ManifestConfig.context, "cache_control", cacheControl.toString());
                }
            }

            JSONObject moreControls = config.controls;
            if (moreControls != null) {
                JSONObject paramControl = moreControls.optJSONObject("185");
                if (paramControl != null) {
                    ManifestConfig.applyParamControl(paramControl);
                    AppContext.putString(ManifestConfig.context, "parm_control", paramControl.toString());
                }
            }
        } catch (Throwable e) {
            // Any failure is reported, not rethrown, so the finally block below still delivers the
            // message.
            ErrorReporter.report(e, "ManifestConfig", "run");
        } finally {
            // Set in finally so every path, including a caught exception, sends code 3 to the
            // handler.
            message.what = 3;
            // The handler lives in the ManifestConfig's target field; when it is null, the message
            // is dropped.
            Handler handler = (ConfigHandler) manifestConfig.target;
            if (handler != null) {
                handler.sendMessage(message);
            }
        }
    }

    /**
     * Kind 6 target is a Handler. Negative delays are clamped, so a delay of -50 becomes 0 and the
     * task runs as soon as the looper reaches it.
     */
    @Override
    public void postDelayed(TaskRunnable task, long delay) {
        ((Handler) this.target).postDelayed(
                task,
                Math.max(0L, delay)
        );
    }

    /**
     * Kind 4 completes a CompletableFuture; every other kind resumes a Kotlin Continuation.
     * isSuccessful is true for HTTP codes 200 to 299, so a 404 becomes an HttpException carrying
     * the response.
     */
    @Override
    public void onResponse(Call call, Response response) {
        switch (this.kind) {
            case 4:
                CompletableFuture future = (CompletableFutureHolder) this.target;
                if (response.raw().isSuccessful()) {
                    // The future path completes with the body even when it is null, while the
                    // continuation path below rejects a null body.
                    future.complete(response.body());
                } else {
                    future.completeExceptionally(
                            new HttpException(response)
                    );
                }

                break;

            default:
                Continuation continuation = (Continuation) this.target;
                if (response.raw().isSuccessful()) {
                    Object body = response.body();
                    if (body != null) {
                        // A successful Result is represented by the bare value, so resuming with
                        // the body itself delivers it as a success.
                        continuation.resumeWith(body);
                    } else {
                        // Retrofit tags each request it builds with an Invocation, which records
                        // the service interface and the called method; those two names go into the
                        // error message.
                        Object tag = call.request().tag(Invocation.class);
                        // This throws NullPointerException if the request carries no
                        // Invocation tag, before any error naming the method can be built.
                        tag.getClass();
                        Invocation invocation = (Invocation) tag;
                        Class service = invocation.service();
                        Method method = invocation.method();
                        // For a service interface named Api and a method named load, the message
                        // reads "Response from Api.load was null but response body type was
                        // declared as non-null", using the fully qualified interface name.
                        KotlinNullPointerException exception = new KotlinNullPointerException("Response from " + service.getName() + "." + method.getName() + " was null but response body type was declared as non-null");
                        continuation.resumeWith(
                                ResultKt.createFailure(exception)
                        );
                    }
                } else {
                    // Non-2xx responses resume the coroutine with an HttpException failure, so the
                    // caller's await throws it.
                    HttpException error = new HttpException(response);
                    continuation.resumeWith(
                            ResultKt.createFailure(error)
                    );
                }
        }
    }

    /**
     * Returns false at once for a destroyed wrapper. Otherwise it tries three display paths in
     * order: a splash lifecycle attaches to the container, a wrapper with no holder shows itself
     * in the activity, and a holder's banner task places its express ad view in the container.
     */
    @Override
    public boolean showBanner(ViewGroup adContainer, Activity activity) {
        unnamed.AdWrapper wrapper = (unnamed.AdWrapper) this.target;
        if (wrapper.isDestroyed()) {
            return false;
        }

        boolean shown = false;

        if (!wrapper.isDestroyed()) {
            unnamed.AdLifecycle lifecycle = wrapper.lifecycle;
            if (lifecycle != null) {
                shown = ((SplashAd) lifecycle.target).attachTo(adContainer);
            } else {
                BannerFactory holder = wrapper.holder;
                if (holder == null) {
                    shown = wrapper.showInActivity(activity);
                } else {
                    AdTask banner = (AdTask) holder.content;
                    // Throws NullPointerException when the holder has no content, before the
                    // container is checked.
                    banner.getClass();

                    // A null container is only logged; unlike the two failures below, it is not
                    // sent to the banner's delegate or reported as an event.
                    if (adContainer == null) {
                        SdkLogger.log("container == null");
                        shown = false;
                    } else {
                        com.byazt.kwh.c expressAd = (com.byazt.kwh.c) banner.target;
                        // The express ad is missing when the banner has not finished loading. The
                        // delegate receives error -1 and an event built from the banner's extra
                        // value is reported, and the method returns false.
                        if (expressAd == null) {
                            ((BannerCallback) banner.delegate).onError(-1, "Banner ad is not ready.");
                            AdEvent notReadyInfo = GroMoreSdkHelper.createAdInfo(
                                    6,
                                    12,
                                    (String) banner.extra
                            );
                            notReadyInfo.errorCode = -1;
                            notReadyInfo.errorMessage = "Banner ad is not ready.";
                            banner.reportEvent(new ActivationInfo(notReadyInfo));
                            shown = false;
                        } else {
                            // Both listeners are attached before the view is fetched, so clicks
                            // and dislike actions on the ad reach the banner task from its first
                            // display.
                            expressAd.setExpressInteractionListener(new unnamed.AdLifecycle(9, banner));
                            expressAd.setDislikeCallback(activity, new DislikeHandler(banner, adContainer));
                            View adView = expressAd.getExpressAdView();
                            if (adView == null) {
                                ((BannerCallback) banner.delegate).onError(-1, "Banner view is null.");
                                AdEvent nullViewInfo = GroMoreSdkHelper.createAdInfo(
                                        6,
                                        12,
                                        (String) banner.extra
                                );
                                nullViewInfo.errorCode = -1;
                                nullViewInfo.errorMessage = "Banner view is null.";
                                banner.reportEvent(new ActivationInfo(nullViewInfo));
                                shown = false;
                            } else {
                                // Clearing the container first leaves only this ad in it; by
                                // Android's rules, addView also throws IllegalStateException if
                                // adView still has another parent.
                                adContainer.removeAllViews();
                                adContainer.addView(adView);
                                shown = true;
                            }
                        }
                    }
                }
            }
        }

        return shown;
    }

    /**
     * Kind with an AdWrapper target; isDestroyed reads the same wrapper, so it reports true after
     * this call only if the wrapper's own state changes.
     */
    @Override
    public void destroy() {
        ((AdWrapper) this.target).destroy();
    }

    /**
     * The FAB helpers all answer from the collapsed metrics of the ExtendedFabHost target: layout
     * params are a square with both sides equal to the collapsed size.
     */
    @Override
    public ViewGroup.LayoutParams createLayoutParams() {
        ExtendedFabHost button = (ExtendedFabHost) this.target;
        return new ViewGroup.LayoutParams(
                button.getCollapsedSize(),
                button.getCollapsedSize()
        );
    }

    @Override
    public int getHeight() {
        return ((ExtendedFabHost) this.target).getCollapsedSize();
    }

    /**
     * Start and end padding are the same collapsed padding, so the layout is symmetric in both
     * text directions.
     */
    @Override
    public int getPaddingEnd() {
        return ((ExtendedFabHost) this.target).getCollapsedPadding();
    }

    @Override
    public int getPaddingStart() {
        return ((ExtendedFabHost) this.target).getCollapsedPadding();
    }

    @Override
    public int getWidth() {
        return ((ExtendedFabHost) this.target).getCollapsedSize();
    }

    // Encrypts the JSON payload with a fresh random key and that key with the public key.
    public String buildSignedParams(String input) {
        // Fails fast with NullPointerException when no SignConfig was supplied, before any work is
        // done.
        SignConfig signConfig = (SignConfig) this.target;
        signConfig.getClass();
        JSONObject json = new JSONObject();
        try {
            // The payload object carries the input under one key and three more keys set to empty
            // strings.
            json.put(
                    Encoder.decode("LdGlk"),
                    input
            );
            json.put(Encoder.decode("FZGl1"), "");
            json.put(Encoder.decode("AZGl1Mg"), "");
            json.put(Encoder.decode("EZGl1Mw"), "");
        } catch (Throwable e) {
            e.printStackTrace();
        }

        // JSONObject.toString yields at least "{}", so the payload is never empty and the
        // encryption branch below is always entered.
        String payload = json.toString();
        boolean empty = TextUtils.isEmpty(payload);
        String result = null;
        if (!empty) {
            // A new random symmetric key of 128 bits is generated for every call, so two calls
            // with the same input produce different output.
            SecureRandom random = new SecureRandom();
            String encodedKey = null;
            Throwable error;
            try {
                KeyGenerator generator = KeyGenerator.getInstance(
                        Encoder.decode("EQUVT")
                );
                generator.init(
                        128,
                        random
                );
                byte[] keyBytes = generator.generateKey().getEncoded();

                try {
                    if (false) {
                        throw new IOException();
                    }

                    // The text form of the key bytes, not the raw bytes, is used both as the
                    // payload's encryption key and as the data encrypted with the public key, so
                    // the receiver recovers that exact text.
                    encodedKey = ViewBinder.encodeBytes(
                            keyBytes.length,
                            keyBytes
                    );
                } catch (IOException e) {
                    error = e;
                }
            } catch (Throwable e) {
                error = e;
            }

            if (!TextUtils.isEmpty(encodedKey)) {
                // A NUL byte is appended to the payload before encryption; getBytes uses the
                // platform default charset.
                byte[] encryptedPayload = TaskUtils.encrypt(
                        (payload + "\0").getBytes(),
                        encodedKey.getBytes()
                );

                String encodedPayload = null;
                try {
                    if (false) {
                        throw new IOException();
                    }
                    encodedPayload = ViewBinder.encodeBytes(
                            encryptedPayload.length,
                            encryptedPayload
                    );
                } catch (IOException e) {
                }

                if (!TextUtils.isEmpty(encodedPayload)) {
                    try {
                        // Only the per-call key is encrypted with the public key from SignConfig;
                        // the bulk payload went through the faster symmetric step above.
                        PublicKey publicKey = StringFormatter.toPublicKey(signConfig.getPublicKey());
                        byte[] keyData = encodedKey.getBytes("utf-8");
                        byte[] encryptedKey = null;
                        try {
                            Cipher cipher = Cipher.getInstance(
                                    Encoder.decode("CUlNBL0VDQi9QS0NTMVBhZGRpbmc")
                            );
                            cipher.init(
                                    Cipher.ENCRYPT_MODE,
                                    publicKey
                            );
                            encryptedKey = cipher.doFinal(keyData);
                        } catch (Throwable e) {}

                        String encodedEncryptedKey = null;
                        try {
                            if (false) {
                                throw new IOException();
                            }
                            encodedEncryptedKey = ViewBinder.encodeBytes(
                                    encryptedKey.length,
                                    encryptedKey
                            );
                        } catch (IOException e) {
                        }

                        // Both encoded values are URL-encoded so characters reserved in a query
                        // string survive; the one-argument encode uses the platform default
                        // charset.
                        String keyParam = URLEncoder.encode(encodedEncryptedKey);
                        String payloadParam = URLEncoder.encode(encodedPayload);

                        // The result is a query fragment of two parameters: the encrypted key
                        // first, then the encrypted payload.
                        result = Encoder.decode("Fa2V5PQ") + keyParam + Encoder.decode("SJmRhdGE9")
                                + payloadParam;
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        // Null means a stage failed: key generation, encoding, or public-key encryption.
        return result;
    }

    @Override
    public boolean isDestroyed() {
        // Delegates to the wrapped AdWrapper and returns its answer unchanged.
        boolean destroyed = ((AdWrapper) this.target).isDestroyed();
        if (destroyed) {
            return true;
        }

        return false;
    }

    /**
     * Used with the map held by the getInstance adapter. It stores a fresh record under the name,
     * replacing any earlier record with that name; when the target map is null, nothing is stored.
     */
    public synchronized void registerEntry(String name, int entryId, int dayOfMonth, int month) {
        Map entries = (Map) this.target;
        if (entries != null) {
            // Each record gets its own empty value map with room for 16 entries and an empty item
            // list; usedCount and timestamp start at zero.
            HashMap values = new HashMap(16);
            EntryRecord record = new EntryRecord();
            record.dayOfMonth = 0;
            record.entryId = 0;
            record.usedCount = 0;
            record.month = 0;
            record.timestamp = 0;
            record.items = new ArrayList();
            record.dayOfMonth = dayOfMonth;
            record.values = values;
            record.entryId = entryId;
            record.month = month;

            entries.put(name, record);
        }
    }

    public void flush() {
        // Null-safe: with no client in target, flush does nothing.
        com.amap.api.col._3sl.az client = (com.amap.api.col._3sl.az) this.target;
        if (client != null) {
            client.J();
        }
    }

    // Builds the request headers once; later calls return null.
    public HashMap buildHeaders() {
        // The lock is the SignConfig target, but the flag it guards is static, so each process
        // builds headers at most once across all SignConfig instances.
        synchronized ((SignConfig) this.target) {
            if (SignConfig.initialized) {
                return null;
            }
            // The flag is set before building, so if building throws, every later call still
            // returns null rather than retrying.
            SignConfig.initialized = true;

            HashMap headers = new HashMap();
            headers.put(Encoder.decode("FZW50"), Encoder.decode("FMg"));
            String prefix = Encoder.decode("SY2hhbm5lbD0");
            // The digest covers client id, client key, a fixed separator and the secret in that
            // order. Upper-casing with Locale.US keeps the hex letters the same on devices whose
            // default locale maps case differently.
            String digest = HashUtils.digest(
                    SignConfig.clientId + SignConfig.clientKey + Encoder.decode("FQA") + SignConfig.signSecret
            );
            // The query joins fixed parameter names with the raw client id, client key and digest;
            // none of them is URL-encoded, so they must not contain reserved characters.
            String query = prefix + SignConfig.clientId + Encoder.decode("SJmRpdj0")
                         + SignConfig.clientKey + Encoder.decode("FJnNpZ249") + digest.toUpperCase(Locale.US)
                         + Encoder.decode("SJm91dHB1dD1qc29u");

            // Encrypted like the payload in buildSignedParams: a trailing NUL is added and the
            // fixed crypt key is used, so the output is the same for the same configuration.
            byte[] encrypted = TaskUtils.encrypt(
                    (query + "\0").getBytes(),
                    SignConfig.cryptKey.getBytes()
            );

            String encoded = null;

            try {
                if (false) {
                    throw new IOException();
                }
                encoded = ViewBinder.encodeBytes(
                        encrypted.length,
                        encrypted
                );
            } catch (IOException e) {
            }
            headers.put(
                    Encoder.decode("FaW4"),
                    encoded
            );

            // The token goes into the headers as stored, without encryption.
            headers.put(Encoder.decode("Sa2V5dA"), SignConfig.token);
            return headers;
        }
    }

    /**
     * Kind 13 serves a banner loader and the default serves an interstitial loader; each reports
     * event 60004 through the callback on its current ad data. Nothing is sent until onADReceive
     * has created that data.
     */
    @Override
    public void onADClicked() {
        switch (this.kind) {
            case 13:
                AdLogger.log("onADClicked ");
                BannerAdData bannerData = ((BannerAdLoader) this.target).adData;
                if (bannerData != null && bannerData.callback != null) {
                    SparseArray bannerEvent = new SparseArray();
                    // putEvent receives the code, the map, both slot keys and Void.class;
                    // onADReceive fills the same -99999987 code slot by hand with put.
                    AdEventFactory.putEvent(
                            60004,
                            bannerEvent,
                            -99999987,
                            -99999985,
                            Void.class
                    );
                    bannerData.callback.apply(bannerEvent);
                }
                break;

            default:
                AdLogger.log("onADClicked");
                InterstitialAdData interstitialData = ((InterstitialAdLoader) this.target).adData;
                if (interstitialData != null && interstitialData.callback != null) {
                    SparseArray interstitialEvent = new SparseArray();
                    AdEventFactory.putEvent(
                            60004,
                            interstitialEvent,
                            -99999987,
                            -99999985,
                            Void.class
                    );
                    interstitialData.callback.apply(interstitialEvent);
                }

                break;
        }
    }

    /**
     * Same routing as onADClicked, with event 60006, and likewise nothing is sent before ad data
     * exists.
     */
    @Override
    public void onADClosed() {
        switch (this.kind) {
            case 13:
                AdLogger.log("onADClosed ");
                BannerAdData bannerData = ((BannerAdLoader) this.target).adData;
                if (bannerData != null && bannerData.callback != null) {
                    SparseArray bannerEvent = new SparseArray();
                    AdEventFactory.putEvent(
                            60006,
                            bannerEvent,
                            -99999987,
                            -99999985,
                            Void.class
                    );
                    bannerData.callback.apply(bannerEvent);
                }
                break;

            default:
                AdLogger.log("onADClose");
                InterstitialAdData interstitialData = ((InterstitialAdLoader) this.target).adData;
                if (interstitialData != null && interstitialData.callback != null) {
                    SparseArray interstitialEvent = new SparseArray();
                    AdEventFactory.putEvent(
                            60006,
                            interstitialEvent,
                            -99999987,
                            -99999985,
                            Void.class
                    );
                    interstitialData.callback.apply(interstitialEvent);
                }

                break;
        }
    }

    /**
     * Reports exposure as event 60009 through the same banner or interstitial data callback.
     */
    @Override
    public void onADExposure() {
        switch (this.kind) {
            case 13:
                AdLogger.log("onADExposure ");
                BannerAdData bannerData = ((BannerAdLoader) this.target).adData;
                if (bannerData != null && bannerData.callback != null) {
                    SparseArray bannerEvent = new SparseArray();
                    AdEventFactory.putEvent(
                            60009,
                            bannerEvent,
                            -99999987,
                            -99999985,
                            Void.class
                    );
                    bannerData.callback.apply(bannerEvent);
                }
                break;

            default:
                AdLogger.log("onADExposure");
                InterstitialAdData interstitialData = ((InterstitialAdLoader) this.target).adData;
                if (interstitialData != null && interstitialData.callback != null) {
                    SparseArray interstitialEvent = new SparseArray();
                    AdEventFactory.putEvent(
                            60009,
                            interstitialEvent,
                            -99999987,
                            -99999985,
                            Void.class
                    );
                    interstitialData.callback.apply(interstitialEvent);
                }

                break;
        }
    }

    /**
     * Only banners (kind 13) report leaving the app, as event 60012; the interstitial kinds ignore
     * this callback.
     */
    @Override
    public void onADLeftApplication() {
        switch (this.kind) {
            case 13:
                AdLogger.log("onADLeftApplication ");
                BannerAdData bannerData = ((BannerAdLoader) this.target).adData;
                if (bannerData != null && bannerData.callback != null) {
                    SparseArray bannerEvent = new SparseArray();
                    AdEventFactory.putEvent(
                            60012,
                            bannerEvent,
                            -99999987,
                            -99999985,
                            Void.class
                    );
                    bannerData.callback.apply(bannerEvent);
                }

                break;

            default:
                break;
        }
    }

    /**
     * Kind 17 native loads report success with only the first non-null element, wrapped with the
     * loader's context and params, and drop the rest. A null or empty list reports failure 80001;
     * a list holding only nulls reports neither success nor failure.
     */
    @Override
    public void onADLoaded(List list) {
        NativeAdLoader nativeLoader = (NativeAdLoader) this.target;
        MediationAdLoaderBaseFunction loader = nativeLoader.loader;
        if (list != null && list.size() > 0) {
            for (Object obj : list) {
                if (obj != null) {
                    NativeUnifiedADData adData = (NativeUnifiedADData) obj;
                    NativeAdItem item = new NativeAdItem(
                            nativeLoader,
                            adData,
                            nativeLoader.context,
                            nativeLoader.params
                    );

                    loader.notifyAdSuccess(item, nativeLoader.params);
                    break;
                }
            }
        } else {
            loader.notifyAdFailed(80001, "load list is empty");
        }
    }

    @Override
    public void onADOpened() {
    }

    /**
     * Sends load success as event 60008 with the ad data under key 50005. The banner path wraps
     * the current banner view in new data on each receive; when that view is null, it resends the
     * earlier data, which may be null.
     */
    @Override
    public void onADReceive() {
        switch (this.kind) {
            case 13:
                AdLogger.log("onADReceive");
                BannerAdLoader bannerLoader = (BannerAdLoader) this.target;
                if (bannerLoader.callback != null) {
                    UnifiedBannerView bannerView = bannerLoader.bannerView;
                    if (bannerView != null) {
                        BannerAdData bannerData = new BannerAdData(0);
                        bannerData.bannerView = bannerView;
                        bannerLoader.adData = bannerData;
                    }

                    SparseArray bannerEvent = new SparseArray();
                    bannerEvent.put(-99999987, 60008);
                    bannerEvent.put(-99999985, null);
                    bannerEvent.put(50005, bannerLoader.adData);
                    bannerLoader.callback.apply(bannerEvent);
                }

                break;

            default:
                AdLogger.log("adn onADReceive");
                InterstitialAdLoader interstitialLoader = (InterstitialAdLoader) this.target;
                if (interstitialLoader.callback != null) {
                    // The interstitial data is created once and reused on later receives, unlike
                    // the banner path, which replaces its data each time.
                    if (interstitialLoader.adData == null) {
                        UnifiedInterstitialAD interstitialAd = interstitialLoader.interstitialAd;
                        InterstitialAdData interstitialData = new InterstitialAdData(0);
                        interstitialData.interstitialAd = interstitialAd;
                        interstitialLoader.adData = interstitialData;
                    }

                    SparseArray interstitialEvent = new SparseArray();
                    interstitialEvent.put(-99999987, 60008);
                    interstitialEvent.put(-99999985, null);
                    interstitialEvent.put(50005, interstitialLoader.adData);
                    interstitialLoader.callback.apply(interstitialEvent);
                }

                break;
        }
    }

    /**
     * Target is the scrim layout. It copies the system window insets into a lazily allocated rect
     * and passes the insets to the layout before deciding whether the layout draws.
     */
    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat) {
        ScrimInsetsHost layout = (ScrimInsetsHost) this.target;
        if (layout.insets == null) {
            layout.insets = new Rect();
        }
        layout.insets.set(
                windowInsetsCompat.getSystemWindowInsetLeft(),
                windowInsetsCompat.getSystemWindowInsetTop(),
                windowInsetsCompat.getSystemWindowInsetRight(),
                windowInsetsCompat.getSystemWindowInsetBottom()
        );
        layout.onInsetsChanged(windowInsetsCompat);
        // Drawing is skipped when there are no system window insets or no inset foreground, since
        // there is nothing to paint over the inset area.
        layout.setWillNotDraw(
                (!windowInsetsCompat.hasSystemWindowInsets())
                || layout.insetForeground == null
        );
        layout.postInvalidateOnAnimation();
        // Consuming the system window insets stops them from being dispatched further to child
        // views.
        return windowInsetsCompat.consumeSystemWindowInsets();
    }

    /**
     * Kind 13 hands the error to the banner loader's failure helper, and kind 17 reports the SDK
     * code and message or 80001 for a null error. Other kinds send interstitial event 60001 with
     * the error wrapped under key 50006 and null in slot -99999985.
     */
    @Override
    public void onNoAD(AdError adError) {
        switch (this.kind) {
            case 13:
                AdLogger.log("onNoAD adError = " + adError);
                BannerAdLoader.notifyLoadFailed((BannerAdLoader) this.target, adError);
                break;

            case 17:
                MediationAdLoaderBaseFunction loader = ((NativeAdLoader) this.target).loader;
                if (adError != null) {
                    loader.notifyAdFailed(
                            adError.getErrorCode(),
                            adError.getErrorMsg()
                    );
                } else {
                    loader.notifyAdFailed(80001, "error is null");
                }

                break;

            default:
                AdLogger.log("adnOnError adError = " + adError);
                InterstitialAdLoader interstitialLoader = (InterstitialAdLoader) this.target;
                if (interstitialLoader.callback != null) {
                    SparseArray event = new SparseArray();
                    event.put(-99999987, 60001);
                    event.put(-99999985, null);
                    event.put(
                            50006,
                            new AdErrorWrapper(adError)
                    );
                    interstitialLoader.callback.apply(event);
                }

                break;
        }
    }

    @Override
    public void onRenderFail() {
    }

    @Override
    public void onRenderSuccess() {
    }

    /**
     * Lazily creates the interstitial data exactly as onADReceive does, so whichever callback
     * comes first creates it, and reports event 60003 with that data under 50005.
     */
    @Override
    public void onVideoCached() {
        AdLogger.log("adn onVideoCached");
        InterstitialAdLoader interstitialLoader = (InterstitialAdLoader) this.target;
        if (interstitialLoader.callback != null) {
            if (interstitialLoader.adData == null) {
                UnifiedInterstitialAD interstitialAd = interstitialLoader.interstitialAd;
                InterstitialAdData interstitialData = new InterstitialAdData(0);
                interstitialData.interstitialAd = interstitialAd;
                interstitialLoader.adData = interstitialData;
            }

            SparseArray event = new SparseArray();
            event.put(-99999987, 60003);
            event.put(-99999985, null);
            event.put(50005, interstitialLoader.adData);
            interstitialLoader.callback.apply(event);
        }
    }

    /**
     * Kind 15 forwards to the mediation native ad's click notifier; other kinds forward to the
     * NativeVideoAd's own click method.
     */
    @Override
    public void onVideoClicked() {
        switch (this.kind) {
            case 15:
                ((NativeMediaAd) this.target).notifyOnClickAd();
                break;

            default:
                AdLogger.log("onVideoCompleted");
                ((NativeVideoAd) this.target).notifyClicked();
                break;
        }
    }

    /**
     * Express video completion is reported as 60005, the same code the native video and
     * interstitial completion paths use.
     */
    @Override
    public void onVideoComplete(NativeExpressADView nativeExpressADView) {
        AdLogger.log("onVideoComplete nativeExpressADView = " + nativeExpressADView);
        ExpressAdLoader expressLoader = (ExpressAdLoader) this.target;
        if (expressLoader.callback != null) {
            SparseArray event = new SparseArray();
            AdEventFactory.putEvent(
                    60005,
                    event,
                    -99999987,
                    -99999985,
                    Void.class
            );
            expressLoader.callback.apply(event);
        }
    }

    /**
     * Kind 15 forwards to the native ad; the default sends 60005 through the NativeVideoAd's
     * callback.
     */
    @Override
    public void onVideoCompleted() {
        switch (this.kind) {
            case 15:
                ((NativeMediaAd) this.target).notifyOnVideoComplete();
                break;

            default:
                AdLogger.log("onVideoCompleted");
                NativeVideoAd videoAd = (NativeVideoAd) this.target;
                if (videoAd.callback != null) {
                    SparseArray event = new SparseArray();
                    AdEventFactory.putEvent(
                            60005,
                            event,
                            -99999987,
                            -99999985,
                            Void.class
                    );
                    videoAd.callback.apply(event);
                }
                break;
        }
    }

    /**
     * Kind 15 passes the SDK code and message or 80004 for a null error. Kinds 19 and the default
     * send event 60010 with Void.class in slot -99999985, unlike onNoAD's null, and the wrapped
     * error under 50006.
     */
    @Override
    public void onVideoError(AdError adError) {
        switch (this.kind) {
            case 15:
                MediationNativeAd nativeAd = (NativeMediaAd) this.target;
                if (adError != null) {
                    nativeAd.notifyOnVideoError(
                            adError.getErrorCode(),
                            adError.getErrorMsg()
                    );
                } else {
                    nativeAd.notifyOnVideoError(
                            80004,
                            "error is null"
                    );
                }
                break;

            case 19:
                AdLogger.log("onVideoError adError = " + adError);
                InterstitialAdData interstitialData = (InterstitialAdData) this.target;
                if (interstitialData.callback != null) {
                    SparseArray interstitialEvent = new SparseArray();
                    interstitialEvent.put(-99999987, 60010);
                    interstitialEvent.put(-99999985, Void.class);
                    interstitialEvent.put(
                            50006,
                            new AdErrorWrapper(adError)
                    );
                    interstitialData.callback.apply(interstitialEvent);
                }
                break;

            default:
                AdLogger.log("onVideoError adError = " + adError);
                NativeVideoAd videoAd = (NativeVideoAd) this.target;
                if (videoAd.callback != null) {
                    SparseArray videoEvent = new SparseArray();
                    videoEvent.put(-99999987, 60010);
                    videoEvent.put(-99999985, Void.class);
                    videoEvent.put(
                            50006,
                            new AdErrorWrapper(adError)
                    );
                    videoAd.callback.apply(videoEvent);
                }
                break;
        }
    }

    @Override
    public void onVideoInit() {
    }

    @Override
    public void onVideoLoaded(int videoDuration) {
    }

    @Override
    public void onVideoLoading() {
    }

    @Override
    public void onVideoPageClose() {
    }

    @Override
    public void onVideoPageOpen() {
    }

    /**
     * Kind 15 forwards to the native ad, kind 19 ignores the pause, and the default sends event
     * 60019.
     */
    @Override
    public void onVideoPause() {
        switch (this.kind) {
            case 15:
                ((NativeMediaAd) this.target).notifyOnVideoPause();
                break;

            case 19:
                break;

            default:
                AdLogger.log("onVideoPause");
                NativeVideoAd videoAd = (NativeVideoAd) this.target;
                if (videoAd.callback != null) {
                    SparseArray event = new SparseArray();
                    AdEventFactory.putEvent(
                            60019,
                            event,
                            -99999987,
                            -99999985,
                            Void.class
                    );
                    videoAd.callback.apply(event);
                }
                break;
        }
    }

    @Override
    public void onVideoReady() {
    }

    /**
     * Kind 15 forwards to the native ad; the default sends event 60020 through the NativeVideoAd's
     * callback.
     */
    @Override
    public void onVideoResume() {
        switch (this.kind) {
            case 15:
                ((NativeMediaAd) this.target).notifyOnVideoResume();
                break;

            default:
                AdLogger.log("onVideoResume");
                NativeVideoAd videoAd = (NativeVideoAd) this.target;
                if (videoAd.callback != null) {
                    SparseArray event = new SparseArray();
                    AdEventFactory.putEvent(
                            60020,
                            event,
                            -99999987,
                            -99999985,
                            Void.class
                    );
                    videoAd.callback.apply(event);
                }
                break;
        }
    }

    /**
     * Kind 15 forwards to the native ad, kind 19 ignores the start, and the default sends event
     * 60018.
     */
    @Override
    public void onVideoStart() {
        switch (this.kind) {
            case 15:
                ((NativeMediaAd) this.target).notifyOnVideoStart();
                break;

            case 19:
                break;

            default:
                AdLogger.log("onVideoStart");
                NativeVideoAd videoAd = (NativeVideoAd) this.target;
                if (videoAd.callback != null) {
                    SparseArray event = new SparseArray();
                    AdEventFactory.putEvent(
                            60018,
                            event,
                            -99999987,
                            -99999985,
                            Void.class
                    );
                    videoAd.callback.apply(event);
                }
                break;
        }
    }

    @Override
    public void onVideoStop() {
    }

    @Override
    public void onVideoPageClose(NativeExpressADView nativeExpressADView) {
    }

    @Override
    public void onVideoPageOpen(NativeExpressADView nativeExpressADView) {
    }

    @Override
    public void onVideoInit(NativeExpressADView nativeExpressADView) {
    }

    @Override
    public void onVideoLoading(NativeExpressADView nativeExpressADView) {
    }

    @Override
    public void onVideoReady(long videoDuration) {
    }

    @Override
    public void onVideoReady(NativeExpressADView nativeExpressADView, long videoDuration) {
    }

    /**
     * Kind 1 (target the session's preload starter, an AdLoader): once the SDK is ready, the
     * session's interstitial preload starts, unless ads are off.
     */
    @Override
    public void onSuccess() {
        AdLoader.initSdk(GroMoreSdkHelper.sdkInitializer, this);
    }

    /** Kind 1: without the SDK nothing is preloaded. */
    @Override
    public void onError(int code, String message) {
        SdkLogger.log("preload skipped: " + code + " " + message);
    }

    /**
     * The general constructor: kind selects the switch branch in each callback, and target must be
     * the type that branch casts to.
     */
    public AdCallbackAdapter(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Leaves target null, so it must be assigned before any callback that reads it runs;
     * getInstance does this right after construction.
     */
    public AdCallbackAdapter(int kind) {
        this.kind = kind;
    }

    /**
     * Kind 6 posts to a main-looper Handler, so postDelayed always runs tasks on the main thread.
     */
    public AdCallbackAdapter() {
        this(
                6,
                new Handler(Looper.getMainLooper())
        );
    }

    /**
     * Kind 19 interstitial data reports video completion as 60005 through its own callback,
     * independent of the loader.
     */
    @Override
    public void onVideoComplete() {
        AdLogger.log("onVideoComplete");
        InterstitialAdData interstitialData = (InterstitialAdData) this.target;
        if (interstitialData.callback != null) {
            SparseArray event = new SparseArray();
            AdEventFactory.putEvent(
                    60005,
                    event,
                    -99999987,
                    -99999985,
                    Void.class
            );
            interstitialData.callback.apply(event);
        }
    }

    @Override
    public void onVideoPause(NativeExpressADView nativeExpressADView) {
    }

    @Override
    public void onVideoStart(NativeExpressADView nativeExpressADView) {
    }

    @Override
    public void onVideoCached(NativeExpressADView nativeExpressADView) {
    }

    /**
     * Kind 4 fails the future with the throwable. Other kinds resume the continuation with it as a
     * failure, after getClass throws NullPointerException if it is null.
     */
    @Override
    public void onFailure(Call call, final Throwable th) {
        switch (this.kind) {
            case 4:
                ((CompletableFutureHolder) this.target).completeExceptionally(th);
                break;

            default:
                th.getClass();
                ((Continuation) this.target).resumeWith(
                        ResultKt.createFailure(th)
                );
                break;
        }
    }

    /**
     * Express video errors send event 60010 with Void.class in slot -99999985 and the wrapped
     * error under key 50006, matching the native video error layout.
     */
    @Override
    public void onVideoError(NativeExpressADView nativeExpressADView, AdError adError) {
        AdLogger.log("onVideoError nativeExpressADView = " + nativeExpressADView + " adError = " + adError);
        ExpressAdLoader expressLoader = (ExpressAdLoader) this.target;
        if (expressLoader.callback != null) {
            SparseArray event = new SparseArray();
            event.put(-99999987, 60010);
            event.put(-99999985, Void.class);
            event.put(
                    50006,
                    new AdErrorWrapper(adError)
            );
            expressLoader.callback.apply(event);
        }
    }

}
