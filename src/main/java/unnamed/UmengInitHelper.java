/*
 * Starts the analytics SDK once per app key and shares a single OAID lookup among callers.
 * initialize records the key under LOCK before calling the SDK and rolls the record back if the
 * SDK throws. The first requestOaid call with no cached OAID starts the lookup and queues its
 * callback, and callers that arrive while it is in flight are queued too. dispatchOaid caches any
 * non-blank result, clears the in-flight flags and hands the result to every queued callback.
 */
package unnamed;

import android.content.Context;

import com.umeng.commonsdk.UMConfigure;

import java.util.ArrayList;

public abstract class UmengInitHelper {
  /**
   * These flags, appKey, oaid and pendingCallbacks are read and written only while holding LOCK.
   */
  public static boolean initialized;

  public static boolean oaidRequested;

  public static boolean initializing;

  public static String appKey;

  public static String oaid;

  public static final Object LOCK = new Object();

  public static final CallbackDispatcher oaidCallbackHelper = new CallbackDispatcher(9);

  public static final ArrayList<OaidCallback> pendingCallbacks = new ArrayList<>();

  public static void initialize(Context context, AdConfig2 config) {
    Context appContext = context != null ? context.getApplicationContext() : null;
    String trimmedAppId = StringUtils.trimToNull(config != null ? config.appKey : null);
    // A missing context or a blank key makes this a no-op.
    if (appContext == null || trimmedAppId == null) {
      return;
    }
    synchronized (LOCK) {
      // The same key is not initialized twice. A different key runs the SDK setup again.
      if (initialized && trimmedAppId.equals(appKey)) {
        return;
      }
      // Set before the SDK calls, so a concurrent call with the same key returns early instead of
      // repeating the setup.
      initialized = true;
      appKey = trimmedAppId;
    }

    String trimmedChannel = StringUtils.trimToNull(config != null ? config.channel : null);
    String trimmedUmengKey = StringUtils.trimToNull(config != null ? config.pushSecret : null);
    try {
      // The policy grant is submitted before preInit and init, in that order.
      UMConfigure.submitPolicyGrantResult(appContext, true);
      UMConfigure.preInit(appContext, trimmedAppId, trimmedChannel);
      UMConfigure.init(appContext, trimmedAppId, trimmedChannel, 1, trimmedUmengKey);
      ErrorReporter.report(config);
    } catch (Throwable ignored) {
      synchronized (LOCK) {
        // Rolled back so that a later call can retry the setup.
        initialized = false;
        appKey = null;
      }
      ErrorReporter.report(config);
    }
  }

  public static void requestOaid(Context context, AdConfig2 config, OaidCallback callback) {
    Context appContext = context.getApplicationContext();
    String trimmedAppId = StringUtils.trimToNull(config != null ? config.appKey : null);
    if (appContext == null || trimmedAppId == null) {
      callback.onOaid(null);
      return;
    }
    CallbackDispatcher request = null;
    boolean completed = false;
    String cached = null;
    // There are four outcomes: a cached OAID answers at once, an active request queues the
    // callback, initializing without a request answers with the cached value, and otherwise this
    // call starts the request.
    synchronized (LOCK) {
      cached = oaid;
      if (cached != null) {
        completed = true;
      } else if (oaidRequested) {
        pendingCallbacks.add(callback);
        return;
      } else if (initializing) {
        completed = true;
      } else {
        initializing = true;
        oaidRequested = true;
        pendingCallbacks.add(callback);
        request = oaidCallbackHelper;
      }
    }
    if (completed) {
      callback.onOaid(cached);
      return;
    }
    try {
      OaidListenerHolder holder = new OaidListenerHolder();
      request.getClass();
      UMConfigure.getOaid(appContext, new MediationAdRouter(14, holder));
    } catch (Throwable ignored) {
      ErrorReporter.report(config);
      // If the lookup cannot start, every queued callback, including this caller's, receives null
      // and the flags are reset.
      dispatchOaid(null);
    }
  }

  public static void dispatchOaid(String newOaid) {
    String finalOaid = StringUtils.trimToNull(newOaid);
    ArrayList<OaidCallback> callbacks;
    synchronized (LOCK) {
      // A blank or null result never overwrites an OAID already cached.
      if (finalOaid != null) {
        oaid = finalOaid;
      }
      oaidRequested = false;
      initializing = false;
      // The queue is copied and cleared inside the lock, and the callbacks run outside it. Because
      // the flags are already cleared, a callback that calls requestOaid starts a new request.
      callbacks = new ArrayList<>(pendingCallbacks);
      pendingCallbacks.clear();
    }
    for (int i = 0; i < callbacks.size(); i++) {
      OaidCallback callback = callbacks.get(i);
      // Null entries in the queue are skipped.
      if (callback != null) {
        callback.onOaid(finalOaid);
      }
    }
  }
}
