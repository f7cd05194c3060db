// Stand-in for com.newrelic.agent.android.NewRelic (the agent SDK): no collector, no network;
// everything the app hands to the agent (attributes, events, breadcrumbs, handled exceptions,
// interactions, HTTP transactions, features, the start configuration) is recorded in memory.
package com.newrelic.agent.android;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * State is static and stays until reset(), and start() ignores its Context, which the agent uses;
 * the collector and crash addresses are only stored in the config map.
 */
public final class NewRelic {

    /** One recorded call: a kind ("event", "breadcrumb", "exception", "http", "log"), a name and its attributes. */
    public static final class Record {
        public final String kind;
        public final String name;
        public final Map<String, Object> attributes;
        public final Throwable throwable;
        public final long timestamp = System.currentTimeMillis();

        Record(String kind, String name, Map<String, ?> attributes, Throwable throwable) {
            this.kind = kind;
            this.name = name;
            this.attributes = attributes == null ? new LinkedHashMap<>() : new LinkedHashMap<>(attributes);
            this.throwable = throwable;
        }

        @Override
        public String toString() {
            return kind + ":" + name + attributes;
        }
    }

    private static volatile boolean started;
    private static String applicationToken;
    private static String userId;
    private static final Map<String, Object> config = new LinkedHashMap<>();
    private static final Map<String, Object> attributes = new LinkedHashMap<>();
    private static final List<Record> records = new ArrayList<>();
    private static final Set<FeatureFlag> features = EnumSet.noneOf(FeatureFlag.class);
    private static final Map<String, String> interactions = new LinkedHashMap<>();
    private static String currentInteractionName;

    private final String token;
    private final Map<String, Object> options = new LinkedHashMap<>();

    private NewRelic(String token) {
        this.token = token;
    }

    public static NewRelic withApplicationToken(String token) {
        return new NewRelic(token);
    }

    public NewRelic usingCollectorAddress(String address) {
        options.put("collectorAddress", address);
        return this;
    }

    public NewRelic usingCrashCollectorAddress(String address) {
        options.put("crashCollectorAddress", address);
        return this;
    }

    public NewRelic withCrashReportingEnabled(boolean enabled) {
        options.put("crashReportingEnabled", enabled);
        return this;
    }

    public NewRelic withLoggingEnabled(boolean enabled) {
        options.put("loggingEnabled", enabled);
        return this;
    }

    /** Starts the (in-memory) agent: from now on isStarted() is true. */
    public void start(Context context) {
        synchronized (NewRelic.class) {
            applicationToken = token;
            config.clear();
            config.putAll(options);
            started = true;
        }
    }

    public static boolean isStarted() {
        return started;
    }

    /**
     * Only clears the started flag: attributes, records and config stay until reset(), while the
     * agent's shutdown stops it from reporting.
     */
    public static synchronized void shutdown() {
        started = false;
    }

    public static synchronized void enableFeature(FeatureFlag flag) {
        features.add(flag);
    }

    public static synchronized void disableFeature(FeatureFlag flag) {
        features.remove(flag);
    }

    public static synchronized boolean isFeatureEnabled(FeatureFlag flag) {
        return features.contains(flag);
    }

    public static synchronized boolean setAttribute(String name, String value) {
        return putAttribute(name, value);
    }

    public static synchronized boolean setAttribute(String name, double value) {
        return putAttribute(name, value);
    }

    public static synchronized boolean setAttribute(String name, boolean value) {
        return putAttribute(name, value);
    }

    /**
     * Only null or empty names and null values are refused here; the agent also refuses over-long
     * and reserved names.
     */
    private static boolean putAttribute(String name, Object value) {
        if (name == null || name.isEmpty() || value == null) return false;
        attributes.put(name, value);
        return true;
    }

    public static synchronized boolean removeAttribute(String name) {
        return attributes.remove(name) != null;
    }

    public static synchronized boolean setUserId(String id) {
        userId = id;
        return true;
    }

    public static synchronized boolean recordEvent(String eventType, Map<String, Object> eventAttributes) {
        if (eventType == null) return false;
        records.add(new Record("event", eventType, eventAttributes, null));
        return true;
    }

    public static boolean recordBreadcrumb(String name) {
        return recordBreadcrumb(name, null);
    }

    public static synchronized boolean recordBreadcrumb(String name, Map<String, Object> breadcrumbAttributes) {
        if (name == null) return false;
        records.add(new Record("breadcrumb", name, breadcrumbAttributes, null));
        return true;
    }

    public static boolean recordHandledException(Throwable throwable) {
        return recordHandledException(throwable, null);
    }

    public static synchronized boolean recordHandledException(Throwable throwable, Map<String, Object> exceptionAttributes) {
        if (throwable == null) return false;
        records.add(new Record("exception", throwable.getClass().getName(), exceptionAttributes, throwable));
        return true;
    }

    public static synchronized void noticeHttpTransaction(String url, String httpMethod, int statusCode, long startTime,
                                                          long endTime, long bytesSent, long bytesReceived,
                                                          String responseBody, Map<String, String> params) {
        Map<String, Object> a = new LinkedHashMap<>();
        a.put("method", httpMethod);
        a.put("statusCode", statusCode);
        a.put("startTime", startTime);
        a.put("endTime", endTime);
        a.put("bytesSent", bytesSent);
        a.put("bytesReceived", bytesReceived);
        a.put("responseBody", responseBody);
        if (params != null) a.putAll(params);
        records.add(new Record("http", url, a, null));
    }

    public static synchronized void logInfo(String message) {
        records.add(new Record("log", message, null, null));
    }

    /** Starts an interaction and returns its id. */
    public static synchronized String startInteraction(String actionName) {
        String id = UUID.randomUUID().toString();
        interactions.put(id, actionName);
        currentInteractionName = actionName;
        return id;
    }

    /** Ends the interaction with this id. */
    public static synchronized void endInteraction(String id) {
        String name = interactions.remove(id);
        if (name != null && name.equals(currentInteractionName)) currentInteractionName = null;
    }

    public static synchronized void setInteractionName(String name) {
        currentInteractionName = name;
    }

    // --- what was recorded (for tests and the runner) ---

    public static synchronized Map<String, Object> getAttributes() {
        return new LinkedHashMap<>(attributes);
    }

    public static synchronized List<Record> getRecords() {
        return new ArrayList<>(records);
    }

    public static synchronized List<Record> getRecords(String kind) {
        List<Record> out = new ArrayList<>();
        for (Record r : records) if (r.kind.equals(kind)) out.add(r);
        return out;
    }

    public static synchronized String getUserId() {
        return userId;
    }

    public static synchronized String getApplicationToken() {
        return applicationToken;
    }

    public static synchronized Map<String, Object> getConfig() {
        return Collections.unmodifiableMap(new LinkedHashMap<>(config));
    }

    public static synchronized String getCurrentInteractionName() {
        return currentInteractionName;
    }

    /** Forgets everything recorded and stops the agent. */
    public static synchronized void reset() {
        started = false;
        applicationToken = null;
        userId = null;
        config.clear();
        attributes.clear();
        records.clear();
        features.clear();
        interactions.clear();
        currentInteractionName = null;
    }
}
