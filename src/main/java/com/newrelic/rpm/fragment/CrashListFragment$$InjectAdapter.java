/*
 * Dagger binding that creates CrashListFragment instances and fills their mMobileDAO and mPrefs
 * fields. attach() resolves the two dependency bindings through the Linker and must run before
 * get() or injectMembers(). getDependencies() reports both as member-injection dependencies.
 */
package com.newrelic.rpm.fragment;

import com.newrelic.rpm.dao.MobileDAO;
import com.newrelic.rpm.preference.GlobalPreferences;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class CrashListFragment$$InjectAdapter extends Binding<CrashListFragment> implements MembersInjector<CrashListFragment>, Provider<CrashListFragment> {
    private Binding<MobileDAO> mMobileDAO;
    private Binding<GlobalPreferences> mPrefs;

    public CrashListFragment$$InjectAdapter() {
        // Arguments are the provide key, the members key, false for not a singleton, and the class
        // that requires the binding.
        super("com.newrelic.rpm.fragment.CrashListFragment", "members/com.newrelic.rpm.fragment.CrashListFragment", false, CrashListFragment.class);
    }

    public void attach(Linker linker) {
        this.mMobileDAO = (Binding<MobileDAO>) linker.requestBinding("com.newrelic.rpm.dao.MobileDAO", CrashListFragment.class, this.getClass().getClassLoader());
        this.mPrefs = (Binding<GlobalPreferences>) linker.requestBinding("com.newrelic.rpm.preference.GlobalPreferences", CrashListFragment.class, this.getClass().getClassLoader());
    }

    public void getDependencies(Set<Binding<?>> set, Set<Binding<?>> set2) {
        // Both go into the second set, the member-injection dependencies; the first set is
        // untouched because the no-argument constructor needs nothing.
        set2.add(this.mMobileDAO);
        set2.add(this.mPrefs);
    }

    /**
     * Builds with the no-argument constructor and then injects the fields, so a fresh fragment is
     * returned on every call.
     */
    public CrashListFragment get() {
        CrashListFragment crashListFragment = new CrashListFragment();
        this.injectMembers(crashListFragment);
        return crashListFragment;
    }

    public void injectMembers(CrashListFragment crashListFragment) {
        // Whether each get() yields a new or a shared object depends on that dependency's own
        // binding.
        crashListFragment.mMobileDAO = this.mMobileDAO.get();
        crashListFragment.mPrefs = this.mPrefs.get();
    }
}
