/*
 * Dagger 1 binding that creates IncidentsListFragment instances and injects their single IndexDAO
 * field. attach resolves the IndexDAO binding through the linker, and getDependencies lists it as
 * a member-injection dependency. injectMembers then copies its value into the fragment, and get
 * combines construction with that injection.
 */
package com.newrelic.rpm.fragment;

import com.newrelic.rpm.dao.IndexDAO;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 *
 * Compile-time injector for {@link com.newrelic.rpm.fragment.IncidentsListFragment}
 * which allows for proper injection of class fields
 * 
 *
 */
public final class IncidentsListFragment$$InjectAdapter
    extends Binding<IncidentsListFragment>
    implements Provider<IncidentsListFragment>, MembersInjector<IncidentsListFragment> {


  private Binding<IndexDAO> indexDAO;

  public IncidentsListFragment$$InjectAdapter() {
    super("com.newrelic.rpm.fragment.IncidentsListFragment", "members/com.newrelic.rpm.fragment.IncidentsListFragment", false, IncidentsListFragment.class);
  }

  @Override
  public void attach(Linker linker) {
    indexDAO = (Binding<IndexDAO>) linker.requestBinding("com.newrelic.rpm.dao.IndexDAO", IncidentsListFragment.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // The constructor-dependency set is left empty because construction uses the no-argument
    // constructor.
    injectMembersBindings.add(indexDAO);
  }

  @Override
  public IncidentsListFragment get() {
    IncidentsListFragment result = new IncidentsListFragment();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(IncidentsListFragment object) {
    // attach must have run first, or indexDAO is still null here.
    object.indexDAO = indexDAO.get();
  }

}
