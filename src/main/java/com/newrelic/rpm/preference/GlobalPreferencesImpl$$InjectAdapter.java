/*
 * Lets Dagger build a GlobalPreferencesImpl. attach asks the linker for the SharedPreferences,
 * Context and Gson bindings; get passes the first two to the constructor and then calls
 * injectMembers to set the Gson field. attach has to run before get or injectMembers, since the
 * three binding fields start out null.
 */
package com.newrelic.rpm.preference;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * The adapter for injecting Members into 
 * this classes injectable fields.
*/
public final class GlobalPreferencesImpl$$InjectAdapter extends Binding<GlobalPreferencesImpl> implements MembersInjector<GlobalPreferencesImpl>, Provider<GlobalPreferencesImpl> {
    private Binding<Context> contextBinding;
    private Binding<Gson> mGsonBinding;
    private Binding<SharedPreferences> prefsBinding;

    public GlobalPreferencesImpl$$InjectAdapter() {
        // Registers the adapter under both the provide key and the members key. The false flag
        // marks it as not a singleton, so each get call builds a new instance.
        super("com.newrelic.rpm.preference.GlobalPreferencesImpl", "members/com.newrelic.rpm.preference.GlobalPreferencesImpl", false, GlobalPreferencesImpl.class);
    }

    @Override
    public final void attach(Linker linker) {
        this.prefsBinding = (Binding<SharedPreferences>) linker.requestBinding("android.content.SharedPreferences", GlobalPreferencesImpl.class, getClass().getClassLoader());
        this.contextBinding = (Binding<Context>) linker.requestBinding("android.content.Context", GlobalPreferencesImpl.class, getClass().getClassLoader());
        this.mGsonBinding = (Binding<Gson>) linker.requestBinding("com.google.gson.Gson", GlobalPreferencesImpl.class, getClass().getClassLoader());
    }

    @Override
    public final void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // Constructor arguments are listed as get dependencies, while the field-injected Gson is
        // listed as a members dependency.
        getBindings.add(this.prefsBinding);
        getBindings.add(this.contextBinding);
        injectMembersBindings.add(this.mGsonBinding);
    }

    @Override
    public final GlobalPreferencesImpl get() {
        GlobalPreferencesImpl result = new GlobalPreferencesImpl(this.prefsBinding.get(), this.contextBinding.get());
        injectMembers(result);
        return result;
    }

    @Override
    public final void injectMembers(GlobalPreferencesImpl object) {
        object.mGson = this.mGsonBinding.get();
    }
}
