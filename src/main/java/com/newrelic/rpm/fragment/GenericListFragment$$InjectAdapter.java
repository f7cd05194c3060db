/*
 * Creates GenericListFragment instances and fills their injected fields for the dependency graph.
 * attach must run first: it asks the linker for the IndexDAO, ContentResolver and EventBus
 * bindings and for the member-injection binding of BaseListFragment, and until then the fields
 * stay null. getDependencies reports all four so the graph can check them. get builds a fragment
 * with the no-arg constructor and injects it. injectMembers sets the three fields, then delegates
 * so the inherited fields are filled too.
 */
package com.newrelic.rpm.fragment;

import android.content.ContentResolver;

import com.newrelic.rpm.dao.IndexDAO;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class GenericListFragment$$InjectAdapter extends Binding<GenericListFragment> implements MembersInjector<GenericListFragment>, Provider<GenericListFragment> {
  private Binding<IndexDAO> indexDAO;
  private Binding<ContentResolver> resolver;
  private Binding<EventBus> bus;
  private Binding<com.newrelic.rpm.fragment.BaseListFragment> supertype;

  public GenericListFragment$$InjectAdapter() {
    // Registers under both the provision key and the members key, and the false flag marks the
    // binding as not a singleton.
    super("com.newrelic.rpm.fragment.GenericListFragment", "members/com.newrelic.rpm.fragment.GenericListFragment", false, GenericListFragment.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public final void attach(Linker linker) {
    indexDAO = (Binding<IndexDAO>) linker.requestBinding("com.newrelic.rpm.dao.IndexDAO", GenericListFragment.class, getClass().getClassLoader());
    resolver = (Binding<ContentResolver>) linker.requestBinding("android.content.ContentResolver", GenericListFragment.class, getClass().getClassLoader());
    bus = (Binding<EventBus>) linker.requestBinding("org.greenrobot.eventbus.EventBus", GenericListFragment.class, getClass().getClassLoader());
    supertype = (Binding<com.newrelic.rpm.fragment.BaseListFragment>) linker.requestBinding("members/com.newrelic.rpm.fragment.BaseListFragment", GenericListFragment.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public final void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(indexDAO);
    injectMembersBindings.add(resolver);
    injectMembersBindings.add(bus);
    injectMembersBindings.add(supertype);
  }

  @Override
  public final GenericListFragment get() {
    GenericListFragment result = new GenericListFragment();
    injectMembers(result);
    return result;
  }

  @Override
  public final void injectMembers(GenericListFragment object) {
    object.indexDAO = indexDAO.get();
    object.resolver = resolver.get();
    object.bus = bus.get();
    supertype.injectMembers(object);
  }

}
