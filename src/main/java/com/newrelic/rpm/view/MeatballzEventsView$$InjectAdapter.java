/*
 * Dagger binding that fills the bus field of a MeatballzEventsView: attach asks the Linker for the
 * EventBus binding, getDependencies reports it as a members-injection dependency, and
 * injectMembers writes its current value into the view.
 */
package com.newrelic.rpm.view;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import org.greenrobot.eventbus.EventBus;

/**
 * A {@link dagger.internal.Binding} to inject members of {@link MeatballzEventsView}.
 *
 * This binding also serves as a {@link MembersInjector} for
 * instances of {@link MeatballzEventsView}.
 */
public final class MeatballzEventsView$$InjectAdapter extends Binding<MeatballzEventsView>
    implements MembersInjector<MeatballzEventsView> {

  private Binding<EventBus> bus;

  @SuppressWarnings("unchecked")
  public MeatballzEventsView$$InjectAdapter() {
    super(null, "members/com.newrelic.rpm.view.MeatballzEventsView", false, MeatballzEventsView.class);
  }

  @Override
  public final void attach(Linker linker) {
    bus = (Binding<EventBus>)linker.requestBinding("org.greenrobot.eventbus.EventBus", MeatballzEventsView.class, getClass().getClassLoader());
  }

  @Override
  public final void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(bus);
  }

  @Override
  public final void injectMembers(MeatballzEventsView object) {
    // attach must have run first, since bus stays null until the Linker supplies it.
    object.bus = bus.get();
  }

}
