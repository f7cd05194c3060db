/*
 * Members-only Dagger binding that fills BaseAppTransFragment's Gson, GlobalPreferences,
 * MPCardCreator and EventBus fields on an instance that already exists. attach looks up one
 * binding for each type by its class-name key. getDependencies reports all four as member
 * dependencies. injectMembers copies each binding's get result into the matching field. Subclass
 * adapters such as AppTransListFragment's reach this class through its "members/" key, and attach
 * must run before injectMembers.
 */
package com.newrelic.rpm.fragment;

import com.google.gson.Gson;
import com.newrelic.rpm.preference.GlobalPreferences;
import com.newrelic.rpm.util.MPCardCreator;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import org.greenrobot.eventbus.EventBus;

public final class BaseAppTransFragment$$InjectAdapter extends Binding<BaseAppTransFragment> implements MembersInjector<BaseAppTransFragment> {
  private Binding<Gson> mGson;
  private Binding<GlobalPreferences> mPrefs;
  private Binding<MPCardCreator> mMPCardCreator;
  private Binding<EventBus> bus;

  public BaseAppTransFragment$$InjectAdapter() {
    // The null provide key means this binding can only inject into an existing instance and offers
    // no way to build one.
    super(null, "members/com.newrelic.rpm.fragment.BaseAppTransFragment", false, BaseAppTransFragment.class);
  }

  @Override
  public final void attach(Linker linker) {
    mGson = (Binding<Gson>) linker.requestBinding("com.google.gson.Gson", BaseAppTransFragment.class, getClass().getClassLoader());
    mPrefs = (Binding<GlobalPreferences>) linker.requestBinding("com.newrelic.rpm.preference.GlobalPreferences", BaseAppTransFragment.class, getClass().getClassLoader());
    mMPCardCreator = (Binding<MPCardCreator>) linker.requestBinding("com.newrelic.rpm.util.MPCardCreator", BaseAppTransFragment.class, getClass().getClassLoader());
    bus = (Binding<EventBus>) linker.requestBinding("org.greenrobot.eventbus.EventBus", BaseAppTransFragment.class, getClass().getClassLoader());
  }

  @Override
  public final void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All four are field injections, so getBindings gets nothing.
    injectMembersBindings.add(mGson);
    injectMembersBindings.add(mPrefs);
    injectMembersBindings.add(mMPCardCreator);
    injectMembersBindings.add(bus);
  }

  @Override
  public final void injectMembers(BaseAppTransFragment object) {
    // Each field receives whatever its binding's get returns, and whether that object is shared or
    // new depends on how the binding is provided.
    object.mGson = mGson.get();
    object.mPrefs = mPrefs.get();
    object.mMPCardCreator = mMPCardCreator.get();
    object.bus = bus.get();
  }

}
