/*
 * Dagger binding that builds the open-incidents list fragment and fills its indexDAO and bus
 * fields. attach must run first so the linker resolves both bindings by type name. getDependencies
 * then reports them as members-injection dependencies, and get or injectMembers read values from
 * them.
 */
package com.newrelic.rpm.fragment;

import com.newrelic.rpm.dao.IndexDAO;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class HawthornOpenIncidentsListFragment$$InjectAdapter extends Binding<HawthornOpenIncidentsListFragment> implements MembersInjector<HawthornOpenIncidentsListFragment>, Provider<HawthornOpenIncidentsListFragment> {
  private Binding<IndexDAO> indexDAO;
  private Binding<EventBus> bus;

  public HawthornOpenIncidentsListFragment$$InjectAdapter() {
    // The false argument marks this binding as not a singleton, so each get() builds a new
    // fragment.
    super("com.newrelic.rpm.fragment.HawthornOpenIncidentsListFragment", "members/com.newrelic.rpm.fragment.HawthornOpenIncidentsListFragment", false, com.newrelic.rpm.fragment.HawthornOpenIncidentsListFragment.class);
  }

  @Override
  public void attach(Linker linker) {
    // Keys are fully qualified type names, and the fragment class is passed as the requester of
    // each binding.
    indexDAO = (Binding<IndexDAO>) linker.requestBinding("com.newrelic.rpm.dao.IndexDAO", com.newrelic.rpm.fragment.HawthornOpenIncidentsListFragment.class, getClass().getClassLoader());
    bus = (Binding<EventBus>) linker.requestBinding("org.greenrobot.eventbus.EventBus", com.newrelic.rpm.fragment.HawthornOpenIncidentsListFragment.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Nothing goes into getBindings because the fragment is built with no constructor arguments.
    injectMembersBindings.add(indexDAO);
    injectMembersBindings.add(bus);
  }

  @Override
  public HawthornOpenIncidentsListFragment get() {
    // Uses the no-argument constructor; the fields are set after construction.
    HawthornOpenIncidentsListFragment result = new HawthornOpenIncidentsListFragment();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(HawthornOpenIncidentsListFragment object) {
    // If attach has not run, both bindings are null and this line throws NullPointerException.
    object.indexDAO = indexDAO.get();
    object.bus = bus.get();
  }

}
