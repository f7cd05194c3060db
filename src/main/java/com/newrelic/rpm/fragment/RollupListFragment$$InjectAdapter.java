package com.newrelic.rpm.fragment;

import android.content.ContentResolver;

import com.newrelic.rpm.dao.IndexDAO;
import com.newrelic.rpm.model.login.NRAccount;
import com.newrelic.rpm.preference.GlobalPreferences;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

/**
 * A {@code Binding<RollupListFragment>} implementation which injects the fields of
 * {@code RollupListFragment} and of its supertype.
 */
public final class RollupListFragment$$InjectAdapter extends Binding<RollupListFragment>
    implements MembersInjector<RollupListFragment>, Provider<RollupListFragment> {
  private Binding<IndexDAO> indexDAO;
  private Binding<GlobalPreferences> mPrefs;
  private Binding<NRAccount> currentAccount;
  private Binding<EventBus> bus;
  private Binding<ContentResolver> resolver;
  private Binding<BaseFavoriteLabelRollupFragment> supertype;

  public RollupListFragment$$InjectAdapter() {
    // get() always builds a new fragment; the two keys identify the provided type and its member
    // injection.
    super("com.newrelic.rpm.fragment.RollupListFragment", "members/com.newrelic.rpm.fragment.RollupListFragment", false, RollupListFragment.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @SuppressWarnings("unchecked")
  @Override
  public void attach(Linker linker) {
    // Each key string must match the fully qualified type of the matching @Inject field, so
    // renaming or moving one of these classes means updating the string.
    indexDAO = (Binding<IndexDAO>) linker.requestBinding("com.newrelic.rpm.dao.IndexDAO", RollupListFragment.class, getClass().getClassLoader());
    mPrefs = (Binding<GlobalPreferences>) linker.requestBinding("com.newrelic.rpm.preference.GlobalPreferences", RollupListFragment.class, getClass().getClassLoader());
    currentAccount = (Binding<NRAccount>) linker.requestBinding("com.newrelic.rpm.model.login.NRAccount", RollupListFragment.class, getClass().getClassLoader());
    bus = (Binding<EventBus>) linker.requestBinding("org.greenrobot.eventbus.EventBus", RollupListFragment.class, getClass().getClassLoader());
    resolver = (Binding<ContentResolver>) linker.requestBinding("android.content.ContentResolver", RollupListFragment.class, getClass().getClassLoader());
    // The members/ key links only the supertype's field injection, so no
    // BaseFavoriteLabelRollupFragment is ever constructed.
    supertype = (Binding<BaseFavoriteLabelRollupFragment>) linker.requestBinding("members/com.newrelic.rpm.fragment.BaseFavoriteLabelRollupFragment", RollupListFragment.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally to collect the transitive dependencies of this injection.
   */
  @Override
  public void getDependencies(Set<Binding<?>> get, Set<Binding<?>> injectMembers) {
    // Every dependency goes into injectMembers because all of them are fields; no constructor
    // arguments exist, so get is left empty.
    injectMembers.add(indexDAO);
    injectMembers.add(mPrefs);
    injectMembers.add(currentAccount);
    injectMembers.add(bus);
    injectMembers.add(resolver);
    injectMembers.add(supertype);
  }

  /**
   * Returns a fully injected instance of this object.
   */
  @Override
  public RollupListFragment get() {
    RollupListFragment result = new RollupListFragment();
    injectMembers(result);
    return result;
  }

  /**
   * Injects the members of {@code object} with fields required to satisfy this implementation's
   * dependencies. The supertype's dependencies are injected after this type's own.
   */
  @Override
  public void injectMembers(RollupListFragment object) {
    // attach must have run first, or these bindings are still null.
    object.indexDAO = indexDAO.get();
    object.mPrefs = mPrefs.get();
    object.currentAccount = currentAccount.get();
    object.bus = bus.get();
    object.resolver = resolver.get();
    supertype.injectMembers(object);
  }
}
