/*
 * Forwards an event's name, timestamp and params to the delegate's repository under message code
 * 3, skipping events that have no origin or have a blocked name.
 */
package app.analytics4;

import android.os.Bundle;

import app.contract2.ScreenContract;

import library.versions.RepositoryHolder;

import repository.AliasRepository;

public final class NamedEventForwarder implements ScreenContract {
    public final RepositoryHolder delegate;

    public NamedEventForwarder(RepositoryHolder delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void onEvent(long timestampInMillis, Bundle params, String origin, String name) {
        // Events without an origin, or whose name is in BlockedEventNames.INSTANCE, are never
        // forwarded.
        if (origin == null || BlockedEventNames.INSTANCE.contains(name)) {
            return;
        }

        // The origin is only checked here; it is not copied into the bundle.
        Bundle bundle = new Bundle();
        bundle.putString("name", name);
        bundle.putLong("timestampInMillis", timestampInMillis);
        bundle.putBundle("params", params);

        ((AliasRepository) delegate.repository).send(3, bundle);
    }
}
