/*
 * Dagger 1 binding that constructs KpiChartsFragment instances and injects six fields: an
 * MPCardCreator, a CdsDAO, an EventBus, the ContentResolver, GlobalPreferences and a TimeAdapter.
 * The linker calls attach, which requests one binding per field type by fully qualified class
 * name. getDependencies reports these as member-injection dependencies, and injectMembers then
 * reads each binding into the matching field. get creates the fragment with its no-argument
 * constructor and injects it before returning it.
 */
package com.newrelic.rpm.fragment;

import android.content.ContentResolver;

import com.newrelic.rpm.adapter.TimeAdapter;
import com.newrelic.rpm.dao.CdsDAO;
import com.newrelic.rpm.preference.GlobalPreferences;
import com.newrelic.rpm.util.MPCardCreator;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

/**
 *
 * Compile-time injector for {@link com.newrelic.rpm.fragment.KpiChartsFragment}
 * which allows for proper injection of class fields
 * 
 *
 */
public final class KpiChartsFragment$$InjectAdapter
    extends Binding<KpiChartsFragment>
    implements Provider<KpiChartsFragment>, MembersInjector<KpiChartsFragment> {


  private Binding<MPCardCreator> cardCreator;
  private Binding<CdsDAO> cdsDAO;
  private Binding<EventBus> bus;
  private Binding<ContentResolver> resolver;
  private Binding<GlobalPreferences> prefs;
  private Binding<TimeAdapter> timeAdapter;

  public KpiChartsFragment$$InjectAdapter() {
    // false marks this as a non-singleton binding, and get builds a new fragment on every call.
    super("com.newrelic.rpm.fragment.KpiChartsFragment", "members/com.newrelic.rpm.fragment.KpiChartsFragment", false, KpiChartsFragment.class);
  }

  @Override
  public void attach(Linker linker) {
    cardCreator = (Binding<MPCardCreator>) linker.requestBinding("com.newrelic.rpm.util.MPCardCreator", KpiChartsFragment.class, getClass().getClassLoader());
    cdsDAO = (Binding<CdsDAO>) linker.requestBinding("com.newrelic.rpm.dao.CdsDAO", KpiChartsFragment.class, getClass().getClassLoader());
    bus = (Binding<EventBus>) linker.requestBinding("org.greenrobot.eventbus.EventBus", KpiChartsFragment.class, getClass().getClassLoader());
    // EventBus and ContentResolver are requested by their library class names, so the object graph
    // must provide bindings under exactly these keys.
    resolver = (Binding<ContentResolver>) linker.requestBinding("android.content.ContentResolver", KpiChartsFragment.class, getClass().getClassLoader());
    prefs = (Binding<GlobalPreferences>) linker.requestBinding("com.newrelic.rpm.preference.GlobalPreferences", KpiChartsFragment.class, getClass().getClassLoader());
    timeAdapter = (Binding<TimeAdapter>) linker.requestBinding("com.newrelic.rpm.adapter.TimeAdapter", KpiChartsFragment.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(cardCreator);
    injectMembersBindings.add(cdsDAO);
    injectMembersBindings.add(bus);
    injectMembersBindings.add(resolver);
    injectMembersBindings.add(prefs);
    injectMembersBindings.add(timeAdapter);
  }

  @Override
  public KpiChartsFragment get() {
    KpiChartsFragment result = new KpiChartsFragment();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(KpiChartsFragment object) {
    // Each field receives whatever its bound provider returns for that key; this fails with a null
    // binding if attach has not run.
    object.cardCreator = cardCreator.get();
    object.cdsDAO = cdsDAO.get();
    object.bus = bus.get();
    object.resolver = resolver.get();
    object.prefs = prefs.get();
    object.timeAdapter = timeAdapter.get();
  }

}
