/*
 * Fetches a remote configuration on a single background thread, hands it to the ConfigHandler, and
 * falls back to that handler's defaults whenever the fetch or parse fails. scheduleSync throttles
 * requests through the shared lastRequestTime, broadcasts the request time to receivers in the
 * same package, and queues run. run builds a JSON body of device, locale and settings fields,
 * optionally encrypts it, and posts it. The response callback decrypts a code-3 payload and calls
 * applyConfig, which checks an MD5 signature from the headers to update SyncState. It then stores
 * the config and broadcasts type 2, on which each SyncReceiver calls useDefaultConfig. Processes
 * other than the main one never fetch and use defaults instead.
 */
package app.sync;

import a8.LookupKeys;

import a8.PrefKeys;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Build;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;

import b2.StringKeys;

import app.utils.HashUtil;
import app.utils.ConnectivityCheck;
import app.utils.Logger2;

import app.util3.Md5Utils;

import com.bytedance.sdk.openadsdk.core.g_2;
import com.bytedance.sdk.openadsdk.core.m_2;

import e8.ProcessUtil;
import e8.FileUtil;

import java.io.File;
import java.io.IOException;
import java.util.Map;
import java.util.Objects;
import java.util.TimeZone;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicLong;

import org.json.JSONException;
import org.json.JSONObject;

import xa.DeviceInfo;
import xa.SettingsUtil;

import a5.JsonEncryptor;

import co.ResponseCallback;

import y7.HttpResponse;

import z7.HttpCall;
import z7.HttpRequest;

import la.AppContainer;

import x7.LabelKeys;
import x7.ParamKeys;

import v7.ActionKeys;

import vb.DeviceIdProvider;

/**
 * Runnable so the same instance can be handed straight to its own executor; one instance is shared
 * through getInstance.
 */
public final class ConfigSyncTask implements Runnable {
    @SuppressLint({"StaticFieldLeak"})
    public static volatile ConfigSyncTask instance;
    /**
     * Milliseconds of the last accepted sync request, shared by every instance and updated by the
     * receiver. The initial 0 means the first unforced call always passes, since now minus 0 is
     * far above 600000.
     */
    public static final AtomicLong lastRequestTime = new AtomicLong(0L);
    /**
     * Written only by the response callback, set to true once after the first setConfig that does
     * not throw.
     */
    public static volatile boolean ready = false;

    /**
     * Registered by the constructor only when connected at that moment; it reacts to type 1
     * (request time from another sender) and type 2 (fall back to defaults).
     */
    public final class SyncReceiver extends BroadcastReceiver {
        public SyncReceiver() {
        }

        @Override // android.content.BroadcastReceiver
        public final void onReceive(Context context, Intent intent) {
            if (intent == null) {
                return;
            }
            // A missing extra yields -1, which matches neither branch, so the intent is ignored.
            int type = intent.getIntExtra(Logger2.key(""), -1);
            if (type == 1) {
                // Another process started a sync: adopt its request time
                long time = intent.getLongExtra(Logger2.key(""), -1L);
                // Non-positive times, including the -1 for a missing extra, leave the throttle
                // stamp unchanged.
                if (time > 0L) {
                    ConfigSyncTask.lastRequestTime.set(time);
                }
            } else if (type == 2) {
                try {
                    ConfigHandler configHandler = ConfigSyncTask.this.handler;
                    if (configHandler != null) {
                        ((ConfigManager) configHandler).useDefaultConfig();
                    }
                } catch (Throwable th) {
                }
            }
        }
    }

    public final ExecutorService executor;
    public final Context context;
    public final ConfigHandler handler;
    /**
     * When true, the request body is the JsonEncryptor.encrypt form of the collected JSON instead
     * of the plain object.
     */
    public static boolean encrypted = true;

    /**
     * A null handler is replaced with m_2.i(), so handler is set from one of the two.
     */
    public ConfigSyncTask(ConfigHandler h) {
        ConfigHandler lHandler;
        if (h == null) {
            lHandler = m_2.i();
        } else {
            lHandler = h;
        }
        this.handler = lHandler;
        this.context = m_2.a();
        // One worker thread runs queued syncs one after another, never two at once.
        this.executor = Executors.newSingleThreadExecutor();
        // Without connectivity at construction no receiver is registered, and this instance never
        // hears type 1 or 2 broadcasts.
        if (ConnectivityCheck.isConnected()) {
            try {
                IntentFilter intentFilter = new IntentFilter(ActionKeys.get(""));
                // From API 33 the flag overload exists; RECEIVER_NOT_EXPORTED limits delivery to
                // broadcasts sent from this app.
                if (Build.VERSION.SDK_INT >= 33) {
                    this.context.registerReceiver(new SyncReceiver(), intentFilter, Context.RECEIVER_NOT_EXPORTED);
                } else {
                    this.context.registerReceiver(new SyncReceiver(), intentFilter);
                }
            } catch (Throwable th) {
            }
        }
    }

    /**
     * Double-checked locking on the volatile field; once the instance exists, a handler passed to
     * later calls is ignored.
     */
    public static ConfigSyncTask getInstance(ConfigHandler configHandler) {
        if (instance == null) {
            synchronized (ConfigSyncTask.class) {
                if (instance == null) {
                    instance = new ConfigSyncTask(configHandler);
                }
            }
        }
        return instance;
    }

    /**
     * Example: last request at 1,000,000 ms and now 1,300,000 ms gives 300,000, under 600,000, so
     * an unforced call returns without syncing.
     */
    public final void scheduleSync(boolean force) {
        try {
            if (TextUtils.isEmpty(g_2.r.h())) {
                return;
            }
            long currentTimeMillis = System.currentTimeMillis();
            // Unless forced, sync at most once every ten minutes
            if (!force && currentTimeMillis - ConfigSyncTask.lastRequestTime.get() < 600000L) {
                return;
            }
            // The stamp is set before the fetch runs, so calls made while a fetch is still in
            // flight are also throttled.
            ConfigSyncTask.lastRequestTime.set(currentTimeMillis);
            if (ConnectivityCheck.isConnected() && currentTimeMillis > 0L && m_2.a() != null) {
                try {
                    Intent intent = new Intent();
                    intent.setAction(StringKeys.get(""));
                    intent.setPackage(m_2.a().getPackageName());
                    intent.putExtra(StringKeys.get(""), 1);
                    intent.putExtra(StringKeys.get(""), currentTimeMillis);
                    m_2.a().sendBroadcast(intent);
                } catch (Throwable th) {
                }
            }
            // Queued whether or not the broadcast was sent; run repeats the empty check on the
            // same value.
            this.executor.execute(this);
        } catch (Throwable th3) {
            Logger2.e(StringKeys.get(""), StringKeys.get(""), th3);
        }
    }

    /**
     * Derives a state from the headers and accepts it only if MD5 of payload, state and timestamp,
     * concatenated as text, matches the signature header, ignoring case. Example: payload "{}",
     * state 2, timestamp 42 hashes "{}242". An empty payload, null headers, a parse error or a
     * mismatch all yield state 1.
     */
    public static void applyConfig(ConfigSyncTask task, String payload, Map<String, String> headers) {
        Objects.requireNonNull(task);
        boolean changed = true;
        int state;
        try {
            if (!TextUtils.isEmpty(payload) && headers != null) {
                state = Integer.valueOf((String) headers.get(Logger2.key("")));
                long timestamp = Long.valueOf((String) headers.get(Logger2.key("")));
                String signature = (String) headers.get(Logger2.key(""));
                String expected = Md5Utils.md5Hex(payload + state + timestamp);
                if (expected == null || !expected.equalsIgnoreCase(signature)) {
                    state = 1;
                }
            } else {
                state = 1;
            }
        } catch (Throwable th2) {
            state = 1;
        }

        // A correctly signed state other than 1 or 2 leaves SyncState untouched and resets
        // nothing.
        if (state == 1 || state == 2) {
            try {
                // Only a change of state triggers the work below, so receiving the same state
                // twice acts once.
                if (SyncState.state.get() == state) {
                    changed = false;
                } else {
                    SyncState.state.set(state);
                }
            } catch (Throwable th) {
                changed = false;
                th.printStackTrace();
            }

            if (changed) {
                Log.e("", android.support.v4.media.c_2.b("").append(SyncState.isDefaultState()).toString());
                // State 1 clears three static fields; any other state calls c() and b() on the
                // objects that are non-null. Each group has its own try, so a throw in one still
                // lets the later groups run.
                if (SyncState.isDefaultState()) {
                    m_2.a = null;
                    m_2.e = null;
                    m_2.f = null;
                } else {
                    try {
                        if (m_2.d() != null) {
                            m_2.d().c();
                        }
                        if (m_2.f() != null) {
                            m_2.f().c();
                        }
                        if (m_2.e() != null) {
                            m_2.e().c();
                        }
                    } catch (Throwable th3) {
                        th3.printStackTrace();
                    }
                    try {
                        if (m_2.h() != null) {
                            m_2.h().b();
                        }
                    } catch (Throwable th3) {
                        th3.printStackTrace();
                    }
                    try {
                        if (m_2.j() != null) {
                            m_2.j().b();
                        }
                    } catch (Throwable th3) {
                        th3.printStackTrace();
                    }
                }
            }
        }
    }

    @Override
    public final void run() {
        // Only the main process sends the request; other processes go straight to the defaults.
        if (!ProcessUtil.isMainProcess(this.context)) {
            try {
                ((ConfigManager) handler).useDefaultConfig();
            } catch (Throwable th) {
            }
        } else {
            g_2 kit = g_2.r;
            // With an empty value the method returns before the final e_2.e() call, unlike the
            // other paths.
            if (TextUtils.isEmpty(kit.h())) {
                return;
            }
            Logger2.info(Logger2.key(""), Logger2.key(""));
            JSONObject config = new JSONObject();
            SettingsUtil.addFlag(config, true);

            // All fields are added inside one try, so an exception stops adding the remaining
            // fields, but the request is still sent with those already added.
            try {
                int sdkId = kit.m();
                Logger2.debug(LabelKeys.get(""), LabelKeys.get("") + m_2.i().describe());
                config.put(LabelKeys.get(""), Build.MODEL);
                String tzKey = LabelKeys.get("");
                String tz;
                try {
                    tz = TimeZone.getDefault().getID();
                } catch (Exception e) {
                    Logger2.warn("", e.toString());
                    tz = "";
                }
                config.put(tzKey, tz);
                ConfigManager manager = m_2.i();
                if (manager.hasKey(LabelKeys.get(""))) {
                    config.put(ParamKeys.get(""), DeviceIdProvider.getInstance().getId());
                }
                config.put(LabelKeys.get(""), sdkId);
                config.put(LabelKeys.get(""), kit.l());
                config.put(LabelKeys.get(""), kit.q());
                Logger2.info(LabelKeys.get(""), LabelKeys.get("") + kit.l());
                if (manager.hasKey(LabelKeys.get(""))) {
                    config.put(LabelKeys.get(""), DeviceInfo.getInfo());
                }
                config.put(LabelKeys.get(""), SettingsUtil.getNetworkType(this.context));
                config.put(LabelKeys.get(""), 1);
                config.put(LabelKeys.get(""), 1);
                config.put(LabelKeys.get(""), String.valueOf(Build.VERSION.RELEASE));
                config.put(LabelKeys.get(""), LabelKeys.get(""));
                config.put(LabelKeys.get(""), com.bytedance.sdk.openadsdk.core.i_2.a());
                config.put(LabelKeys.get(""), SettingsUtil.getSdkSetting());
                config.put(LabelKeys.get(""), SettingsUtil.getPlatform());
                SettingsUtil.getPlatform();
                boolean enable = SettingsUtil.isEnabled();
                Logger2.info(LabelKeys.get(""), LabelKeys.get("") + enable);
                config.put(LabelKeys.get(""), enable ? 1 : 2);

                config.put(LabelKeys.get(""), SettingsUtil.getRegion());
                config.put(LabelKeys.get(""), Build.MANUFACTURER);
                config.put(LabelKeys.get(""), com.bytedance.sdk.openadsdk.core.i_2.e(this.context));
                if (kit.h() != null) {
                    config.put(LabelKeys.get(""), kit.h());
                }
                // Seconds, not milliseconds; the same value is used in the hashed string below.
                long currentTime = System.currentTimeMillis() / 1000L;
                config.put(LabelKeys.get(""), currentTime);
                String sign = "";
                if (kit.h() != null) {
                    // The signed string is h(), then the seconds, then a fixed key value, in that
                    // order.
                    sign = kit.h().concat(String.valueOf(currentTime)).concat(LabelKeys.get(""));
                }
                config.put(LabelKeys.get(""), HashUtil.hash(sign));
                config.put(LabelKeys.get(""), getStoredValue(this.context));
                String prefKey = LabelKeys.get("");
                Context ctx = this.context;
                int prefValue;
                // A null context and two absent int entries both give -2. Otherwise the value
                // stored under a key is read, or -1 if that key is missing.
                if (ctx != null) {
                    SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(ctx);
                    int first = prefs.getInt(PrefKeys.get(""), Integer.MIN_VALUE);
                    int second = prefs.getInt(PrefKeys.get(""), Integer.MIN_VALUE);
                    // -2 when neither value has ever been stored
                    if (first != Integer.MIN_VALUE || second != Integer.MIN_VALUE) {
                        prefValue = PreferenceManager.getDefaultSharedPreferences(ctx).getInt(PrefKeys.get(""), -1);
                    } else {
                        prefValue = -2;
                    }
                } else {
                    prefValue = -2;
                }
                config.put(prefKey, prefValue);
                config.put(LabelKeys.get(""), com.bytedance.sdk.openadsdk.core.b_2.a(m_2.a()).f("", -1));
                config.put(LabelKeys.get(""), com.bytedance.sdk.openadsdk.utils.e_2.c());
                config.put(LabelKeys.get(""), LabelKeys.get(""));

            } catch (Exception ignored) {
            }

            // Request flag and User-Agent header are set separately, so a failure there does not
            // block sending.
            HttpRequest request = AppContainer.getInstance().httpClient.newRequest();
            try {
                request.flag = SettingsUtil.getSetting(Logger2.key(""), false);
                request.addHeader(Logger2.key(""), SettingsUtil.getUserAgent());
            } catch (Exception ignored) {
            }
            JSONObject o = encrypted ? JsonEncryptor.encrypt(config) : config;
            request.setBody(o.toString());
            request.enqueue(new ResponseCallback() {
                @Override
                public final void onResponse(HttpResponse response) {
                    // An unsuccessful or empty response falls through to useDefaultConfig at the
                    // end.
                    if (response.successful && !TextUtils.isEmpty(response.body)) {
                        String plain = null;
                        JSONObject common;
                        try {
                            // A body that is not JSON leaves common null, which also leads to the
                            // defaults.
                            common = new JSONObject(response.body);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            common = null;
                        }
                        if (common != null) {
                            // Code 3 marks an encrypted payload
                            if (common.optInt(LookupKeys.get(""), -1) == 3) {
                                JSONObject wrapper = common;
                                // plain stays null for a response without code 3, so applyConfig
                                // then sees an empty payload and takes state 1.
                                plain = JsonEncryptor.decrypt(common.optString(LookupKeys.get("")));
                                if (!TextUtils.isEmpty(plain)) {
                                    try {
                                        common = new JSONObject(plain);
                                    } catch (Throwable e) {
                                        Logger2.e(LookupKeys.get(""), LookupKeys.get(""), e);
                                    }
                                }
                                // A payload that gives no JSON is no config: the defaults apply, as for an unreadable body
                                if (common == wrapper) {
                                    try {
                                        ((ConfigManager) ConfigSyncTask.this.handler).useDefaultConfig();
                                    } catch (Throwable th) {
                                    }
                                    return;
                                }
                            }
                            try {
                                Map<String, String> headers = response.headers;
                                // Signature handling is isolated: a throw here does not prevent
                                // the config from being stored.
                                ConfigSyncTask.applyConfig(ConfigSyncTask.this, plain, headers);
                            } catch (Throwable e) {
                            }
                            try {
                                ((ConfigManager) ConfigSyncTask.this.handler).setConfig(common);
                                // The flag goes from false to true only; nothing in this class
                                // sets it back.
                                if (!ConfigSyncTask.ready) {
                                    ConfigSyncTask.ready = true;
                                }
                            } catch (Throwable th) {
                            }
                            // Tell the other processes that a new config is available
                            if (ConnectivityCheck.isConnected() && m_2.a() != null) {
                                try {
                                    Intent intent = new Intent();
                                    intent.setAction(StringKeys.get(""));
                                    intent.setPackage(m_2.a().getPackageName());
                                    intent.putExtra(StringKeys.get(""), 2);
                                    m_2.a().sendBroadcast(intent);
                                } catch (Throwable th) {
                                }
                            }
                            // Returning here skips the fallback below, which is meant only for
                            // responses that could not be parsed.
                            return;
                        }
                    }
                    try {
                        ((ConfigManager) ConfigSyncTask.this.handler).useDefaultConfig();
                    } catch (Throwable th) {
                    }
                }

                @Override
                public final void onFailure(HttpCall call, IOException e) {
                    try {
                        ((ConfigManager) ConfigSyncTask.this.handler).useDefaultConfig();
                    } catch (Throwable ignored) {
                    }
                }
            });
        }
        // Reached after the request is queued in the main process and after the fallback in other
        // processes.
        com.bytedance.sdk.openadsdk.utils.e_2.e();
    }

    /**
     * Locates a single file in a subdirectory of the app data directory and, if present, removes
     * the preferences it backs. The preferences name is the file name with a suffix removed. Every
     * failure is swallowed.
     */
    public static void deleteLegacyData() {
        try {
            File dir;
            Context context = m_2.a();
            if (Build.VERSION.SDK_INT >= 24) {
                // getDataDir needs API 24. Older versions reach the data directory as the
                // grandparent of a database path.
                dir = new File(context.getDataDir(), ActionKeys.get(""));
            } else {
                File f = context.getDatabasePath(ParamKeys.get(""));
                dir = new File(f.getParentFile().getParentFile(), ParamKeys.get(""));
            }
            File ff = new File(dir, ActionKeys.get(""));
            if (ff.exists() && ff.isFile()) {
                String name = ff.getName().replace(ActionKeys.get(""), "");
                // deleteSharedPreferences is API 24+. Before that the entries are cleared and the
                // file is deleted by hand.
                if (Build.VERSION.SDK_INT >= 24) {
                    context.deleteSharedPreferences(name);
                } else {
                    context.getSharedPreferences(name, Context.MODE_PRIVATE).edit().clear().apply();
                    FileUtil.delete(ff);
                }
            }
        } catch (Throwable th) {
        }
    }

    /**
     * An empty string is returned for a null context or an absent key; run sends this value as one
     * of its fields.
     */
    public static String getStoredValue(Context context) {
        return context != null ? PreferenceManager.getDefaultSharedPreferences(context).getString(ConfigManager.PREF_KEY, "") : "";
    }
}
