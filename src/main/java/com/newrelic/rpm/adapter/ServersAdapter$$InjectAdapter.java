/*
 * Dagger members-injection binding for ServersAdapter. attach resolves two bindings from the
 * linker: GlobalPreferences and the CoreListAdapter members binding. getDependencies reports both,
 * and injectMembers uses them to fill an adapter that already exists. attach must run before
 * injectMembers, because both fields start out null.
 */
package com.newrelic.rpm.adapter;

import com.newrelic.rpm.preference.GlobalPreferences;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class ServersAdapter$$InjectAdapter extends Binding<ServersAdapter> implements MembersInjector<ServersAdapter> {
    private Binding<GlobalPreferences> mPrefs;
    private Binding<CoreListAdapter> supertype;

    /**
     * A null provide key means this binding only injects an existing instance and never constructs
     * one; the members key names ServersAdapter.
     */
    public ServersAdapter$$InjectAdapter() {
        super(null, "members/com.newrelic.rpm.adapter.ServersAdapter", false, ServersAdapter.class);
    }

    @Override
    public final void attach(Linker linker) {
        mPrefs = (Binding<GlobalPreferences>) linker.requestBinding("com.newrelic.rpm.preference.GlobalPreferences", ServersAdapter.class, getClass().getClassLoader());
        supertype = (Binding<CoreListAdapter>) linker.requestBinding("members/com.newrelic.rpm.adapter.CoreListAdapter", ServersAdapter.class, getClass().getClassLoader(), false, true);
    }

    @Override
    public final void getDependencies(Set<Binding<?>> bindings, Set<Binding<?>> injectMembersBindings) {
        injectMembersBindings.add(mPrefs);
        injectMembersBindings.add(supertype);
    }

    @Override
    public final void injectMembers(ServersAdapter object) {
        object.mPrefs = mPrefs.get();
        // Delegating after setting mPrefs lets the superclass's own injected fields be filled as
        // well.
        supertype.injectMembers(object);
    }
}
