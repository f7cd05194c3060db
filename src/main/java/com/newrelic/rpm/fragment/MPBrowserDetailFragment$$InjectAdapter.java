/*
 * Builds and injects MPBrowserDetailFragment for Dagger's object graph. The constructor registers
 * the type under both its plain key and its "members/" key. attach resolves one binding for the
 * BrowserDAO field and one for the BaseDetailFragment members, and getDependencies reports both as
 * member-injection dependencies. attach must run before get or injectMembers, because both binding
 * fields stay null until it does.
 */
package com.newrelic.rpm.fragment;

import com.newrelic.rpm.dao.BrowserDAO;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Dagger Injection Adapter.
 */
public final class MPBrowserDetailFragment$$InjectAdapter extends Binding<MPBrowserDetailFragment> implements MembersInjector<MPBrowserDetailFragment>, Provider<MPBrowserDetailFragment> {
  private Binding<BrowserDAO> mBrowserDAO;
  private Binding<BaseDetailFragment> supertype;

  public MPBrowserDetailFragment$$InjectAdapter() {
    // The false flag marks the binding as not a singleton, so every get() call builds a new
    // fragment.
    super("com.newrelic.rpm.fragment.MPBrowserDetailFragment", "members/com.newrelic.rpm.fragment.MPBrowserDetailFragment", false, MPBrowserDetailFragment.class);
  }

  @Override
  public final void attach(Linker linker) {
    mBrowserDAO = (Binding<BrowserDAO>) linker.requestBinding("com.newrelic.rpm.dao.BrowserDAO", MPBrowserDetailFragment.class, getClass().getClassLoader());
    // Requests the superclass's members binding so that fields declared in BaseDetailFragment are
    // injected through the same adapter.
    supertype = (Binding<BaseDetailFragment>) linker.requestBinding("members/com.newrelic.rpm.fragment.BaseDetailFragment", MPBrowserDetailFragment.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public final void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(mBrowserDAO);
    injectMembersBindings.add(supertype);
  }

  @Override
  public final MPBrowserDetailFragment get() {
    MPBrowserDetailFragment result = new MPBrowserDetailFragment();
    injectMembers(result);
    return result;
  }

  @Override
  public final void injectMembers(MPBrowserDetailFragment object) {
    // Fills this class's own field first and then hands the same object to the superclass binding
    // for its inherited fields.
    object.mBrowserDAO = mBrowserDAO.get();
    supertype.injectMembers(object);
  }

}
