/*
 * Lets the Dagger object graph build an ErrorDetailFragment and fill its four injected fields. The
 * linker first calls attach, which looks up one binding for each field by its fully qualified
 * type-name key. getDependencies then reports those bindings as member-injection dependencies.
 * After that, get or injectMembers copy each binding's current value onto a fragment. attach must
 * run before injectMembers, because the binding fields stay null until it does.
 */
package com.newrelic.rpm.fragment;

import android.content.ContentResolver;

import com.newrelic.rpm.dao.ErrorEventsDAO;
import com.newrelic.rpm.preference.GlobalPreferences;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class ErrorDetailFragment$$InjectAdapter extends Binding<ErrorDetailFragment> implements MembersInjector<ErrorDetailFragment>, Provider<ErrorDetailFragment> {
  
  private Binding<ErrorEventsDAO> errorEventsDAO;
  private Binding<GlobalPreferences> mPrefs;
  private Binding<ContentResolver> resolver;
  private Binding<EventBus> bus;
  
  public ErrorDetailFragment$$InjectAdapter() {
    // The second key, prefixed with members/, serves requests that only inject fields into an
    // existing fragment; false marks this binding as not a singleton.
    super("com.newrelic.rpm.fragment.ErrorDetailFragment", "members/com.newrelic.rpm.fragment.ErrorDetailFragment", false, ErrorDetailFragment.class);
  }
  
  @Override
  public final void attach(Linker linker) {
    errorEventsDAO = (Binding<ErrorEventsDAO>)linker.requestBinding("com.newrelic.rpm.dao.ErrorEventsDAO", ErrorDetailFragment.class, getClass().getClassLoader());
    mPrefs = (Binding<GlobalPreferences>)linker.requestBinding("com.newrelic.rpm.preference.GlobalPreferences", ErrorDetailFragment.class, getClass().getClassLoader());
    resolver = (Binding<ContentResolver>)linker.requestBinding("android.content.ContentResolver", ErrorDetailFragment.class, getClass().getClassLoader());
    bus = (Binding<EventBus>)linker.requestBinding("org.greenrobot.eventbus.EventBus", ErrorDetailFragment.class, getClass().getClassLoader());
  }
  
  @Override
  public final void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectBindings) {
    // All four are added to injectBindings and none to getBindings, because they feed fields
    // rather than constructor arguments.
    injectBindings.add(errorEventsDAO);
    injectBindings.add(mPrefs);
    injectBindings.add(resolver);
    injectBindings.add(bus);
  }
  
  @Override
  public final ErrorDetailFragment get() {
    // The fragment is built with its no-argument constructor and then gets exactly the same field
    // injection as an instance created elsewhere.
    ErrorDetailFragment result = new ErrorDetailFragment();
    injectMembers(result);
    return result;
  }
  
  @Override
  public final void injectMembers(ErrorDetailFragment object) {
    object.errorEventsDAO = errorEventsDAO.get();
    object.mPrefs = mPrefs.get();
    object.resolver = resolver.get();
    object.bus = bus.get();
  }
  
}
