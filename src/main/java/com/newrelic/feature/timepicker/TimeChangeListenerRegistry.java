/*
 * Keeps listeners by key through weak references, and on construction starts a coroutine on the IO
 * dispatcher that hands this registry to collectTimeState. removeStaleEntries records a
 * custom-time-window analytics event and then prunes entries whose referent has been collected, so
 * the map shrinks only when that method is called.
 */
package com.newrelic.feature.timepicker;

import analytics.AnalyticsEvents;
import preferences.PreferenceStore;
import app.analytics.AnalyticsEvents2;
import app.analytics.AppState;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonKt;

// Keeps weak references to registered time change listeners
public final class TimeChangeListenerRegistry {
    /**
     * Insertion-ordered map from a listener key to a weak reference; a cleared reference leaves
     * its entry in place until removeStaleEntries runs.
     */
    public final LinkedHashMap<Object, WeakReference<Object>> listenerRefs = new LinkedHashMap<>();
    public final PreferenceStore timeSource;

    public TimeChangeListenerRegistry(PreferenceStore preferanceStore) {
        this.timeSource = preferanceStore;
        // The scope is held only in this local, so the registry keeps no handle with which to
        // cancel the launched collector.
        CoroutineScope scope = CoroutineScopeKt.CoroutineScope(Dispatchers.getIO());
        JsonKt.Json(Json.Default, TimeChangeListenerJsonKt.getTimeChangeListenerJson());

        // Launching as the last step means collectTimeState receives a registry whose fields are
        // already assigned.
        BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (coroutineScope, continuation) -> TimeChangeListenerCollectorKt.collectTimeState(this, continuation));
    }

    public final void removeStaleEntries() {
        Iterator iterator = this.listenerRefs.entrySet().iterator();

        AppState.analyticsConfig.getClass();
        // Recorded once per call, before pruning, whether or not any entry ends up removed.
        AnalyticsEvents2.recordEvent(AnalyticsEvents.TIMEPICKER_CUSTOM_TIME_WINDOW_SELECTED);

        while (iterator.hasNext()) {
            Object entry = iterator.next();

            if (((WeakReference) ((Map.Entry) entry).getValue()).get() == null) {
                // We are iterating over the entry set, so we can safely remove entries from the iterator 
                iterator.remove();
            }
        }
    }
}
