/*
 * Creates NRSettingsActivity instances and fills their one injected field through Dagger's Binding
 * and Linker protocol. attach must run before the other methods, because it resolves the
 * GlobalPreferences binding they read. get constructs the activity and passes it to injectMembers,
 * which sets mPrefs.
 */
package com.newrelic.rpm;

import com.newrelic.rpm.preference.GlobalPreferences;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class NRSettingsActivity$$InjectAdapter extends Binding<NRSettingsActivity> implements MembersInjector<NRSettingsActivity>, Provider<NRSettingsActivity> {
  private Binding<GlobalPreferences> mPrefs;

  public NRSettingsActivity$$InjectAdapter() {
    super("com.newrelic.rpm.NRSettingsActivity", "members/com.newrelic.rpm.NRSettingsActivity", false, NRSettingsActivity.class);
  }


  @SuppressWarnings("unchecked")
  @Override public final void attach(Linker linker) {
    // The binding is looked up by its fully qualified type name, and NRSettingsActivity is
    // recorded as the class that requires it.
    mPrefs = (Binding<GlobalPreferences>) linker.requestBinding("com.newrelic.rpm.preference.GlobalPreferences", NRSettingsActivity.class, getClass().getClassLoader());
  }


  @Override public final void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // It is reported only as a member-injection dependency, because the activity is built with its
    // no-argument constructor.
    injectMembersBindings.add(mPrefs);
  }


  @Override public final NRSettingsActivity get() {
    NRSettingsActivity result = new NRSettingsActivity();
    injectMembers(result);
    return result;
  }


  @Override public final void injectMembers(NRSettingsActivity object) {
    object.mPrefs = mPrefs.get();
  }

}
