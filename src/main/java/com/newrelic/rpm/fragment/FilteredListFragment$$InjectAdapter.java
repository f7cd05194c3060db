/*
 * Lets the dependency graph build and fill a FilteredListFragment. attach looks up a binding for
 * each of the four injected fields plus the members binding of BaseFavoriteLabelRollupFragment,
 * and getDependencies reports all five. injectMembers copies each binding's value into the
 * fragment, then hands it to the superclass binding for inherited fields. attach must run before
 * get or injectMembers, because the binding fields stay null until then.
 */
package com.newrelic.rpm.fragment;

import android.content.ContentResolver;

import com.newrelic.rpm.dao.IndexDAO;
import com.newrelic.rpm.preference.GlobalPreferences;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class FilteredListFragment$$InjectAdapter extends Binding<FilteredListFragment> implements MembersInjector<FilteredListFragment>, Provider<FilteredListFragment> {
  private Binding<ContentResolver> resolver;
  private Binding<GlobalPreferences> mPrefs;
  private Binding<IndexDAO> indexDAO;
  private Binding<EventBus> bus;
  private Binding<com.newrelic.rpm.fragment.BaseFavoriteLabelRollupFragment> supertype;

  public FilteredListFragment$$InjectAdapter() {
    // Registers under both the provided key and the members key, and false marks the binding as
    // not a singleton, so each get builds a new fragment.
    super("com.newrelic.rpm.fragment.FilteredListFragment", "members/com.newrelic.rpm.fragment.FilteredListFragment", false, com.newrelic.rpm.fragment.FilteredListFragment.class);
  }

  @Override
  public void attach(Linker linker) {
    resolver = (Binding<ContentResolver>) linker.requestBinding("android.content.ContentResolver", com.newrelic.rpm.fragment.FilteredListFragment.class, getClass().getClassLoader());
    mPrefs = (Binding<GlobalPreferences>) linker.requestBinding("com.newrelic.rpm.preference.GlobalPreferences", com.newrelic.rpm.fragment.FilteredListFragment.class, getClass().getClassLoader());
    indexDAO = (Binding<IndexDAO>) linker.requestBinding("com.newrelic.rpm.dao.IndexDAO", com.newrelic.rpm.fragment.FilteredListFragment.class, getClass().getClassLoader());
    bus = (Binding<EventBus>) linker.requestBinding("org.greenrobot.eventbus.EventBus", com.newrelic.rpm.fragment.FilteredListFragment.class, getClass().getClassLoader());
    // Uses the members key, so this binding injects inherited fields into an existing fragment
    // instead of providing a new one; the two trailing flags are passed through to the Linker.
    supertype = (Binding<com.newrelic.rpm.fragment.BaseFavoriteLabelRollupFragment>) linker.requestBinding("members/com.newrelic.rpm.fragment.BaseFavoriteLabelRollupFragment", com.newrelic.rpm.fragment.FilteredListFragment.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All five bindings go into the members set and none into getBindings, because the fragment is
    // filled through its fields rather than through constructor arguments.
    injectMembersBindings.add(resolver);
    injectMembersBindings.add(mPrefs);
    injectMembersBindings.add(indexDAO);
    injectMembersBindings.add(bus);
    injectMembersBindings.add(supertype);
  }

  @Override
  public FilteredListFragment get() {
    // Uses the no-argument constructor, so a fragment made here has no arguments bundle, unlike
    // one made through newInstance.
    FilteredListFragment result = new FilteredListFragment();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(FilteredListFragment object) {
    object.resolver = resolver.get();
    object.mPrefs = mPrefs.get();
    object.indexDAO = indexDAO.get();
    object.bus = bus.get();
    // Runs after the four local fields are set and fills the fields declared on
    // BaseFavoriteLabelRollupFragment.
    supertype.injectMembers(object);
  }

}
