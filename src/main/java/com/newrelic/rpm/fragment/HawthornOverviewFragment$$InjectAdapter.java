/*
 * Dagger binding that builds the overview fragment and fills five fields. The linker resolves each
 * dependency during attach, which has to come before get or injectMembers. getDependencies lists
 * all five as members-injection dependencies so the graph can link them before use.
 */
package com.newrelic.rpm.fragment;

import android.content.ContentResolver;

import com.newrelic.rpm.dao.HawthornDAO;
import com.newrelic.rpm.preference.GlobalPreferences;
import com.newrelic.rpm.rest.QuabeDorService;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

/**
 * Supplies the overview fragment's DAO, preferences, event bus, content resolver and QuabeDor
 * service. The key strings must match the fully qualified names of the bound types.
 */
public final class HawthornOverviewFragment$$InjectAdapter extends Binding<HawthornOverviewFragment> implements MembersInjector<HawthornOverviewFragment>, Provider<HawthornOverviewFragment> {
  /**
   * Each of these bindings stays null until attach runs.
   */
  private Binding<HawthornDAO> mHawthornDAO;
  private Binding<GlobalPreferences> mPrefs;
  private Binding<EventBus> bus;
  private Binding<ContentResolver> resolver;
  private Binding<QuabeDorService> quabeDorService;

  public HawthornOverviewFragment$$InjectAdapter() {
    // The members/ key is kept apart from the provide key for the same class. The false argument
    // marks the binding as not a singleton, so each get() returns a new fragment.
    super("com.newrelic.rpm.fragment.HawthornOverviewFragment", "members/com.newrelic.rpm.fragment.HawthornOverviewFragment", false, com.newrelic.rpm.fragment.HawthornOverviewFragment.class);
  }

  @Override
  public void attach(Linker linker) {
    mHawthornDAO = (Binding<HawthornDAO>) linker.requestBinding("com.newrelic.rpm.dao.HawthornDAO", com.newrelic.rpm.fragment.HawthornOverviewFragment.class, getClass().getClassLoader());
    mPrefs = (Binding<GlobalPreferences>) linker.requestBinding("com.newrelic.rpm.preference.GlobalPreferences", com.newrelic.rpm.fragment.HawthornOverviewFragment.class, getClass().getClassLoader());
    bus = (Binding<EventBus>) linker.requestBinding("org.greenrobot.eventbus.EventBus", com.newrelic.rpm.fragment.HawthornOverviewFragment.class, getClass().getClassLoader());
    // The resolver is later used by the QuabeDor callback to store account metadata.
    resolver = (Binding<ContentResolver>) linker.requestBinding("android.content.ContentResolver", com.newrelic.rpm.fragment.HawthornOverviewFragment.class, getClass().getClassLoader());
    quabeDorService = (Binding<QuabeDorService>) linker.requestBinding("com.newrelic.rpm.rest.QuabeDorService", com.newrelic.rpm.fragment.HawthornOverviewFragment.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // getBindings stays empty because the fragment needs no constructor arguments; every
    // dependency arrives through a field.
    injectMembersBindings.add(mHawthornDAO);
    injectMembersBindings.add(mPrefs);
    injectMembersBindings.add(bus);
    injectMembersBindings.add(resolver);
    injectMembersBindings.add(quabeDorService);
  }

  @Override
  public HawthornOverviewFragment get() {
    // Built with the no-argument constructor and injected before it is returned, so callers get a
    // fragment with its fields already set.
    HawthornOverviewFragment result = new HawthornOverviewFragment();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(HawthornOverviewFragment object) {
    // Each value is read from its binding at injection time, once per injected fragment.
    object.mHawthornDAO = mHawthornDAO.get();
    object.mPrefs = mPrefs.get();
    object.bus = bus.get();
    object.resolver = resolver.get();
    object.quabeDorService = quabeDorService.get();
  }

}
