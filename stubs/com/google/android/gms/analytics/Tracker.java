// Stand-in for com.google.android.gms.analytics.Tracker (Google Analytics): no network; every hit sent is kept in memory.
package com.google.android.gms.analytics;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Tracker {
    private final String trackingId;
    private final Map<String, String> fields = new LinkedHashMap<>();
    private final List<Map<String, String>> sent = new ArrayList<>();
    private boolean autoActivityTracking;

    Tracker(String trackingId) {
        this.trackingId = trackingId;
    }

    public String getTrackingId() { return trackingId; }

    public synchronized void set(String key, String value) { fields.put(key, value); }

    public synchronized String get(String key) { return fields.get(key); }

    public void setScreenName(String screenName) { set("&cd", screenName); }

    public void setUseSecure(boolean useSecure) { set("useSecure", Boolean.toString(useSecure)); }

    /**
     * Only records the flag, so an activity start never sends a screen view here, unlike Google
     * Analytics, where enabling this makes each activity start send one.
     */
    public synchronized void enableAutoActivityTracking(boolean enabled) { autoActivityTracking = enabled; }

    public synchronized boolean isAutoActivityTracking() { return autoActivityTracking; }

    /** Records the hit together with the tracker's current fields (the screen name among them). */
    public synchronized void send(Map<String, String> params) {
        Map<String, String> hit = new LinkedHashMap<>(fields);
        if (params != null) hit.putAll(params);
        sent.add(hit);
    }

    public synchronized List<Map<String, String>> getSentHits() { return new ArrayList<>(sent); }
}
