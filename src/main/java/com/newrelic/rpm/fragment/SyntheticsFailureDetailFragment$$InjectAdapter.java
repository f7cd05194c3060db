package com.newrelic.rpm.fragment;

import com.newrelic.rpm.dao.SyntheticsDAO;
import com.newrelic.rpm.preference.GlobalPreferences;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Injection class to get instances of classes. Has entries for all instances that need to be
 * injected.
 */
@SuppressWarnings("all")
public final class SyntheticsFailureDetailFragment$$InjectAdapter extends Binding<SyntheticsFailureDetailFragment> implements MembersInjector<SyntheticsFailureDetailFragment>, Provider<SyntheticsFailureDetailFragment> {
    private Binding<GlobalPreferences> mPrefs;
    private Binding<SyntheticsDAO> mSyntheticsDAO;

    /**
     * Provide key and members key, both built from the fragment's fully qualified name.
     */
    public SyntheticsFailureDetailFragment$$InjectAdapter() {
        super("com.newrelic.rpm.fragment.SyntheticsFailureDetailFragment", "members/com.newrelic.rpm.fragment.SyntheticsFailureDetailFragment", false, SyntheticsFailureDetailFragment.class);
    }

    /**
     * Links bindings at configuration time.
     */
    @Override public final void attach(Linker linker) {
        // attach must run before get() or injectMembers. Until then both bindings are null and
        // injection throws NullPointerException.
        mPrefs = (Binding<GlobalPreferences>) linker.requestBinding("com.newrelic.rpm.preference.GlobalPreferences", SyntheticsFailureDetailFragment.class, getClass().getClassLoader());
        mSyntheticsDAO = (Binding<SyntheticsDAO>) linker.requestBinding("com.newrelic.rpm.dao.SyntheticsDAO", SyntheticsFailureDetailFragment.class, getClass().getClassLoader());
    }

    /**
     * Adds dependencies to the bindings being loaded.
     */
    @Override public final void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // Only member bindings are listed. The fragment is built through its no-arg constructor,
        // so nothing goes into getBindings.
        injectMembersBindings.add(mPrefs);
        injectMembersBindings.add(mSyntheticsDAO);
    }

    /**
     * Creates a new instance and injects its members.
     */
    @Override public final SyntheticsFailureDetailFragment get() {
        // Every call builds a new fragment and nothing is cached here.
        SyntheticsFailureDetailFragment result = new SyntheticsFailureDetailFragment();
        injectMembers(result);
        return (result);
    }

    /**
     * Injects the fields in the given instance.
     */
    @Override public final void injectMembers(SyntheticsFailureDetailFragment object) {
        object.mPrefs = mPrefs.get();
        object.mSyntheticsDAO = mSyntheticsDAO.get();
    }

}
