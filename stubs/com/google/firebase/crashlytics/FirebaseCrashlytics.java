// Stand-in for com.google.firebase.crashlytics.FirebaseCrashlytics (Firebase Crashlytics): no server; recorded
// exceptions, logs and keys are kept in memory for tests and the runner.
package com.google.firebase.crashlytics;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class FirebaseCrashlytics {
    private static FirebaseCrashlytics instance;

    private final List<Throwable> recordedExceptions = new ArrayList<>();
    private final List<String> logs = new ArrayList<>();
    private final Map<String, String> keys = new LinkedHashMap<>();
    private String userId;

    public static synchronized FirebaseCrashlytics getInstance() {
        if (instance == null) instance = new FirebaseCrashlytics();
        return instance;
    }

    /**
     * A null throwable is stored here, while the library ignores it and logs a warning.
     */
    public synchronized void recordException(Throwable throwable) { recordedExceptions.add(throwable); }

    public synchronized void log(String message) { logs.add(message); }

    public synchronized void setCustomKey(String key, String value) { keys.put(key, value); }

    public synchronized void setUserId(String id) { this.userId = id; }

    public synchronized List<Throwable> getRecordedExceptions() { return new ArrayList<>(recordedExceptions); }

    public synchronized List<String> getLogs() { return new ArrayList<>(logs); }
}
