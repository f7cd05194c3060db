/*
 * Lets Dagger's linker create and inject NRCrashActivity through generated code. attach must run
 * before get or injectMembers, because it resolves the GlobalPreferences binding and the
 * BaseNRActivity members binding that those methods read. Injection fills this class's field
 * first, then passes the same object to the superclass injector.
 */
package com.newrelic.rpm;

import com.newrelic.rpm.preference.GlobalPreferences;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class NRCrashActivity$$InjectAdapter extends Binding<NRCrashActivity> implements MembersInjector<NRCrashActivity>, Provider<NRCrashActivity> {
    private Binding<GlobalPreferences> mPrefs;
    private Binding<BaseNRActivity> supertype;

    public NRCrashActivity$$InjectAdapter() {
        // Registers under a plain type key and a members key; false means not a singleton, so get
        // builds a new activity on each call.
        super("com.newrelic.rpm.NRCrashActivity", "members/com.newrelic.rpm.NRCrashActivity", false, NRCrashActivity.class);
    }

    @Override // dagger.internal.Binding
    public final void attach(Linker linker) {
        this.mPrefs = (Binding<GlobalPreferences>) linker.requestBinding("com.newrelic.rpm.preference.GlobalPreferences", NRCrashActivity.class, getClass().getClassLoader());
        // Asks for a members-only binding, so only the superclass's injectable fields are supplied
        // and never a way to construct it.
        this.supertype = (Binding<BaseNRActivity>) linker.requestBinding("members/com.newrelic.rpm.BaseNRActivity", NRCrashActivity.class, getClass().getClassLoader(), false, true);
    }

    @Override // dagger.internal.Binding
    public final void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        injectMembersBindings.add(this.mPrefs);
        injectMembersBindings.add(this.supertype);
    }

    @Override // dagger.internal.Binding, javax.inject.Provider
    public final NRCrashActivity get() {
        NRCrashActivity result = new NRCrashActivity();
        injectMembers(result);
        return result;
    }

    @Override // dagger.internal.Binding, dagger.MembersInjector
    public final void injectMembers(NRCrashActivity object) {
        object.mPrefs = this.mPrefs.get();
        this.supertype.injectMembers(object);
    }
}
