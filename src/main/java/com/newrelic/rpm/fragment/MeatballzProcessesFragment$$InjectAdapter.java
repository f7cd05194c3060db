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
 * A {@code dagger.internal.Binding<MeatballzProcessesFragment>} which injects the fields annotated with {@code javax.inject.Inject},
 * and invokes the no-argument and any {@code javax.inject.Inject} methods of {@code com.newrelic.rpm.fragment.MeatballzProcessesFragment}.
 */
public final class MeatballzProcessesFragment$$InjectAdapter extends Binding<MeatballzProcessesFragment> implements MembersInjector<MeatballzProcessesFragment>, Provider<MeatballzProcessesFragment> {
  private Binding<MeatballzDAO> mbDAO;
  private Binding<EventBus> bus;
  private Binding<Gson> gson;
  private Binding<BaseMeatballzTableFragment> supertype;

  /** Creates a new binding to {@code com.newrelic.rpm.fragment.MeatballzProcessesFragment}. */
  public MeatballzProcessesFragment$$InjectAdapter() {
    // The arguments are the provide key, the members-injection key and a flag marking the binding
    // as not a singleton.
    super("com.newrelic.rpm.fragment.MeatballzProcessesFragment", "members/com.newrelic.rpm.fragment.MeatballzProcessesFragment", false, MeatballzProcessesFragment.class);
  }

  /** Used internally to link bindings/providers together at run time according to their dependency graph. */
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    mbDAO = (Binding<MeatballzDAO>) linker.requestBinding("com.newrelic.rpm.dao.MeatballzDAO", MeatballzProcessesFragment.class, getClass().getClassLoader());
    bus = (Binding<EventBus>) linker.requestBinding("org.greenrobot.eventbus.EventBus", MeatballzProcessesFragment.class, getClass().getClassLoader());
    gson = (Binding<Gson>) linker.requestBinding("com.google.gson.Gson", MeatballzProcessesFragment.class, getClass().getClassLoader());
    // The base class is bound through its members key so that its own injected fields are filled
    // as well. The false flag allows that class to have no injections of its own.
    supertype = (Binding<BaseMeatballzTableFragment>) linker.requestBinding("members/com.newrelic.rpm.fragment.BaseMeatballzTableFragment", MeatballzProcessesFragment.class, getClass().getClassLoader(), false, true);
  }

  /** Used internally to collect dependencies at run time. */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All four are member-injection dependencies. None are needed for construction, which uses the
    // no-argument constructor.
    injectMembersBindings.add(mbDAO);
    injectMembersBindings.add(bus);
    injectMembersBindings.add(gson);
    injectMembersBindings.add(supertype);
  }

  /** Returns a fully-injected instance of this class. */
  @Override
  public MeatballzProcessesFragment get() {
    MeatballzProcessesFragment result = new MeatballzProcessesFragment();
    injectMembers(result);
    return result;
  }

  /** Injects any {@code javax.inject.Inject} annotated fields in the given instance, as well as any inherited fields, which the implementation is not responsible for injecting. */
  @Override
  public void injectMembers(MeatballzProcessesFragment object) {
    object.mbDAO = mbDAO.get();
    object.bus = bus.get();
    object.gson = gson.get();
    // This class's fields are set first, then the inherited fields are injected through the
    // supertype binding.
    supertype.injectMembers(object);
  }
}
