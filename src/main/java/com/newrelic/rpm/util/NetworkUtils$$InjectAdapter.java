/*
 * Dagger binding that builds NetworkUtils through its injected constructor, taking the Context
 * from a binding resolved in attach.
 */
package com.newrelic.rpm.util;

import android.content.Context;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class NetworkUtils$$InjectAdapter extends Binding<NetworkUtils> implements Provider<NetworkUtils> {
    private Binding<Context> context;

    public NetworkUtils$$InjectAdapter() {
        // The two keys cover provision and member injection. False marks the binding as
        // non-singleton, so each get() creates a new NetworkUtils.
        super("com.newrelic.rpm.util.NetworkUtils", "members/com.newrelic.rpm.util.NetworkUtils", false, NetworkUtils.class);
    }

    @Override public void attach(Linker linker) {
        context = (Binding<Context>)linker.requestBinding("android.content.Context", NetworkUtils.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectedBindings) {
        getBindings.add(context);
    }

    @Override public NetworkUtils get() {
        return new NetworkUtils(context.get());
    }
}
