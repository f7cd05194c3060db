package com.newrelic.rpm.fragment;

import android.content.ContentResolver;

import com.newrelic.rpm.dao.MeatballzDAO;
import com.newrelic.rpm.preference.GlobalPreferences;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

/**
 * Binding which handles dependency injection for {@code MeatballzOverviewFragment}.
 */
public final class MeatballzOverviewFragment$$InjectAdapter extends Binding<MeatballzOverviewFragment> implements MembersInjector<MeatballzOverviewFragment>, Provider<MeatballzOverviewFragment> {
  /**
   * These are set in attach and stay null until then, so get and injectMembers work only after
   * linking.
   */
  private Binding<MeatballzDAO> meatballzDAO;
  private Binding<EventBus> bus;
  private Binding<GlobalPreferences> prefs;
  private Binding<ContentResolver> resolver;

  public MeatballzOverviewFragment$$InjectAdapter() {
    // Gives the provide key and the members key, marks the binding as not a singleton, and names
    // the class that requires it.
    super("com.newrelic.rpm.fragment.MeatballzOverviewFragment", "members/com.newrelic.rpm.fragment.MeatballzOverviewFragment", false, MeatballzOverviewFragment.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  @SuppressWarnings("unchecked")
  public final void attach(Linker linker) {
    meatballzDAO = (Binding<MeatballzDAO>) linker.requestBinding("com.newrelic.rpm.dao.MeatballzDAO", MeatballzOverviewFragment.class, getClass().getClassLoader());
    bus = (Binding<EventBus>) linker.requestBinding("org.greenrobot.eventbus.EventBus", MeatballzOverviewFragment.class, getClass().getClassLoader());
    prefs = (Binding<GlobalPreferences>) linker.requestBinding("com.newrelic.rpm.preference.GlobalPreferences", MeatballzOverviewFragment.class, getClass().getClassLoader());
    resolver = (Binding<ContentResolver>) linker.requestBinding("android.content.ContentResolver", MeatballzOverviewFragment.class, getClass().getClassLoader());
  }

  /**
   * Used internally to get dependencies at run time. This method should
   * not be called before {@link #attach(Linker)}.
   */
  @Override
  public final void getDependencies(Set<Binding<?>> injectMembersBindings, Set<Binding<?>> injectedFields) {
    // All four dependencies are field injections. There are no constructor dependencies, so
    // injectMembersBindings stays empty.
    injectedFields.add(meatballzDAO);
    injectedFields.add(bus);
    injectedFields.add(prefs);
    injectedFields.add(resolver);
  }

  /**
   * Returns the fully provisioned instance satisfying the contract for
   * {@code Provider<MeatballzOverviewFragment>}.
   */
  @Override
  public final MeatballzOverviewFragment get() {
    // Uses the no-argument constructor and then injects the fields. Each call returns a new
    // fragment because the binding is not a singleton.
    MeatballzOverviewFragment result = new MeatballzOverviewFragment();
    injectMembers(result);
    return result;
  }

  /**
   * Injects the dependencies into the given instance,
   * satisfying the contract for {@code MembersInjector<MeatballzOverviewFragment>}.
   */
  @Override
  public final void injectMembers(MeatballzOverviewFragment object) {
    // Each value comes from its linked binding, so whether instances are shared depends on that
    // binding's scope.
    object.meatballzDAO = meatballzDAO.get();
    object.bus = bus.get();
    object.prefs = prefs.get();
    object.resolver = resolver.get();
  }

}
