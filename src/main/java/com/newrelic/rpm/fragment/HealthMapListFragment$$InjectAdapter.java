/*
 * Lets Dagger create HealthMapListFragment and inject its portal DAO, content resolver and event
 * bus. attach asks the linker for one binding per dependency, keyed by fully qualified type name,
 * and stores it in a field. getDependencies reports those bindings as member-injection
 * dependencies. get builds a fragment with the no-arg constructor and then calls injectMembers on
 * it. attach must come first, or the binding fields are still null.
 */
package com.newrelic.rpm.fragment;

import android.content.ContentResolver;

import com.newrelic.rpm.dao.PortalDAO;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

/**
 * A class used by Dagger to inject the dependencies of HealthMapListFragment
 */
public final class HealthMapListFragment$$InjectAdapter extends Binding<HealthMapListFragment> implements MembersInjector<HealthMapListFragment>, Provider<HealthMapListFragment> {
    private Binding<PortalDAO> portalDAO;
    private Binding<ContentResolver> resolver;
    private Binding<EventBus> bus;

    public HealthMapListFragment$$InjectAdapter() {
        // false means not a singleton, so each get returns a new fragment; the members/ key is the
        // field-injection binding.
        super("com.newrelic.rpm.fragment.HealthMapListFragment", "members/com.newrelic.rpm.fragment.HealthMapListFragment", false, HealthMapListFragment.class);
    }

    @Override
    public void attach(Linker linker) {
        portalDAO = (Binding<PortalDAO>) linker.requestBinding("com.newrelic.rpm.dao.PortalDAO", HealthMapListFragment.class, getClass().getClassLoader());
        resolver = (Binding<ContentResolver>) linker.requestBinding("android.content.ContentResolver", HealthMapListFragment.class, getClass().getClassLoader());
        bus = (Binding<EventBus>) linker.requestBinding("org.greenrobot.eventbus.EventBus", HealthMapListFragment.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // Nothing is added to getBindings because the fragment has no constructor parameters to
        // resolve.
        injectMembersBindings.add(portalDAO);
        injectMembersBindings.add(resolver);
        injectMembersBindings.add(bus);
    }

    @Override
    public HealthMapListFragment get() {
        HealthMapListFragment result = new HealthMapListFragment();
        injectMembers(result);
        return result;
    }

    @Override
    public void injectMembers(HealthMapListFragment object) {
        object.portalDAO = portalDAO.get();
        object.resolver = resolver.get();
        object.bus = bus.get();
    }

}
