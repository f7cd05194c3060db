package com.newrelic.feature.timepicker;

import a.a_2;
import analytics.AnalyticsEvents;
import preferences.PreferenceStore;
import app.analytics.AnalyticsEvents2;
import app.analytics.AppState;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import qb.C_2;
import qb.J_2;

import vb.c_2;

// Keeps weak references to registered time change listeners
public final class TimeChangeListenerRegistry {
    /**
     * Values are read back as WeakReference, so entries never keep a listener alive. Insertion
     * order is kept, so iteration follows registration order.
     */
    public final LinkedHashMap listenerRefs = new LinkedHashMap();
    public final PreferenceStore timeSource;

    public TimeChangeListenerRegistry(PreferenceStore preferanceStore) {
        this.timeSource = preferanceStore;
        c_2 scope = C_2.c(J_2.a);
        a_2.a(TimeChangeListener$json$1.INSTANCE);

        C_2.l(scope, null, null, new TimeChangeListener$1(this, null), 3);
    }

    public final void removeStaleEntries() {
        Iterator iterator = this.listenerRefs.entrySet().iterator();

        AppState.analyticsConfig.getClass();
        AnalyticsEvents2.recordEvent(AnalyticsEvents.TIMEPICKER_CUSTOM_TIME_WINDOW_SELECTED);

        while (iterator.hasNext()) {
            Object obj = iterator.next();

            if (((WeakReference) ((Map.Entry) obj).getValue()).get() == null) {
                // We are iterating over the entry set, so we can safely remove entries from the iterator 
                iterator.remove();
            } else {
                throw new ClassCastException();
            }
        }
    }
}
