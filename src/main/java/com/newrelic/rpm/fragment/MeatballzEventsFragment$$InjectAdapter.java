package com.newrelic.rpm.fragment;

import com.google.gson.Gson;
import com.newrelic.rpm.dao.MeatballzDAO;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

/**
 * A binding representing an object and its dependencies.
 */
public final class MeatballzEventsFragment$$InjectAdapter extends Binding<MeatballzEventsFragment> implements Provider<MeatballzEventsFragment>, MembersInjector<MeatballzEventsFragment> {
  private Binding<MeatballzDAO> mbDAO;
  private Binding<EventBus> bus;
  private Binding<Gson> gson;
  private Binding<BaseFragment> supertype;

  public MeatballzEventsFragment$$InjectAdapter() {
    // The first key provides instances and the "members/" key injects fields; false marks the
    // binding as not a singleton.
    super("com.newrelic.rpm.fragment.MeatballzEventsFragment", "members/com.newrelic.rpm.fragment.MeatballzEventsFragment", false, com.newrelic.rpm.fragment.MeatballzEventsFragment.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  @SuppressWarnings("unchecked")
  public final void attach(Linker linker) {
    mbDAO = (Binding<MeatballzDAO>) linker.requestBinding("com.newrelic.rpm.dao.MeatballzDAO", com.newrelic.rpm.fragment.MeatballzEventsFragment.class, getClass().getClassLoader());
    bus = (Binding<EventBus>) linker.requestBinding("org.greenrobot.eventbus.EventBus", com.newrelic.rpm.fragment.MeatballzEventsFragment.class, getClass().getClassLoader());
    gson = (Binding<Gson>) linker.requestBinding("com.google.gson.Gson", com.newrelic.rpm.fragment.MeatballzEventsFragment.class, getClass().getClassLoader());
    // Requested by its members key so that BaseFragment's injections also run on this fragment.
    supertype = (Binding<BaseFragment>) linker.requestBinding("members/com.newrelic.rpm.fragment.BaseFragment", com.newrelic.rpm.fragment.MeatballzEventsFragment.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally to gather the dependencies of a method.
   */
  @Override
  public final void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All of these are member-injection dependencies, none are constructor ones, because the
    // fragment is built with its no-arg constructor.
    injectMembersBindings.add(mbDAO);
    injectMembersBindings.add(bus);
    injectMembersBindings.add(gson);
    injectMembersBindings.add(supertype);
  }

  /**
   * Returns a fully-constructed instance of {@code T}.
   */
  @Override
  public final MeatballzEventsFragment get() {
    MeatballzEventsFragment result = new MeatballzEventsFragment();
    // The new instance gets every field filled before it is returned.
    injectMembers(result);
    return result;
  }

  /**
   * Injects any {@literal @Inject} annotated fields in the given instance,
   * recursively injecting any of its superclasses.
   */
  @Override
  public final void injectMembers(MeatballzEventsFragment object) {
    object.mbDAO = mbDAO.get();
    object.bus = bus.get();
    object.gson = gson.get();
    // This fragment's own fields are set first, then those declared in BaseFragment.
    supertype.injectMembers(object);
  }

}
