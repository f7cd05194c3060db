/*
 * Dagger binding that fills the bus field of a UsersAdapter. attach() looks up the EventBus
 * binding through the linker, getDependencies() reports it as a members dependency, and
 * injectMembers() copies its value into the object. attach() must therefore run before any
 * injection, or bus is still null there.
 */
package com.newrelic.rpm.adapter;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import org.greenrobot.eventbus.EventBus;

/**
 * A {@code Binding<UsersAdapter>} implementation which satisfies
 * Dagger's injection requirements.
 */
public final class UsersAdapter$$InjectAdapter extends Binding<UsersAdapter> implements MembersInjector<UsersAdapter> {
  private Binding<EventBus> bus;

  public UsersAdapter$$InjectAdapter() {
    super(null, "members/com.newrelic.rpm.adapter.UsersAdapter", false, com.newrelic.rpm.adapter.UsersAdapter.class);
  }

  @Override
  public final void attach(Linker linker) {
    bus = (Binding<EventBus>) linker.requestBinding("org.greenrobot.eventbus.EventBus", com.newrelic.rpm.adapter.UsersAdapter.class, getClass().getClassLoader());
  }

  @Override
  public final void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(bus);
  }

  @Override
  public final void injectMembers(UsersAdapter object) {
    object.bus = bus.get();
  }

}
