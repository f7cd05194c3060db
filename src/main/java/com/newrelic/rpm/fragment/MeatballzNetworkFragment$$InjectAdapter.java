/*
 * Builds a MeatballzNetworkFragment and fills its injected fields using Dagger 1 bindings. attach
 * must run first. It resolves, by key string, the bindings for the DAO, the EventBus, Gson and the
 * members-only binding of BaseMeatballzTableFragment. getDependencies reports those four as
 * member-injection dependencies. get constructs the fragment with its no-arg constructor and hands
 * it to injectMembers. injectMembers sets the three fields from their bindings and then delegates
 * to the base-class binding.
 */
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
 * A binding representing a member injector for com.newrelic.rpm.fragment.MeatballzNetworkFragment.
 * Injects its dependencies and any injectable super types.
 */
public final class MeatballzNetworkFragment$$InjectAdapter
    extends Binding<MeatballzNetworkFragment>
        implements Provider<MeatballzNetworkFragment>, MembersInjector<MeatballzNetworkFragment> {
  private Binding<MeatballzDAO> mbDAO;
  private Binding<EventBus> bus;
  private Binding<Gson> gson;
  private Binding<BaseMeatballzTableFragment> supertype;

  public MeatballzNetworkFragment$$InjectAdapter() {
    // The first key is used to provide instances and the second to inject members into them. false
    // marks the binding as non-singleton, so each get() creates a new fragment.
    super("com.newrelic.rpm.fragment.MeatballzNetworkFragment",
        "members/com.newrelic.rpm.fragment.MeatballzNetworkFragment", false,
        MeatballzNetworkFragment.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  public void attach(Linker linker) {
    mbDAO = (Binding<MeatballzDAO>) linker
        .requestBinding("com.newrelic.rpm.dao.MeatballzDAO",
            MeatballzNetworkFragment.class, getClass().getClassLoader());
    bus = (Binding<EventBus>) linker
        .requestBinding("org.greenrobot.eventbus.EventBus",
            MeatballzNetworkFragment.class, getClass().getClassLoader());
    gson = (Binding<Gson>) linker
        .requestBinding("com.google.gson.Gson",
            MeatballzNetworkFragment.class, getClass().getClassLoader());
    // Requested under the members/ key, so this binding is used only to inject the base class's
    // fields and never to construct one.
    supertype = (Binding<BaseMeatballzTableFragment>) linker
        .requestBinding("members/com.newrelic.rpm.fragment.BaseMeatballzTableFragment",
            MeatballzNetworkFragment.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Returns the binding's transitive dependencies.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(mbDAO);
    injectMembersBindings.add(bus);
    injectMembersBindings.add(gson);
    injectMembersBindings.add(supertype);
  }

  /**
   * Returns a new instance created through the implicitly generated no-arg constructor.
   */
  @Override
  public MeatballzNetworkFragment get() {
    MeatballzNetworkFragment result = new MeatballzNetworkFragment();
    injectMembers(result);
    return result;
  }

  /**
   * Injects members for com.newrelic.rpm.fragment.MeatballzNetworkFragment.
   */
  @Override
  public void injectMembers(MeatballzNetworkFragment object) {
    // Each field takes whatever its binding's get() returns, so scoping is decided by those
    // bindings and not here.
    object.mbDAO = mbDAO.get();
    object.bus = bus.get();
    object.gson = gson.get();
    // The subclass fields are set first and the base-class fields second. Both are in place before
    // get() returns the fragment.
    supertype.injectMembers(object);
  }
}
