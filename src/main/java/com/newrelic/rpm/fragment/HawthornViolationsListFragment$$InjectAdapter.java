/*
 * Supplies HawthornViolationsListFragment instances to Dagger and fills in three injected fields:
 * the DAO, the global preferences and the event bus. attach looks up a binding for each dependency
 * by its fully qualified type name. getDependencies reports those bindings as member-injection
 * dependencies. get builds a fragment with the no-arg constructor and then hands it to
 * injectMembers. attach has to run before get or injectMembers, because the three binding fields
 * stay null until then.
 */
package com.newrelic.rpm.fragment;

import com.newrelic.rpm.dao.HawthornDAO;
import com.newrelic.rpm.preference.GlobalPreferences;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

/**
 * A class used by Dagger to inject the dependencies of HawthornViolationsListFragment
 */
public final class HawthornViolationsListFragment$$InjectAdapter extends Binding<HawthornViolationsListFragment> implements MembersInjector<HawthornViolationsListFragment>, Provider<HawthornViolationsListFragment> {
    private Binding<HawthornDAO> mHawthornDAO;
    private Binding<GlobalPreferences> mPrefs;
    private Binding<EventBus> bus;

    public HawthornViolationsListFragment$$InjectAdapter() {
        // The false argument marks this binding as not a singleton, so every get call creates a
        // new fragment; the members/ key names the field-injection binding.
        super("com.newrelic.rpm.fragment.HawthornViolationsListFragment", "members/com.newrelic.rpm.fragment.HawthornViolationsListFragment", false, HawthornViolationsListFragment.class);
    }

    @Override
    public void attach(Linker linker) {
        mHawthornDAO = (Binding<HawthornDAO>) linker.requestBinding("com.newrelic.rpm.dao.HawthornDAO", HawthornViolationsListFragment.class, getClass().getClassLoader());
        mPrefs = (Binding<GlobalPreferences>) linker.requestBinding("com.newrelic.rpm.preference.GlobalPreferences", HawthornViolationsListFragment.class, getClass().getClassLoader());
        bus = (Binding<EventBus>) linker.requestBinding("org.greenrobot.eventbus.EventBus", HawthornViolationsListFragment.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // All three bindings go into the member-injection set and none into getBindings, because
        // the fragment's constructor takes no arguments.
        injectMembersBindings.add(mHawthornDAO);
        injectMembersBindings.add(mPrefs);
        injectMembersBindings.add(bus);
    }

    @Override
    public HawthornViolationsListFragment get() {
        HawthornViolationsListFragment result = new HawthornViolationsListFragment();
        injectMembers(result);
        return result;
    }

    @Override
    public void injectMembers(HawthornViolationsListFragment object) {
        object.mHawthornDAO = mHawthornDAO.get();
        object.mPrefs = mPrefs.get();
        object.bus = bus.get();
    }

}
