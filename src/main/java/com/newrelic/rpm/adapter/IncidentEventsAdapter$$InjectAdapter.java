/*
 * Supplies the two injected fields of IncidentEventsAdapter through Dagger's binding graph. attach
 * must run first: it asks the linker for the CoreService and GlobalPreferences bindings by their
 * class-name keys. getDependencies then reports both as members-injection dependencies, and
 * injectMembers copies each binding's current value into the adapter's fields.
 */
package com.newrelic.rpm.adapter;

import com.newrelic.rpm.preference.GlobalPreferences;
import com.newrelic.rpm.rest.CoreService;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A {@link Binding} that injects the dependencies of {@link IncidentEventsAdapter}.
 */
public final class IncidentEventsAdapter$$InjectAdapter extends Binding<IncidentEventsAdapter>
        implements MembersInjector<IncidentEventsAdapter> {
    private Binding<CoreService> mService;
    private Binding<GlobalPreferences> mPrefs;

    public IncidentEventsAdapter$$InjectAdapter() {
        // The provide key is null and only the members key is given, so this binding fills the
        // fields of an existing adapter rather than constructing one; false marks it as not a
        // singleton.
        super(null, "members/com.newrelic.rpm.adapter.IncidentEventsAdapter", false, IncidentEventsAdapter.class);
    }

    /**
     * Resolves the bindings for the injected fields.
     */
    @SuppressWarnings("unchecked")
    @Override
    public final void attach(Linker linker) {
        mService = (Binding<CoreService>) linker.requestBinding("com.newrelic.rpm.rest.CoreService",
                IncidentEventsAdapter.class, getClass().getClassLoader());
        mPrefs = (Binding<GlobalPreferences>) linker.requestBinding("com.newrelic.rpm.preference.GlobalPreferences",
                IncidentEventsAdapter.class, getClass().getClassLoader());
    }

    @Override
    public final void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        injectMembersBindings.add(mService);
        injectMembersBindings.add(mPrefs);
    }

    @Override
    public final void injectMembers(IncidentEventsAdapter object) {
        object.mService = mService.get();
        object.mPrefs = mPrefs.get();
    }
}
