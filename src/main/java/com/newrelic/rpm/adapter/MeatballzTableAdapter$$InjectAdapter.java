/*
 * A Dagger binding that injects the bus field of MeatballzTableAdapter. attach asks the linker for
 * the EventBus binding, getDependencies reports it as a members-injection dependency, and
 * injectMembers copies the bound instance into the field. attach has to run before injectMembers,
 * because the bus binding stays null until then.
 */
package com.newrelic.rpm.adapter;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import org.greenrobot.eventbus.EventBus;

/**
 * Generated members injector that supplies the EventBus to MeatballzTableAdapter.
 */
public final class MeatballzTableAdapter$$InjectAdapter extends Binding<MeatballzTableAdapter> implements MembersInjector<MeatballzTableAdapter> {
  private Binding<EventBus> bus;

  public MeatballzTableAdapter$$InjectAdapter() {
    super(null, "members/com.newrelic.rpm.adapter.MeatballzTableAdapter", false, MeatballzTableAdapter.class);
  }

  @Override public final void attach(Linker linker) {
    bus = (Binding<EventBus>) linker.requestBinding("org.greenrobot.eventbus.EventBus", MeatballzTableAdapter.class, getClass().getClassLoader());
  }

  @Override public final void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(bus);
  }

  @Override public final void injectMembers(MeatballzTableAdapter object) {
    object.bus = bus.get();
  }
}
