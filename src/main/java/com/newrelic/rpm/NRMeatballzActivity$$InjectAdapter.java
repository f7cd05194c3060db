/*
 * Lets Dagger 1 build and field-inject NRMeatballzActivity. attach resolves a binding for each
 * injected field type by its key string, and for BaseNRActivity it requests a members-only
 * binding. getDependencies reports those bindings to the graph. injectMembers copies each
 * binding's value into the matching activity field and then runs the superclass injection. attach
 * must run before get or injectMembers, because every binding field is null until it has run.
 */
package com.newrelic.rpm;

import com.newrelic.rpm.dao.MeatballzDAO;
import com.newrelic.rpm.model.meatballz.NRTime;
import com.newrelic.rpm.preference.GlobalPreferences;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.List;
import java.util.Set;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class NRMeatballzActivity$$InjectAdapter extends Binding<NRMeatballzActivity> implements MembersInjector<NRMeatballzActivity>, Provider<NRMeatballzActivity> {
  private  Binding<GlobalPreferences> mPrefs;
  private  Binding<MeatballzDAO> mbDAO;
  private  Binding<EventBus> bus;
  private  Binding<List<NRTime>> times;
  private  Binding<BaseNRActivity> supertype;

  public NRMeatballzActivity$$InjectAdapter() {
    // The provider key, the members key, a false singleton flag and the class. The two keys name
    // the same type, once for construction and once for field injection.
    super("com.newrelic.rpm.NRMeatballzActivity", "members/com.newrelic.rpm.NRMeatballzActivity", false, NRMeatballzActivity.class);
  }


  @Override
  /** Links the bindings this class depends on. */
  public final void attach(Linker linker) {
    mPrefs = (Binding<GlobalPreferences>) linker.requestBinding("com.newrelic.rpm.preference.GlobalPreferences", NRMeatballzActivity.class, getClass().getClassLoader());
    mbDAO = (Binding<MeatballzDAO>) linker.requestBinding("com.newrelic.rpm.dao.MeatballzDAO", NRMeatballzActivity.class, getClass().getClassLoader());
    bus = (Binding<EventBus>) linker.requestBinding("org.greenrobot.eventbus.EventBus", NRMeatballzActivity.class, getClass().getClassLoader());
    times = (Binding<List<NRTime>>) linker.requestBinding("java.util.List<com.newrelic.rpm.model.meatballz.NRTime>", NRMeatballzActivity.class, getClass().getClassLoader());
    // This requests the members binding of BaseNRActivity, not a provider, so that the superclass
    // fields can be injected into this same object.
    supertype = (Binding<BaseNRActivity>) linker.requestBinding("members/com.newrelic.rpm.BaseNRActivity", NRMeatballzActivity.class, getClass().getClassLoader(), false, true);
  }

  @Override
  /** Adds the members-injection dependencies to {@code injectMembersBindings}. */
  public final void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Only members-injection dependencies are reported. getBindings stays untouched because
    // construction needs no arguments.
    injectMembersBindings.add(mPrefs);
    injectMembersBindings.add(mbDAO);
    injectMembersBindings.add(bus);
    injectMembersBindings.add(times);
    injectMembersBindings.add(supertype);
  }

  @Override
  /** Returns a new fully-injected instance of NRMeatballzActivity. */
  public final NRMeatballzActivity get() {
    NRMeatballzActivity result = new NRMeatballzActivity();
    injectMembers(result);
    return result;
  }

  @Override
  /** Injects the bindings into {@code object}. */
  public final void injectMembers(NRMeatballzActivity object) {
    // Each get() call asks the linked binding for its current value. Whether a value is shared or
    // fresh depends on how the module provides it.
    object.mPrefs = mPrefs.get();
    object.mbDAO = mbDAO.get();
    object.bus = bus.get();
    object.times = times.get();
    // The superclass fields are injected after this class's fields, on the same object.
    supertype.injectMembers(object);
  }

}
