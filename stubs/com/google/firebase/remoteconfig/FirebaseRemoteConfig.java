// Stand-in for Firebase Remote Config: no server; a fetch activates the values a test has set, and
// reads fall back to the defaults.
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

public class FirebaseRemoteConfig {
    public static final boolean DEFAULT_VALUE_FOR_BOOLEAN = false;
    public static final String DEFAULT_VALUE_FOR_STRING = "";

    private static final Pattern TRUE = Pattern.compile("^(1|true|t|yes|y|on)$", Pattern.CASE_INSENSITIVE);
    private static final Pattern FALSE = Pattern.compile("^(0|false|f|no|n|off)$", Pattern.CASE_INSENSITIVE);
    private static FirebaseRemoteConfig instance;

    private final Map<String, String> defaults = new HashMap<>();
    private final Map<String, String> fetched = new HashMap<>();
    private final Map<String, String> activated = new HashMap<>();

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) instance = new FirebaseRemoteConfig();
        return instance;
    }

    /** Stand-in only, for tests: the values the next fetch brings (replacing the earlier ones). */
    public synchronized void setFetchedValuesForTest(Map<String, String> values) {
        fetched.clear();
        fetched.putAll(values);
    }

    /**
     * Ignores the settings; the real class applies them.
     */
    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        return Tasks.forResult(null);
    }

    public synchronized Task<Void> setDefaultsAsync(Map<String, Object> values) {
        defaults.clear();
        for (Map.Entry<String, Object> e : values.entrySet()) defaults.put(e.getKey(), String.valueOf(e.getValue()));
        return Tasks.forResult(null);
    }

    /** Activates what was fetched; true when that changed the active values. */
    public synchronized Task<Boolean> fetchAndActivate() {
        // Returns true only when the active values change, while the real method returns true
        // whenever the call activates a newer fetch, even one with identical values.
        boolean changed = !activated.equals(fetched);
        activated.clear();
        activated.putAll(fetched);
        return Tasks.forResult(changed);
    }

    public synchronized String getString(String key) {
        String value = activated.get(key);
        if (value == null) value = defaults.get(key);
        return value == null ? DEFAULT_VALUE_FOR_STRING : value;
    }

    /** The active value if it reads as a boolean, else the default's, else false. */
    public synchronized boolean getBoolean(String key) {
        for (String value : new String[]{activated.get(key), defaults.get(key)}) {
            if (value == null) continue;
            if (TRUE.matcher(value).matches()) return true;
            if (FALSE.matcher(value).matches()) return false;
        }
        return DEFAULT_VALUE_FOR_BOOLEAN;
    }
}
