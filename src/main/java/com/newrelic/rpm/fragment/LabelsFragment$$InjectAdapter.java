/*
 * Creates LabelsFragment instances for Dagger's object graph and fills their injected fields.
 * attach has to run first: it asks the linker, by class-name keys, for bindings of IndexDAO,
 * GlobalPreferences, EventBus and the members binding of BaseFilterBadgeFragment. getDependencies
 * reports all four as members-injection dependencies. get builds a fragment with the no-argument
 * constructor and passes it to injectMembers, which fills the three fields and then lets the
 * superclass binding fill the inherited ones.
 */
package com.newrelic.rpm.fragment;

import com.newrelic.rpm.dao.IndexDAO;
import com.newrelic.rpm.preference.GlobalPreferences;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class LabelsFragment$$InjectAdapter extends Binding<LabelsFragment> implements Provider<LabelsFragment>, MembersInjector<LabelsFragment> {
  private Binding<IndexDAO> indexDAO;
  private Binding<GlobalPreferences> mPrefs;
  private Binding<EventBus> bus;
  private Binding<BaseFilterBadgeFragment> supertype;

  public LabelsFragment$$InjectAdapter() {
    // The first key is the provide key and the second the members-injection key, and false marks
    // the binding as not a singleton.
    super("com.newrelic.rpm.fragment.LabelsFragment", "members/com.newrelic.rpm.fragment.LabelsFragment", false, LabelsFragment.class);
  }

  @Override
  public void attach(Linker linker) {
    indexDAO = (Binding<IndexDAO>)linker.requestBinding("com.newrelic.rpm.dao.IndexDAO", LabelsFragment.class, getClass().getClassLoader());
    mPrefs = (Binding<GlobalPreferences>)linker.requestBinding("com.newrelic.rpm.preference.GlobalPreferences", LabelsFragment.class, getClass().getClassLoader());
    bus = (Binding<EventBus>)linker.requestBinding("org.greenrobot.eventbus.EventBus", LabelsFragment.class, getClass().getClassLoader());
    // The superclass is requested by its members key, so only its field injection is used and no
    // instance of it is ever provided.
    supertype = (Binding<BaseFilterBadgeFragment>)linker.requestBinding("members/com.newrelic.rpm.fragment.BaseFilterBadgeFragment", LabelsFragment.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> get, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(indexDAO);
    injectMembersBindings.add(mPrefs);
    injectMembersBindings.add(bus);
    injectMembersBindings.add(supertype);
  }

  @Override
  public LabelsFragment get() {
    LabelsFragment result = new LabelsFragment();
    // All bindings are null until attach has run, so get and injectMembers depend on the linker
    // having attached this binding first.
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(LabelsFragment object) {
    object.indexDAO = indexDAO.get();
    object.mPrefs = mPrefs.get();
    object.bus = bus.get();
    // The inherited fields of BaseFilterBadgeFragment are filled only after this class's own three
    // fields.
    supertype.injectMembers(object);
  }
}
