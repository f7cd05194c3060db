/*
 * Dagger 1 binding that builds IncidentDetailFragment instances and fills three injected fields:
 * the core REST service, global preferences and the current user. The linker first calls attach,
 * which requests a binding for each field type by class name. getDependencies then reports those
 * bindings as member-injection dependencies. Finally get or injectMembers copy each binding's
 * value into the fragment. attach must run before injectMembers, because the binding fields stay
 * null until then.
 */
package com.newrelic.rpm.fragment;

import com.newrelic.rpm.model.login.NRUser;
import com.newrelic.rpm.preference.GlobalPreferences;
import com.newrelic.rpm.rest.CoreService;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 *
 * Compile-time injector for {@link com.newrelic.rpm.fragment.IncidentDetailFragment}
 * which allows for proper injection of class fields
 * 
 *
 */
public final class IncidentDetailFragment$$InjectAdapter
    extends Binding<IncidentDetailFragment>
    implements Provider<IncidentDetailFragment>, MembersInjector<IncidentDetailFragment> {


  private Binding<CoreService> mService;
  private Binding<GlobalPreferences> mPrefs;
  private Binding<NRUser> currentUser;

  public IncidentDetailFragment$$InjectAdapter() {
    // The first key names the provider of the fragment itself and the second its members injector;
    // false marks the binding as not a singleton.
    super("com.newrelic.rpm.fragment.IncidentDetailFragment", "members/com.newrelic.rpm.fragment.IncidentDetailFragment", false, IncidentDetailFragment.class);
  }

  @Override
  public void attach(Linker linker) {
    mService = (Binding<CoreService>) linker.requestBinding("com.newrelic.rpm.rest.CoreService", IncidentDetailFragment.class, getClass().getClassLoader());
    mPrefs = (Binding<GlobalPreferences>) linker.requestBinding("com.newrelic.rpm.preference.GlobalPreferences", IncidentDetailFragment.class, getClass().getClassLoader());
    currentUser = (Binding<NRUser>) linker.requestBinding("com.newrelic.rpm.model.login.NRUser", IncidentDetailFragment.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Only the member-injection set is filled, because the fragment is built with its no-argument
    // constructor and has no constructor dependencies.
    injectMembersBindings.add(mService);
    injectMembersBindings.add(mPrefs);
    injectMembersBindings.add(currentUser);
  }

  @Override
  public IncidentDetailFragment get() {
    // The fragment is constructed first and then injected, so callers of get receive an instance
    // whose three fields are already set.
    IncidentDetailFragment result = new IncidentDetailFragment();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(IncidentDetailFragment object) {
    object.mService = mService.get();
    object.mPrefs = mPrefs.get();
    object.currentUser = currentUser.get();
  }

}
