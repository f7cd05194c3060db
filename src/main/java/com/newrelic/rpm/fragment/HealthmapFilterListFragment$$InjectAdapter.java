/*
 * Dagger binding that creates HealthmapFilterListFragment instances and injects a PortalDAO, an
 * EventBus and the members declared on BaseFilterBadgeFragment. attach resolves all three bindings
 * through the linker, and getDependencies lists each of them for members injection. injectMembers
 * sets this class's two fields and then delegates to the supertype binding. The Binding fields
 * start null, so attach has to run before get or injectMembers.
 */
package com.newrelic.rpm.fragment;

import com.newrelic.rpm.dao.PortalDAO;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class HealthmapFilterListFragment$$InjectAdapter extends Binding<HealthmapFilterListFragment> implements MembersInjector<HealthmapFilterListFragment>, Provider<HealthmapFilterListFragment> {
  private Binding<PortalDAO> portalDAO;
  private Binding<EventBus> bus;
  private Binding<BaseFilterBadgeFragment> supertype;

  public HealthmapFilterListFragment$$InjectAdapter() {
    super("com.newrelic.rpm.fragment.HealthmapFilterListFragment", "members/com.newrelic.rpm.fragment.HealthmapFilterListFragment", false, HealthmapFilterListFragment.class);
  }

  @Override
  public void attach(Linker linker) {
    portalDAO = (Binding<PortalDAO>) linker.requestBinding("com.newrelic.rpm.dao.PortalDAO", HealthmapFilterListFragment.class, getClass().getClassLoader());
    bus = (Binding<EventBus>) linker.requestBinding("org.greenrobot.eventbus.EventBus", HealthmapFilterListFragment.class, getClass().getClassLoader());
    // The members/ key requests the parent class's members injector rather than a provider. The
    // false flag means the parent does not need injections of its own, and the true flag marks the
    // request as library-level.
    supertype = (Binding<BaseFilterBadgeFragment>) linker.requestBinding("members/com.newrelic.rpm.fragment.BaseFilterBadgeFragment", HealthmapFilterListFragment.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(portalDAO);
    injectMembersBindings.add(bus);
    injectMembersBindings.add(supertype);
  }

  @Override
  public HealthmapFilterListFragment get() {
    HealthmapFilterListFragment result = new HealthmapFilterListFragment();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(HealthmapFilterListFragment object) {
    object.portalDAO = portalDAO.get();
    object.bus = bus.get();
    // Supertype injection runs after this class's own fields are set, and it fills the fields
    // declared on BaseFilterBadgeFragment.
    supertype.injectMembers(object);
  }
}
