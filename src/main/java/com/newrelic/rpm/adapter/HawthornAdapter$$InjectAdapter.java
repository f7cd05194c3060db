/*
 * Members-injection binding for HawthornAdapter. attach looks up the HawthornService and
 * GlobalPreferences bindings by key, getDependencies reports them to the graph, and injectMembers
 * copies their instances into the adapter's package-visible fields. attach must run before
 * injectMembers, because both binding fields start null.
 */
package com.newrelic.rpm.adapter;

import com.newrelic.rpm.preference.GlobalPreferences;
import com.newrelic.rpm.rest.HawthornService;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class HawthornAdapter$$InjectAdapter extends Binding<HawthornAdapter> implements MembersInjector<HawthornAdapter> {
  private Binding<HawthornService> mService;
  private Binding<GlobalPreferences> mPrefs;

  public HawthornAdapter$$InjectAdapter() {
    // The null provide key means this binding only injects members into existing instances; it
    // does not construct adapters.
    super(null, "members/com.newrelic.rpm.adapter.HawthornAdapter", false, HawthornAdapter.class);
  }

  @Override
  public void attach(Linker linker) {
    mService = (Binding<HawthornService>) linker.requestBinding("com.newrelic.rpm.rest.HawthornService", HawthornAdapter.class, getClass().getClassLoader());
    mPrefs = (Binding<GlobalPreferences>) linker.requestBinding("com.newrelic.rpm.preference.GlobalPreferences", HawthornAdapter.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(mService);
    injectMembersBindings.add(mPrefs);
  }

  @Override
  public void injectMembers(HawthornAdapter object) {
    object.mService = mService.get();
    object.mPrefs = mPrefs.get();
  }
}
