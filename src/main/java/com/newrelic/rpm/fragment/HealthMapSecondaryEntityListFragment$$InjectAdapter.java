/*
 * Dagger binding that creates HealthMapSecondaryEntityListFragment instances and fills their one
 * injected EventBus field. The linker calls attach to resolve the EventBus binding, and
 * getDependencies reports it as a members-injection dependency. get and injectMembers then read
 * that binding, so attach has to run before either of them.
 */
package com.newrelic.rpm.fragment;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class HealthMapSecondaryEntityListFragment$$InjectAdapter extends Binding<HealthMapSecondaryEntityListFragment> implements MembersInjector<HealthMapSecondaryEntityListFragment>, Provider<HealthMapSecondaryEntityListFragment> {
  private Binding<EventBus> bus;

  public HealthMapSecondaryEntityListFragment$$InjectAdapter() {
    // The false argument marks this binding as not a singleton, so each get call builds a new
    // fragment.
    super("com.newrelic.rpm.fragment.HealthMapSecondaryEntityListFragment", "members/com.newrelic.rpm.fragment.HealthMapSecondaryEntityListFragment", false, HealthMapSecondaryEntityListFragment.class);
  }

  @Override
  public void attach(Linker linker) {
    bus = (Binding<EventBus>) linker.requestBinding("org.greenrobot.eventbus.EventBus", HealthMapSecondaryEntityListFragment.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // The bus is only needed for members injection, so nothing is added to the provision set.
    injectMembersBindings.add(bus);
  }

  @Override
  public HealthMapSecondaryEntityListFragment get() {
    HealthMapSecondaryEntityListFragment result = new HealthMapSecondaryEntityListFragment();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(HealthMapSecondaryEntityListFragment object) {
    object.bus = bus.get();
  }
}
