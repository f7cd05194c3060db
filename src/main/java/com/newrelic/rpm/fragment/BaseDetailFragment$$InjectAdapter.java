/*
 * Injects five dependencies into a BaseDetailFragment's fields from a dependency graph. A linker
 * first calls attach to resolve each dependency key to a Binding, and getDependencies reports
 * those bindings as needed for member injection. injectMembers then copies the value each binding
 * returns into the matching fragment field. attach must run before injectMembers, because the
 * Binding fields stay null until then.
 */
package com.newrelic.rpm.fragment;

import com.google.gson.Gson;
import com.newrelic.rpm.adapter.TimeAdapter;
import com.newrelic.rpm.preference.GlobalPreferences;
import com.newrelic.rpm.util.MPCardCreator;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import org.greenrobot.eventbus.EventBus;

/**
 * Members injector for the injected fields of {@code com.newrelic.rpm.fragment.BaseDetailFragment}.
 */
public final class BaseDetailFragment$$InjectAdapter extends Binding<com.newrelic.rpm.fragment.BaseDetailFragment>
    implements MembersInjector<com.newrelic.rpm.fragment.BaseDetailFragment> {
  private Binding<Gson> mGson;
  private Binding<GlobalPreferences> mPrefs;
  private Binding<MPCardCreator> mMPCardCreator;
  private Binding<EventBus> bus;
  private Binding<TimeAdapter> timeAdapter;

  public BaseDetailFragment$$InjectAdapter() {
    // There is no provide key, only a members key, so this binding fills in an existing fragment
    // rather than creating one; false marks it as not a singleton, and the fragment class is
    // passed as the requirer.
    super(null, "members/com.newrelic.rpm.fragment.BaseDetailFragment", false,
        com.newrelic.rpm.fragment.BaseDetailFragment.class);
  }

  /** Sets up the provider bindings this binding depends on. */
  @Override public final void attach(Linker linker) {
    // Each key is the dependency's fully qualified class name; the fragment class is recorded as
    // the one requiring it, and this class's loader is used to find the binding.
    mGson = (Binding<Gson>) linker.requestBinding("com.google.gson.Gson", com.newrelic.rpm.fragment.BaseDetailFragment.class, getClass().getClassLoader());
    mPrefs = (Binding<GlobalPreferences>) linker.requestBinding("com.newrelic.rpm.preference.GlobalPreferences", com.newrelic.rpm.fragment.BaseDetailFragment.class, getClass().getClassLoader());
    mMPCardCreator = (Binding<MPCardCreator>) linker.requestBinding("com.newrelic.rpm.util.MPCardCreator", com.newrelic.rpm.fragment.BaseDetailFragment.class, getClass().getClassLoader());
    bus = (Binding<EventBus>) linker.requestBinding("org.greenrobot.eventbus.EventBus", com.newrelic.rpm.fragment.BaseDetailFragment.class, getClass().getClassLoader());
    timeAdapter = (Binding<TimeAdapter>) linker.requestBinding("com.newrelic.rpm.adapter.TimeAdapter", com.newrelic.rpm.fragment.BaseDetailFragment.class, getClass().getClassLoader());
  }

  /** Copies all of each binding's dependencies to the given set. */
  @Override public final void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All five go into the member-injection set, and getBindings is left untouched because nothing
    // is injected through a constructor.
    injectMembersBindings.add(mGson);
    injectMembersBindings.add(mPrefs);
    injectMembersBindings.add(mMPCardCreator);
    injectMembersBindings.add(bus);
    injectMembersBindings.add(timeAdapter);
  }

  @Override public final void injectMembers(com.newrelic.rpm.fragment.BaseDetailFragment object) {
    // get() is called on every injection, so whether fragments share an instance depends on each
    // binding's own scope.
    object.mGson = mGson.get();
    object.mPrefs = mPrefs.get();
    object.mMPCardCreator = mMPCardCreator.get();
    object.bus = bus.get();
    object.timeAdapter = timeAdapter.get();
  }
}
