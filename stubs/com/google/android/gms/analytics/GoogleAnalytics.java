// Stand-in for com.google.android.gms.analytics.GoogleAnalytics (Google Analytics): makes in-memory trackers.
package com.google.android.gms.analytics;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class GoogleAnalytics {
    private static GoogleAnalytics instance;
    private final List<Tracker> trackers = new ArrayList<>();

    private GoogleAnalytics() {}

    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (instance == null) instance = new GoogleAnalytics();
        return instance;
    }

    public synchronized Tracker newTracker(String trackingId) {
        Tracker t = new Tracker(trackingId);
        trackers.add(t);
        return t;
    }

    /** A tracker configured from an XML resource: the resource id stands for its tracking id. */
    public synchronized Tracker newTracker(int configResId) {
        return newTracker("xml:" + configResId);
    }

    public synchronized List<Tracker> getTrackers() { return new ArrayList<>(trackers); }
}
