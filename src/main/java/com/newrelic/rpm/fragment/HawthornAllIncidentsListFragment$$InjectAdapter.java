/*
 * Supplies HawthornAllIncidentsListFragment instances to Dagger and fills their indexDAO and bus
 * fields. attach must run before get or injectMembers, because it looks up by key the two bindings
 * those methods read. getDependencies reports both only as member-injection dependencies, since
 * the fragment is built with a no-argument constructor.
 */
package com.newrelic.rpm.fragment;

import com.newrelic.rpm.dao.IndexDAO;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class HawthornAllIncidentsListFragment$$InjectAdapter extends Binding<HawthornAllIncidentsListFragment> implements Provider<HawthornAllIncidentsListFragment>, MembersInjector<HawthornAllIncidentsListFragment> {
  private Binding<IndexDAO> indexDAO;
  private Binding<EventBus> bus;

  public HawthornAllIncidentsListFragment$$InjectAdapter() {
    // The first key names the fragment itself and the second its member injection; false marks the
    // binding as not a singleton.
    super("com.newrelic.rpm.fragment.HawthornAllIncidentsListFragment", "members/com.newrelic.rpm.fragment.HawthornAllIncidentsListFragment", false, HawthornAllIncidentsListFragment.class);
  }
  @Override
  public void attach(Linker linker) {
    indexDAO = (Binding<IndexDAO>) linker.requestBinding("com.newrelic.rpm.dao.IndexDAO", HawthornAllIncidentsListFragment.class, getClass().getClassLoader());
    bus = (Binding<EventBus>) linker.requestBinding("org.greenrobot.eventbus.EventBus", HawthornAllIncidentsListFragment.class, getClass().getClassLoader());
  }
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(indexDAO);
    injectMembersBindings.add(bus);
  }
  @Override
  public HawthornAllIncidentsListFragment get() {
    // Each call builds a new fragment and then fills its injected fields before returning it.
    HawthornAllIncidentsListFragment result = new HawthornAllIncidentsListFragment();
    injectMembers(result);
    return result;
  }
  @Override
  public void injectMembers(HawthornAllIncidentsListFragment object) {
    object.indexDAO = indexDAO.get();
    object.bus = bus.get();
  }
}
