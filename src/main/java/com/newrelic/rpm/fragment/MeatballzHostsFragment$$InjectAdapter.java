/*
 * Serves as the Dagger binding that both creates a MeatballzHostsFragment and fills its injected
 * fields. The Linker calls attach first, which resolves bindings by key for the DAO, preferences,
 * event bus and BaseFilterBadgeFragment's members binding. getDependencies reports all four as
 * member-injection dependencies. get and injectMembers read those bindings, so they rely on attach
 * having run, because before it the binding fields are null. Subclass fields are filled first,
 * then the superclass binding fills the inherited ones.
 */
package com.newrelic.rpm.fragment;

import com.newrelic.rpm.dao.MeatballzDAO;
import com.newrelic.rpm.preference.GlobalPreferences;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class MeatballzHostsFragment$$InjectAdapter extends Binding<MeatballzHostsFragment> implements MembersInjector<MeatballzHostsFragment>, Provider<MeatballzHostsFragment> {
  private Binding<MeatballzDAO> mbDAO;
  private Binding<GlobalPreferences> prefs;
  private Binding<EventBus> bus;
  private Binding<BaseFilterBadgeFragment> supertype;

  public MeatballzHostsFragment$$InjectAdapter() {
    // The first key is what this binding provides and the second is its members-injection key;
    // false marks it as not a singleton.
    super("com.newrelic.rpm.fragment.MeatballzHostsFragment", "members/com.newrelic.rpm.fragment.MeatballzHostsFragment", false, MeatballzHostsFragment.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    mbDAO = (Binding<MeatballzDAO>) linker.requestBinding("com.newrelic.rpm.dao.MeatballzDAO", MeatballzHostsFragment.class, getClass().getClassLoader());
    prefs = (Binding<GlobalPreferences>) linker.requestBinding("com.newrelic.rpm.preference.GlobalPreferences", MeatballzHostsFragment.class, getClass().getClassLoader());
    bus = (Binding<EventBus>) linker.requestBinding("org.greenrobot.eventbus.EventBus", MeatballzHostsFragment.class, getClass().getClassLoader());
    // The superclass is requested by its members key, so only BaseFilterBadgeFragment's own
    // injected fields come through this binding.
    supertype = (Binding<BaseFilterBadgeFragment>) linker.requestBinding("members/com.newrelic.rpm.fragment.BaseFilterBadgeFragment", MeatballzHostsFragment.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(mbDAO);
    injectMembersBindings.add(prefs);
    injectMembersBindings.add(bus);
    injectMembersBindings.add(supertype);
  }

  @Override
  public MeatballzHostsFragment get() {
    MeatballzHostsFragment result = new MeatballzHostsFragment();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(MeatballzHostsFragment object) {
    object.mbDAO = mbDAO.get();
    object.prefs = prefs.get();
    object.bus = bus.get();
    // The superclass's fields are injected after this class's three, on the same object.
    supertype.injectMembers(object);
  }

}
