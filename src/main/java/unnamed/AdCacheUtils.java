/*
 * Static helpers for an ad SDK, centred on an encrypted on-disk job cache: writeCache stores one
 * encrypted entry per job id, and readCache sends cached entries to a network endpoint in one
 * batch. readCache only runs when req.quota allows an attempt. It gathers entries through
 * collectCacheFiles up to the quota limit and posts them. When the response code is 1, it removes
 * the sent keys or deletes the whole directory. The rest of the class builds a DeviceInfo from
 * device signals, bootstraps the GDT adapter, builds settings intents and formats durations and
 * log lines, and several methods catch Throwable and return a default instead of throwing.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.SparseArray;

import com.bytedance.msdk.adapter.gdt.base.config.MediationAdSlotValueSet;
import com.bytedance.msdk.adapter.gdt.base.proto.AdnAdapterBaseFunction;
import com.bytedance.msdk.adapter.gdt.base.proto.AdnAdapterBridgeWrapper;
import com.hjq.permissions.permission.base.IPermission;
import com.fenrizo.ads.gromore.GroMoreSdkHelper;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.NetworkInterface;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.Locale;
import java.util.function.Function;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import org.json.JSONObject;

public abstract class AdCacheUtils {

    public static final TaggedCallbackAdapter CLOSED_EMPTY_STATE = new TaggedCallbackAdapter(10, "CLOSED_EMPTY");

    /**
     * Returns the number of bytes sent, or -1 in these cases: the quota forbids an attempt,
     * nothing is cached, the response code isn't 1, or anything throws. markAttempt runs before
     * the cache is opened, so an empty or failed read still counts against the quota.
     */
    public static int readCache(CacheRequest req) {
        DiskCache diskCache = null;
        try {
            if (req.quota.canUpload()) {
                req.quota.markAttempt();
                diskCache = DiskCache.open(new File(req.cacheDir), req.cacheConfig);
                ArrayList<String> usedJobKeys = new ArrayList<String>();
                byte[] reqJobData = collectCacheFiles(diskCache, req, usedJobKeys);
                // Null means the matching entries added up to zero bytes, and an empty array means
                // the directory was missing or the listing failed; both close the cache and report
                // -1.
                if (reqJobData == null || reqJobData.length == 0) {
                    if (diskCache != null) {
                        try {
                            diskCache.close();
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                    }
                    return -1;
                }
                String reqJobId = req.jobId;
                NetworkRequest networkReq = new NetworkRequest(0);
                networkReq.reqJobId = "1";
                networkReq.uploadData = reqJobData.clone();
                networkReq.reqJobId = reqJobId;
                networkReq.setDegradeAbility(DegradeAbility.SINGLE);
                networkReq.setHttpProtocol(HttpProtocol.HTTP);
                NetworkClient.getInstance();
                byte[] body = NetworkClient.execute(networkReq).body;
                JSONObject json = new JSONObject(new String(body));
                // Only a JSON body whose code field equals 1 counts as accepted. Any other code
                // leaves every entry cached, and an unparsable body throws into the catch below.
                boolean hasConsumed = json.has("code") && json.getInt("code") == 1;
                if (hasConsumed) {
                    if (req.quota != null) {
                        req.quota.addUsed(reqJobData.length);
                    }
                    // A limit below Integer.MAX_VALUE removes only the keys that were sent, so
                    // entries that didn't fit stay for a later call. A limit of Integer.MAX_VALUE
                    // instead closes the cache and deletes its whole directory.
                    int consumed = req.quota.limit();
                    if (consumed < Integer.MAX_VALUE) {
                        try {
                            for (String key : usedJobKeys) {
                                diskCache.remove(key);
                            }
                            diskCache.close();
                        } catch (Throwable e) {
                            TaskLog.error("ofm", "dlo", e);
                        }
                    } else {
                        try {
                            diskCache.close();
                            DiskCache.deleteDirectory(diskCache.directory);
                        } catch (Throwable e2) {
                            TaskLog.error("ofm", "dlo", e2);
                        }
                    }
                    return reqJobData.length;
                }
                try {
                    diskCache.close();
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                return -1;
            }
            return -1;
        } catch (Throwable throwable) {
            try {
                TaskLog.error("leg", "uts", throwable);
            } finally {
                if (diskCache != null) {
                    try {
                        diskCache.close();
                    } catch (Throwable e1) {
                        e1.printStackTrace();
                    }
                }
            }
            return -1;
        }
    }

    /**
     * Hands the GDT adapter bridge to integrationBridge when the slot's extras carry load_type
     * load_plugin_gdt_adapter_v2 and a bridge function is given. In every other case it switches
     * loaderSwitch to the origin loader. It also sets the global AdLogger switch from the slot's
     * extras.
     */
    public static void initGdtAdapter(Context context, MediationAdSlotValueSet rit, Function integrationBridge, AdnAdapterBaseFunction adapterBridge, LoaderSwitch loaderSwitch) {
        Object extraValue = rit != null && rit.getExtraObject() != null ? (String) rit.getExtraObject().get("load_type") : "";
        boolean flag = TextUtils.equals((CharSequence) extraValue, "load_plugin_gdt_adapter_v2");
        boolean bridgeApplied = true;
        boolean pluginLoaded = flag && integrationBridge != null;
        extraValue = (rit != null && rit.getExtraObject() != null) ? rit.getExtraObject().get("load_can_log") : Boolean.FALSE;
        // Logging is enabled only by a Boolean true under load_can_log; a missing slot, missing
        // extras or any non-Boolean value turns it off.
        AdLogger.enabled = extraValue instanceof Boolean ? ((Boolean) extraValue).booleanValue() : false;
        if (pluginLoaded) {
            if (integrationBridge != null) {
                // A wrapped bridge is unwrapped, so key 10010 carries the raw bridge. Key 10000
                // carries the context and 10011 the network name, and the other keys are passed
                // exactly as set.
                flag = adapterBridge instanceof AdnAdapterBridgeWrapper;
                SparseArray scatteredArgs = new SparseArray();
                scatteredArgs.put(-99999987, 20000);
                scatteredArgs.put(-99999985, null);
                scatteredArgs.put(10010, flag ? ((AdnAdapterBridgeWrapper) adapterBridge).getBridge() : adapterBridge);
                scatteredArgs.put(10011, "gdt");
                scatteredArgs.put(10000, context);
                integrationBridge.apply(scatteredArgs);
            } else {
                bridgeApplied = false;
            }
        }

        if (!pluginLoaded || !bridgeApplied) {
            loaderSwitch.useOriginLoader();
        }
    }

    /**
     * Encrypts sourceData with req.cipher and stores it under jobId, returning early without
     * writing if the entry file jobId.0 already exists. Errors from opening, encrypting or writing
     * propagate to the caller, but the stream and the cache are closed in every case.
     */
    public static void writeCache(String jobId, byte[] sourceData, CacheRequest req) throws IOException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        OutputStream outputStream = null;
        DiskCache diskCache = null;
        try {
            File cacheFile;
            CacheEditor cacheEditor;
            boolean exists;

            // A failed existence check is logged and treated as absent, so the write still goes
            // ahead.
            try {
                // Check if cache file already exists
                exists = new File(req.cacheDir, jobId + ".0").exists();
            } catch (Throwable existsError) {
                TaskLog.error("leg", "fet", existsError);
                exists = false;
            }

            if (exists) return;

            cacheFile = new File(req.cacheDir);
            if (!cacheFile.exists()) {
                cacheFile.mkdirs();
            }

            diskCache = DiskCache.open(cacheFile, req.cacheConfig);
            // Entry limit is clamped to [10, 10000]
            diskCache.maxEntryCount = req.maxEntries >= 10 ? (req.maxEntries > 10000 ? 10000 : req.maxEntries) : 10;
            byte[] encryptedData = req.cipher.encrypt(sourceData);
            cacheEditor = diskCache.edit(jobId);
            outputStream = cacheEditor.newOutputStream();
            outputStream.write(encryptedData);

            // Commit cache file to disk
            if (cacheEditor.hasErrors) {
                // An editor that recorded errors is aborted and its entry removed, so a partly
                // written job isn't left behind to be sent later.
                DiskCache.completeEdit(cacheEditor.cache, cacheEditor, false);
                cacheEditor.cache.remove(cacheEditor.entry.key);
            } else {
                DiskCache.completeEdit(cacheEditor.cache, cacheEditor, true);
            }

            // Sync cache to disk
            synchronized (diskCache) {
                // Holding the cache's lock keeps the writer check, the trim against maxEntryCount
                // and the flush together, so the writer cannot be closed between them.
                if (diskCache.writer == null) throw new IllegalStateException("cache is closed");
                diskCache.trimToSize();
                diskCache.writer.flush();
            }

        } finally {
            try {
                if (outputStream != null) {
                    outputStream.close();
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
            try {
                if (diskCache != null) {
                    diskCache.close();
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Appends cache entries to req.payload in directory-listing order until their running size
     * passes req.quota.limit(). Each appended key is added to usedJobKeys, and the method returns
     * the payload's bytes. Only file names containing .0 are read, keyed by the text before the
     * first dot.
     */
    public static byte[] collectCacheFiles(DiskCache diskCache, CacheRequest req, ArrayList<String> usedJobKeys) {
        try {
            File cacheDir = diskCache.directory;
            if (cacheDir == null || !cacheDir.exists()) {
                return new byte[0];
            }
            // File.list returns null when the directory can't be read; the length access then
            // throws into the catch, which returns an empty array.
            String[] fileNames = cacheDir.list();
            int fileNamesLength = fileNames.length;

            int usedSize = 0;
            for (int i = 0; i < fileNamesLength; i++) {
                String name = fileNames[i];
                if (!name.contains(".0")) continue;
                String key = name.split("\\.")[0];
                byte[] fileData = AppUtils.readCacheEntry(diskCache, key);
                int len = fileData.length;
                usedSize += len;
                // The entry that pushes the total past the limit is neither listed nor appended, so
                // it stays cached. With limit 100 and entries of 60 and 50, the payload holds 60
                // bytes and only the first key is listed.
                if (usedSize > req.quota.limit()) {
                    break;
                }
                usedJobKeys.add(key);
                req.payload.append(fileData);
            }

            // The total counts the entry that crossed the limit. So when the first entry alone
            // exceeds the limit, this is still positive, and the payload is returned without that
            // entry.
            if (usedSize <= 0) {
                return null;
            }
            return req.payload.toByteArray();
        } catch (Throwable e) {
            TaskLog.error("leg", "gCo", e);
            return new byte[0];
        }
    }

    /**
     * Writes at FINE level: the logger name, then the message left-aligned and padded to 22
     * characters, then a colon and the task runner's name.
     */
    public static final void logFine(LogRecord taskRunner, LogContext logger, String msg) {
        TaskScheduler.LOGGER.fine(logger.name + " " + String.format("%-22s", new Object[] { msg }) + ": " + taskRunner.name);
    }

    /**
     * Returns 1 as soon as an interface that is up has a name starting with tun or ppp, in any
     * case, and 0 otherwise. A null enumeration or any exception also gives 0.
     */
    public static int hasVpnInterface() {
        try {
            Enumeration<NetworkInterface> ifaces = NetworkInterface.getNetworkInterfaces();
            if (ifaces == null) {
                return 0;
            }
            while (ifaces.hasMoreElements()) {
                NetworkInterface iface = ifaces.nextElement();
                if (iface == null || !iface.isUp()) {
                    continue;
                }
                String name = iface.getName();
                if (name == null) continue;
                if (name.toLowerCase(Locale.US).startsWith("tun") || name.toLowerCase(Locale.US).startsWith("ppp")) {
                    return 1;
                }
            }
            return 0;
        } catch (Throwable e) {
            return 0;
        }
    }

    /**
     * Gathers device signals into a DeviceInfo, with each yes/no signal stored as 1 or 0. Each
     * probe catches its own failure and keeps its default. A throw outside those probes, such as
     * from the two DeviceIdProvider calls at the end, discards everything gathered and returns an
     * all-zero DeviceInfo with a null id.
     */
    public static DeviceInfo buildDeviceInfo(Context context, AdConfig2 config2) {
    DeviceInfo resp;
    try {
        Context appContext = context != null ? context.getApplicationContext() : null;
        String aaid = null;
        DeviceIdProvider did = DeviceIdProvider.INSTANCE;
        try {
            // A blank id from the SDK's resolver falls back to DeviceIdProvider2. If either lookup
            // throws, aaid stays null and the other signals are still collected.
            String resolvedId = StringUtils.blankToNull(((AdConfigProvider) GroMoreSdkHelper.sdkStateHolder.target).resolveDeviceId(config2));
            aaid = resolvedId == null ? DeviceIdProvider2.getDeviceId(appContext) : resolvedId;
        } catch (Throwable e) {
        }
        boolean vpnTransport = false;
        try {
            // The active network's capabilities are checked first. Whenever the context, manager,
            // active network or capabilities are missing, or the lookup throws, the interface-name
            // scan decides. The scan can also turn a negative transport check into true.
            if (appContext == null) {
                vpnTransport = hasVpnInterface() == 1;
            } else {
                ConnectivityManager cm = (ConnectivityManager) appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
                if (cm == null) {
                    vpnTransport = hasVpnInterface() == 1;
                } else {
                    Network active = cm.getActiveNetwork();
                    if (active == null) {
                        vpnTransport = hasVpnInterface() == 1;
                    } else {
                        NetworkCapabilities capabilities = cm.getNetworkCapabilities(active);
                        if (capabilities == null) {
                            vpnTransport = hasVpnInterface() == 1;
                        } else {
                            vpnTransport = capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN);
                            if (!vpnTransport && hasVpnInterface() == 1) {
                                vpnTransport = true;
                            }
                        }
                    }
                }
            }
        } catch (Throwable e) {
            vpnTransport = hasVpnInterface() == 1;
        }
        boolean devMode = false;
        if (appContext != null) {
            try {
                // A missing setting reads as 0, so it counts as disabled.
                devMode = Settings.Global.getInt(appContext.getContentResolver(), "development_settings_enabled", 0) == 1;
            } catch (Throwable e) {
            }
        }
        boolean adb = false;
        if (appContext != null) {
            try {
                adb = Settings.Global.getInt(appContext.getContentResolver(), "adb_enabled", 0) == 1;
            } catch (Throwable e) {
            }
        }
        boolean simAbsent = false;
        if (appContext != null) {
            // Stays denied when the permission check itself fails, so the SIM state is read instead
            int permission = -1;
            try {
                permission = appContext.checkSelfPermission("android.permission.READ_PHONE_STATE");
            } catch (Throwable e) {
            }
            try {
                // With the permission granted, having no active subscription
                // counts as an absent SIM.
                if (permission == PackageManager.PERMISSION_GRANTED) {
                    SubscriptionManager sm = (SubscriptionManager) appContext.getSystemService(Context.TELEPHONY_SUBSCRIPTION_SERVICE);
                    if (sm != null) {
                        List<SubscriptionInfo> subs = sm.getActiveSubscriptionInfoList();
                        simAbsent = subs == null || subs.isEmpty();
                    }
                } else {
                    // Without the permission, only SIM_STATE_ABSENT counts as absent; a missing
                    // TelephonyManager leaves the flag false.
                    TelephonyManager tm = (TelephonyManager) appContext.getSystemService(Context.TELEPHONY_SERVICE);
                    simAbsent = tm != null && tm.getSimState() == TelephonyManager.SIM_STATE_ABSENT;
                }
            } catch (Throwable e) {
            }
        }
        boolean privacy = false;
        SharedPreferences prefs = null;
        try {
            Context pc = appContext != null ? appContext.getApplicationContext() : null;
            if (pc != null) {
                // This is the same preference file and key that markPrivacyRead writes, so the
                // flag is 1 only after that call has been made on this install.
                prefs = pc.getSharedPreferences("gromore_ad_switch_signals", Context.MODE_PRIVATE);
            }
        } catch (Throwable e) {
        }
        if (prefs != null) {
            try {
                privacy = prefs.getBoolean("privacy_read", false);
            } catch (Throwable e) {
            }
        }
        boolean switchOn = false;
        SwitchRegistry registry = SwitchRegistry.INSTANCE;
        try {
            // The state is read under the registry's lock, and only state 1 counts as on.
            synchronized (registry.lock) {
                switchOn = registry.state == 1;
            }
        } catch (Throwable e) {
        }
        int gmsAvailability = did.getGmsAvailability(appContext);
        int usageAccessCode = did.getUsageAccessCode(appContext);
        return new DeviceInfo(aaid, vpnTransport ? 1 : 0, devMode ? 1 : 0, adb ? 1 : 0, simAbsent ? 1 : 0, privacy ? 1 : 0, switchOn ? 1 : 0, gmsAvailability, usageAccessCode);
    } catch (Throwable e) {
        resp = new DeviceInfo(null, 0, 0, 0, 0, 0, 0, 0, 0);
    }
    return resp;
}

    /**
     * Rounds nanos half away from zero to whole seconds, milliseconds or microseconds, then
     * right-aligns the text in six characters. The thresholds sit at 999500 and 999500000, so a
     * value that would round up to 1000 in the smaller unit moves to the larger one: 999499 gives
     * "999 µs" and 999500 gives "  1 ms". Seconds get a trailing space so they line up with the
     * two-letter units.
     */
    public static final String formatDuration(long nanos) {
        String text;
        if (nanos <= -999500000L) {
            text = ((nanos - 500000000) / 1000000000) + " s ";
        } else if (nanos <= -999500L) {
            text = ((nanos - 500000) / 1000000) + " ms";
        } else if (nanos <= 0L) {
            text = ((nanos - 500) / 1000) + " µs";
        } else if (nanos < 999500L) {
            text = ((nanos + 500) / 1000) + " µs";
        } else if (nanos < 999500000L) {
            text = ((nanos + 500000) / 1000000) + " ms";
        } else {
            text = ((nanos + 500000000) / 1000000000) + " s ";
        }
        return String.format("%6s", new Object[] { text });
    }

    public static Intent settingsIntent() {
        return new Intent("android.settings.SETTINGS");
    }

    /**
     * Opens this app's details settings page. A list of permission names and an isGetPermission
     * flag are attached only when at least one permission is passed and RomInfo.typeId equals the
     * constant checked here.
     */
    public static Intent appDetailsIntent(Context context, IPermission... iPermission) {
        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
        intent.setData(AppUtils.getPackageUri(context));
        boolean withPermissions = (iPermission == null || iPermission.length <= 0 || RomInfo.typeId != -1680767897) ? false : true;
        if (withPermissions) {
            Bundle bundle = new Bundle();
            ArrayList arrayList = new ArrayList();
            for (IPermission permission : iPermission) {
                arrayList.add(permission.getPermissionName());
            }
            bundle.putStringArrayList("permissionList", arrayList);
            intent.putExtras(bundle);
            intent.putExtra("isGetPermission", true);
        }
        return intent;
    }

    public static Intent appSettingsIntent() {
        return new Intent("android.settings.APPLICATION_SETTINGS");
    }

    /**
     * Candidate intents ordered from this app's details page down to the top-level settings
     * screen. The details intent here is built without permissions, so it carries no permission
     * list.
     */
    public static ArrayList settingsIntents(Activity activity) {
        ArrayList data = new ArrayList(4);
        data.add(appDetailsIntent(activity));
        data.add(appsSettingsIntent());
        data.add(appSettingsIntent());
        data.add(settingsIntent());
        return data;
    }

    public static Intent appsSettingsIntent() {
        return new Intent("android.settings.MANAGE_APPLICATIONS_SETTINGS");
    }

    public static Intent miuiPermissionIntent(Context context) {
        // The package name travels in the extra_pkgname extra, so the editor opens on this app.
        return new Intent("miui.intent.action.APP_PERM_EDITOR").putExtra("extra_pkgname", context.getPackageName());
    }

    /**
     * Passes the throwable to the scope's CoroutineExceptionHandler when one is registered. Otherwise, or when
     * that handler throws, it goes to FallbackErrorHandler.
     */
    public static final void handleCoroutineException(kotlin.coroutines.CoroutineContext scopeContext, Throwable exception) {
        try {
            kotlinx.coroutines.CoroutineExceptionHandler ceh = (kotlinx.coroutines.CoroutineExceptionHandler) scopeContext.get(kotlinx.coroutines.CoroutineExceptionHandler.Key);
            if (ceh != null) {
                ceh.handleException(scopeContext, exception);
                return;
            }
        } catch (Throwable t) {
            // If the handler rethrows the exception it was given, that exception goes on to the
            // fallback unchanged. Otherwise the handler's own failure is wrapped, with the
            // original exception attached as suppressed.
            if (exception != t) {
                RuntimeException re = new RuntimeException("Exception while trying to handle coroutine exception", t);
                kotlin.ExceptionsKt.addSuppressed(re, exception);
                exception = re;
            }
        }
        FallbackErrorHandler.handleUncaught(scopeContext, exception);
    }

    /**
     * Returns length minus padding, first taking one off length when bit 0x8 of flags is set; for
     * example, length=10 with the bit set and padding=4 gives 5. If padding exceeds the adjusted
     * length, a PROTOCOL_ERROR message goes to ThrowHelper.fail.
     */
    public static int paddingLength(int length, int flags, int padding) {
        if ((flags & 0x8) != 0) {
            length--;
        }
        if (padding <= length) {
            return (length - padding);
        }
        ThrowHelper.fail(AdLogUtils.buildMessage(padding, length, "PROTOCOL_ERROR padding ", " > remaining length "));
        // Reached only if ThrowHelper.fail returns instead of throwing.
        return 0;
    }

    /**
     * Sets privacy_read to true in the gromore_ad_switch_signals preferences, which
     * buildDeviceInfo reads back. apply writes in the background, and a null context or any
     * failure is silently ignored.
     */
    public static void markPrivacyRead(Context context) {
        SharedPreferences prefs = null;
        try {
            Context pc = context != null ? context.getApplicationContext() : null;
            if (pc != null) {
                prefs = pc.getSharedPreferences("gromore_ad_switch_signals", Context.MODE_PRIVATE);
            }
        } catch (Throwable e) {
        }
        if (prefs != null) {
            try {
                prefs.edit().putBoolean("privacy_read", true).apply();
            } catch (Throwable e) {
            }
        }
    }

}
