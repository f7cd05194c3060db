/*
 * Supplies HawthornEventLogListFragment instances to Dagger with their DAO, preferences and bus
 * fields filled. attach looks up the three bindings by key and must run before get or
 * injectMembers, which read them. getDependencies lists all three as member-injection dependencies
 * and none as constructor dependencies, since construction takes no arguments.
 */
package com.newrelic.rpm.fragment;

import com.newrelic.rpm.dao.HawthornDAO;
import com.newrelic.rpm.preference.GlobalPreferences;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class HawthornEventLogListFragment$$InjectAdapter extends Binding<HawthornEventLogListFragment> implements Provider<HawthornEventLogListFragment>, MembersInjector<HawthornEventLogListFragment> {
  private Binding<HawthornDAO> mHawthornDAO;
  private Binding<GlobalPreferences> mPrefs;
  private Binding<EventBus> bus;

  public HawthornEventLogListFragment$$InjectAdapter() {
    // The keys name the fragment and its members; false marks it as not a singleton, so each get
    // creates a fresh fragment.
    super("com.newrelic.rpm.fragment.HawthornEventLogListFragment", "members/com.newrelic.rpm.fragment.HawthornEventLogListFragment", false, HawthornEventLogListFragment.class);
  }
  @Override
  public void attach(Linker linker) {
    mHawthornDAO = (Binding<HawthornDAO>) linker.requestBinding("com.newrelic.rpm.dao.HawthornDAO", HawthornEventLogListFragment.class, getClass().getClassLoader());
    mPrefs = (Binding<GlobalPreferences>) linker.requestBinding("com.newrelic.rpm.preference.GlobalPreferences", HawthornEventLogListFragment.class, getClass().getClassLoader());
    bus = (Binding<EventBus>) linker.requestBinding("org.greenrobot.eventbus.EventBus", HawthornEventLogListFragment.class, getClass().getClassLoader());
  }
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(mHawthornDAO);
    injectMembersBindings.add(mPrefs);
    injectMembersBindings.add(bus);
  }
  @Override
  public HawthornEventLogListFragment get() {
    HawthornEventLogListFragment result = new HawthornEventLogListFragment();
    injectMembers(result);
    return result;
  }
  @Override
  public void injectMembers(HawthornEventLogListFragment object) {
    // Each Binding.get resolves its value from that binding, and the binding's own scope decides
    // whether the instance is shared.
    object.mHawthornDAO = mHawthornDAO.get();
    object.mPrefs = mPrefs.get();
    object.bus = bus.get();
  }
}
