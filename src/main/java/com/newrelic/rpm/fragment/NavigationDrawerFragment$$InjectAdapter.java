/*
 * Lets Dagger build and fill a NavigationDrawerFragment. attach looks up one binding per injected
 * field through the Linker, getDependencies reports those bindings to the graph, and get or
 * injectMembers copy each binding's value into the fragment's fields. attach must run before the
 * other methods, because until then every binding field is null and injectMembers would fail on
 * the first get call.
 */
package com.newrelic.rpm.fragment;

import android.content.ContentResolver;

import com.google.gson.Gson;
import com.newrelic.rpm.dao.MenuDAO;
import com.newrelic.rpm.preference.GlobalPreferences;
import com.newrelic.rpm.rest.DeviceService;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

/**
 * Each binding field matches the fragment field of the same name and stays null until attach fills
 * it.
 */
public final class NavigationDrawerFragment$$InjectAdapter extends Binding<NavigationDrawerFragment> implements MembersInjector<NavigationDrawerFragment>, Provider<NavigationDrawerFragment> {
    private Binding<DeviceService> service;
    private Binding<MenuDAO> mMenuDAO;
    private Binding<GlobalPreferences> mPrefs;
    private Binding<ContentResolver> resolver;
    private Binding<Gson> gson;
    private Binding<EventBus> bus;

    public NavigationDrawerFragment$$InjectAdapter() {
        // The second key is the members-injection key, and false marks the binding as not a
        // singleton, so each get call builds a fresh fragment.
        super("com.newrelic.rpm.fragment.NavigationDrawerFragment<T>", "members/com.newrelic.rpm.fragment.NavigationDrawerFragment", false, NavigationDrawerFragment.class);
    }

    @Override
    public final void attach(Linker linker) {
        // The key is the fully qualified type name. The fragment class is passed as the requester,
        // and this adapter's class loader loads the type.
        service = (Binding<DeviceService>) linker.requestBinding("com.newrelic.rpm.rest.DeviceService", NavigationDrawerFragment.class, (this.getClass().getClassLoader()));
        mMenuDAO = (Binding<MenuDAO>) linker.requestBinding("com.newrelic.rpm.dao.MenuDAO", NavigationDrawerFragment.class, (this.getClass().getClassLoader()));
        mPrefs = (Binding<GlobalPreferences>) linker.requestBinding("com.newrelic.rpm.preference.GlobalPreferences", NavigationDrawerFragment.class, (this.getClass().getClassLoader()));
        resolver = (Binding<ContentResolver>) linker.requestBinding("android.content.ContentResolver", NavigationDrawerFragment.class, (this.getClass().getClassLoader()));
        gson = (Binding<Gson>) linker.requestBinding("com.google.gson.Gson", NavigationDrawerFragment.class, (this.getClass().getClassLoader()));
        bus = (Binding<EventBus>) linker.requestBinding("org.greenrobot.eventbus.EventBus", NavigationDrawerFragment.class, (this.getClass().getClassLoader()));
    }

    @Override
    public final void getDependencies(Set<Binding<?>> injectableBindings, Set<Binding<?>> dependencies) {
        // All six bindings go into dependencies and none into injectableBindings.
        dependencies.add(service);
        dependencies.add(mMenuDAO);
        dependencies.add(mPrefs);
        dependencies.add(resolver);
        dependencies.add(gson);
        dependencies.add(bus);
    }

    @Override
    public final NavigationDrawerFragment get() {
        // get uses the no-argument constructor followed by injectMembers, so its fragments end up
        // with the same fields as ones injected after the framework creates them.
        NavigationDrawerFragment result = new NavigationDrawerFragment();
        injectMembers(result);
        return result;
    }

    @Override
    public final void injectMembers(NavigationDrawerFragment object) {
        object.service = service.get();
        object.mMenuDAO = mMenuDAO.get();
        object.mPrefs = mPrefs.get();
        object.resolver = resolver.get();
        object.gson = gson.get();
        object.bus = bus.get();
    }

}
