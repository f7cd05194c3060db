// Stand-in for com.google.firebase.remoteconfig.FirebaseRemoteConfig (Firebase Remote Config): no server; a fetch
// completes at once and activates the values the console holds, read from the JSON object in the file that the
// system property firebase.remoteConfig names (the runner names its data folder's remote_config.json; an object
// value is handed out as its JSON text, as the console stores it); with no file, no values.
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

public class FirebaseRemoteConfig {
    private static FirebaseRemoteConfig instance;

    private final Map<String, Object> values = new LinkedHashMap<>();
    private FirebaseRemoteConfigSettings settings = new FirebaseRemoteConfigSettings.Builder().build();

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) instance = new FirebaseRemoteConfig();
        return instance;
    }

    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        this.settings = settings;
        return Tasks.forResult(null);
    }

    public Task<Boolean> fetchAndActivate() {
        String path = System.getProperty("firebase.remoteConfig");
        synchronized (values) { values.clear(); } // the console's values replace the ones activated before
        if (path != null && new File(path).isFile()) {
            try {
                for (Map.Entry<String, JsonElement> e : JsonParser.parseString(Files.readString(new File(path).toPath())).getAsJsonObject().entrySet()) {
                    JsonElement v = e.getValue();
                    synchronized (values) { values.put(e.getKey(), v.isJsonPrimitive() ? v.getAsString() : v.toString()); }
                }
            } catch (IOException | RuntimeException e) {
                return Tasks.forException(e);
            }
        }
        return Tasks.forResult(true);
    }

    public String getString(String key) {
        synchronized (values) {
            Object v = values.get(key);
            return v == null ? "" : String.valueOf(v);
        }
    }

    public boolean getBoolean(String key) {
        synchronized (values) {
            Object v = values.get(key);
            return v instanceof Boolean ? (Boolean) v : Boolean.parseBoolean(String.valueOf(v));
        }
    }
}
