/*
 * Creates NRIncidentDetailActivity instances and fills their injected fields through Dagger's
 * Binding and Linker protocol. attach has to run first, because it resolves the bindings that
 * getDependencies, get and injectMembers read later. One binding is for GlobalPreferences and the
 * other fills only the fields of BaseNRActivity. get builds the activity with its no-argument
 * constructor and sends it through injectMembers. That sets mPrefs here and then lets the
 * BaseNRActivity binding fill the superclass fields.
 */
package com.newrelic.rpm;

import com.newrelic.rpm.preference.GlobalPreferences;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class NRIncidentDetailActivity$$InjectAdapter extends Binding<NRIncidentDetailActivity> implements MembersInjector<NRIncidentDetailActivity>, Provider<NRIncidentDetailActivity> {
  private Binding<GlobalPreferences> mPrefs;
  private Binding<BaseNRActivity> baseBinding;

  public NRIncidentDetailActivity$$InjectAdapter() {
    // The first key is used to look up construction and the members/ key is used to look up
    // field-only injection; false marks the binding as not a singleton.
    super("com.newrelic.rpm.NRIncidentDetailActivity", "members/com.newrelic.rpm.NRIncidentDetailActivity", false, NRIncidentDetailActivity.class);
  }


  @SuppressWarnings("unchecked")
  @Override public final void attach(Linker linker) {
    mPrefs = (Binding<GlobalPreferences>) linker.requestBinding("com.newrelic.rpm.preference.GlobalPreferences", NRIncidentDetailActivity.class, getClass().getClassLoader());
    // The members/ key asks only for field injection of BaseNRActivity, not for a way to construct
    // one.
    baseBinding = (Binding<BaseNRActivity>) linker.requestBinding("members/com.newrelic.rpm.BaseNRActivity", NRIncidentDetailActivity.class, getClass().getClassLoader(), false, true);
  }


  @Override public final void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Both bindings are reported as member-injection dependencies, none as constructor
    // dependencies, because this class injects only fields.
    injectMembersBindings.add(mPrefs);
    injectMembersBindings.add(baseBinding);
  }


  @Override public final NRIncidentDetailActivity get() {
    NRIncidentDetailActivity result = new NRIncidentDetailActivity();
    injectMembers(result);
    return result;
  }


  @Override public final void injectMembers(NRIncidentDetailActivity object) {
    object.mPrefs = mPrefs.get();
    // The superclass fields are filled after mPrefs.
    baseBinding.injectMembers(object);
  }

}
