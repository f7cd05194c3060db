/*
 * Creates NRStartupActivity instances and fills two injected fields, GlobalPreferences and
 * NetworkUtils, through Dagger's Binding and Linker protocol. attach resolves both bindings and
 * must run before getDependencies, get or injectMembers read them. get constructs the activity
 * with its no-argument constructor and routes it through injectMembers. No superclass binding is
 * requested, so only these two fields are set.
 */
package com.newrelic.rpm;

import com.newrelic.rpm.preference.GlobalPreferences;
import com.newrelic.rpm.util.NetworkUtils;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class NRStartupActivity$$InjectAdapter extends Binding<NRStartupActivity> implements MembersInjector<NRStartupActivity>, Provider<NRStartupActivity> {
  private Binding<GlobalPreferences> mPrefs;
  private Binding<NetworkUtils> mNetworkUtils;

  public NRStartupActivity$$InjectAdapter() {
    super("com.newrelic.rpm.NRStartupActivity", "members/com.newrelic.rpm.NRStartupActivity", false, NRStartupActivity.class);
  }


  @SuppressWarnings("unchecked")
  @Override public final void attach(Linker linker) {
    mPrefs = (Binding<GlobalPreferences>) linker.requestBinding("com.newrelic.rpm.preference.GlobalPreferences", NRStartupActivity.class, getClass().getClassLoader());
    // Each binding is keyed by its fully qualified type name, with NRStartupActivity recorded as
    // the class that requires it.
    mNetworkUtils = (Binding<NetworkUtils>) linker.requestBinding("com.newrelic.rpm.util.NetworkUtils", NRStartupActivity.class, getClass().getClassLoader());
  }


  @Override public final void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(mPrefs);
    // Both are reported as member-injection dependencies so the graph can check them before
    // injection.
    injectMembersBindings.add(mNetworkUtils);
  }


  @Override public final NRStartupActivity get() {
    NRStartupActivity result = new NRStartupActivity();
    injectMembers(result);
    return result;
  }


  @Override public final void injectMembers(NRStartupActivity object) {
    object.mPrefs = mPrefs.get();
    // Fields are set in the same order the bindings were attached.
    object.mNetworkUtils = mNetworkUtils.get();
  }

}
