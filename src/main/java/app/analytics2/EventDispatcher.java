/*
 * Forwards analytics events from validated origins into a measurement SDK and keeps one registered
 * object per origin. logEvent checks the origin and event with EventValidator and may tag the
 * bundle. It then builds an h0_2 from the SDK's c0_2 delegate and passes it to that delegate's e
 * method. getEventDispatcher picks what to store by origin: fiam and clx get an object kept in the
 * shared ConcurrentHashMap, and other origins get nothing.
 */
package app.analytics2;

import android.os.Bundle;

import app.analytics4.EventValidator;
import app.analytics4.NamedEventForwarder;
import app.config.LimiterConfig;
import app.repository.AliasRepository;
import app.util.ArrayUtils;

import com.google.android.gms.internal.measurement.F1_2;
import com.google.android.gms.internal.measurement.c0_2;
import com.google.android.gms.internal.measurement.h0_2;

import java.util.concurrent.ConcurrentHashMap;

import library.versions.MeasurementSdk;

public final class EventDispatcher implements AnalyticsListener {
    public static volatile EventDispatcher instance;
    public final MeasurementSdk appMeasurement;
    /**
     * Maps each origin string to the object stored when it was registered; as a ConcurrentHashMap
     * it accepts neither null keys nor null values.
     */
    public final ConcurrentHashMap listeners;
    
    public EventDispatcher(@org.jetbrains.annotations.NotNull
    MeasurementSdk appMeasurement) {
        ArrayUtils.checkNotNull(appMeasurement);
        this.appMeasurement = appMeasurement;
        listeners = new ConcurrentHashMap<>();
    }
    
    public final void logEvent(@org.jetbrains.annotations.NotNull
    java.lang.String appId, @org.jetbrains.annotations.Nullable
    java.lang.String eventName, @org.jetbrains.annotations.NotNull
    android.os.Bundle bundle) {
        // All three checks must pass; if any fails, the event is dropped silently and no error is
        // reported.
        if (!EventValidator.isValidOrigin(appId) || !EventValidator.isValidEvent(eventName, bundle)
                || !EventValidator.isValidOriginEvent(appId, eventName, bundle)) {
            return;
        }
        if ("clx".equals(appId) && "_ae".equals(eventName)) {
            // This writes into the caller's bundle, so after a clx "_ae" event is logged the
            // caller sees "_r" set to 1.
            bundle.putLong("_r", 1L);
        }
        c0_2 delegate = (c0_2) appMeasurement.delegate;
        delegate.e(new h0_2(delegate, appId, eventName, bundle, 1));
    }
    
    // Registers a listener once per origin; returns null when the origin is unsupported or already registered
    public final LimiterConfig getEventDispatcher(@org.jetbrains.annotations.NotNull
    AliasRepository listener, @org.jetbrains.annotations.NotNull
    java.lang.String appId) {
        if (EventValidator.isValidOrigin(appId)) {
            boolean empty = appId.isEmpty();
            ConcurrentHashMap registered = listeners;
            // For a valid origin, registration goes ahead when appId is empty or has no entry yet;
            // an existing entry falls through to the null return.
            if (empty || !registered.containsKey(appId) || registered.get(appId) == null) {
                boolean isFiam = "fiam".equals(appId);
                MeasurementSdk sdk = this.appMeasurement;
                Object forwarder;
                if (isFiam) {
                    forwarder = new F1_2(sdk, listener);
                } else if ("clx".equals(appId)) {
                    MeasurementSdk clxListener = new MeasurementSdk(16, '\0');
                    forwarder = clxListener;
                    clxListener.delegate = listener;
                    // Only the clx path registers with the SDK here, before the map update; the
                    // fiam path just stores its F1_2.
                    sdk.registerListener(new NamedEventForwarder(clxListener));
                } else {
                    forwarder = null;
                }
                if (forwarder != null) {
                    registered.put(appId, forwarder);
                    return new LimiterConfig(13);
                }
            }
        }
        return null;
    }
}
