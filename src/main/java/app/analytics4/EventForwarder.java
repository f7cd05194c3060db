/*
 * Forwards only an event's name, under message code 2, to the repository held by the delegate,
 * once the name passes the delegate's set check and is sanitized; the timestamp, params and origin
 * are dropped.
 */
package app.analytics4;

import app.analytics3.EventNameSanitizer;
import app.contract2.ScreenContract;

import android.os.Bundle;

import com.google.android.gms.internal.measurement.F1_2;
import com.google.common.collect.ImmutableSet;

import java.util.HashSet;

import repository.AliasRepository;

public final class EventForwarder implements ScreenContract {
    public final F1_2 delegate;

    public EventForwarder(F1_2 delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void onEvent(long timestampInMillis, Bundle params, String origin, String name) {
        // Names not contained in this set end the call before any bundle is built.
        if (!((HashSet) delegate.k).contains(name)) {
            return;
        }
        Bundle bundle = new Bundle();
        ImmutableSet immutableSet = BlockedEventNames.INSTANCE;
        String sanitized = EventNameSanitizer.sanitize(name);
        // When sanitizing yields null, the raw name is sent unchanged.
        if (sanitized == null) {
            sanitized = name;
        }
        bundle.putString("events", sanitized);
        ((AliasRepository) delegate.l).send(2, bundle);
    }
}
