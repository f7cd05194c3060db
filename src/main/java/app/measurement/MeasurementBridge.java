/*
 * Implements AnalyticsApi by passing every call to a single c0_2 connector from the measurement
 * library. Counting, user properties and conditional properties call the connector directly.
 * Writes such as event logging, consent, user id and event reset are wrapped in f0_2, d0_2 or h0_2
 * objects and handed to connector.e. Reads that need a returned value pair a fresh P holder with a
 * j0_2 whose last argument, 0 to 4, selects the value, then convert the result to the expected
 * type through P.f.
 */
package app.measurement;

import app.analytics3.AnalyticsApi;

import android.os.Bundle;

import com.google.android.gms.internal.measurement.P;
import com.google.android.gms.internal.measurement.c0_2;
import com.google.android.gms.internal.measurement.d0_2;
import com.google.android.gms.internal.measurement.f0_2;
import com.google.android.gms.internal.measurement.h0_2;
import com.google.android.gms.internal.measurement.j0_2;

import java.util.List;
import java.util.Map;
import java.util.Random;

public final class MeasurementBridge implements AnalyticsApi {
    public final c0_2 connector;

    public MeasurementBridge(c0_2 connector) {
        this.connector = connector;
    }

    @Override // app.analytics3.AnalyticsApi
    public final int countEvents(String name) {
        return this.connector.a(name);
    }

    @Override // app.analytics3.AnalyticsApi
    public final void resetEvent(String name) {
        c0_2 connector = this.connector;
        // resetEvent and setUserId both build an f0_2; only the last argument, 1 here and 2 there,
        // tells them apart.
        connector.e(new f0_2(connector, name, 1));
    }

    @Override // app.analytics3.AnalyticsApi
    public final String getAppId() {
        c0_2 connector = this.connector;
        P pending = new P();
        connector.e(new j0_2(connector, pending, 4));
        // Unlike generateSessionId, a null result here is returned to the caller unchanged.
        return (String) P.f(String.class, pending.e(500L));
    }

    @Override // app.analytics3.AnalyticsApi
    public final long generateSessionId() {
        c0_2 connector = this.connector;
        P pending = new P();
        connector.e(new j0_2(connector, pending, 3));
        Long l = (Long) P.f(Long.class, pending.e(500L));
        if (l == null) {
            // No value arrived in time: derive one from the clocks and a local counter
            long nanoTime = System.nanoTime() ^ System.currentTimeMillis();
            long nextLong = new Random(nanoTime).nextLong();
            // connector.f is incremented before it is added and keeps its new value. If nextLong
            // gave N and connector.f was 4, the result is N+5, and a sum past Long.MAX_VALUE wraps
            // to a negative value.
            int counter = ++connector.f;
            l = Long.valueOf(nextLong + counter);
        }
        return l.longValue();
    }

    @Override // app.analytics3.AnalyticsApi
    public final void setConsent(Bundle bundle) {
        c0_2 connector = this.connector;
        connector.e(new d0_2(connector, bundle));
    }

    @Override // app.analytics3.AnalyticsApi
    public final void setUserId(String value) {
        c0_2 connector = this.connector;
        connector.e(new f0_2(connector, value, 2));
    }

    @Override // app.analytics3.AnalyticsApi
    public final Map getUserProperties(String origin, String name, boolean includeInternal) {
        // Returns the connector's result as given, with no conversion here.
        return this.connector.d(origin, name, includeInternal);
    }

    @Override // app.analytics3.AnalyticsApi
    public final String getGmpAppId() {
        c0_2 connector = this.connector;
        P pending = new P();
        connector.e(new j0_2(connector, pending, 2));
        return (String) P.f(String.class, pending.e(500L));
    }

    @Override // app.analytics3.AnalyticsApi
    public final void logEventInternal(String origin, String name, Bundle bundle) {
        c0_2 connector = this.connector;
        connector.e(new h0_2(connector, origin, name, bundle, 1));
    }

    @Override // app.analytics3.AnalyticsApi
    public final String getCurrentScreenClass() {
        c0_2 connector = this.connector;
        P pending = new P();
        connector.e(new j0_2(connector, pending, 1));
        return (String) P.f(String.class, pending.e(500L));
    }

    @Override // app.analytics3.AnalyticsApi
    public final String getCurrentScreenName() {
        c0_2 connector = this.connector;
        P pending = new P();
        connector.e(new j0_2(connector, pending, 0));
        // This read passes 50, while every other read passes 500.
        return (String) P.f(String.class, pending.e(50L));
    }

    @Override // app.analytics3.AnalyticsApi
    public final void logEventAsync(String origin, String name, Bundle bundle) {
        c0_2 connector = this.connector;
        // logEventAsync and logEventInternal differ only in the last h0_2 argument, 0 here and 1
        // there.
        connector.e(new h0_2(connector, origin, name, bundle, 0));
    }

    @Override // app.analytics3.AnalyticsApi
    public final List getConditionalProperties(String name, String prefix) {
        return this.connector.c(name, prefix);
    }
}
