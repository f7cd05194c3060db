/*
 * Creates MPAppTransOverviewFragment instances and injects them in two layers. First it sets the
 * fragment's own mAppDAO field, then it fills the fields declared by BaseAppTransFragment through
 * that class's members binding. attach must run first to resolve both bindings. getDependencies
 * reports them to the linker, and get builds a fragment with the no-argument constructor and then
 * calls injectMembers.
 */
package com.newrelic.rpm.fragment;

import com.newrelic.rpm.dao.ApplicationDAO;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class MPAppTransOverviewFragment$$InjectAdapter extends Binding<MPAppTransOverviewFragment> implements MembersInjector<MPAppTransOverviewFragment>, Provider<MPAppTransOverviewFragment> {

  private Binding<ApplicationDAO> mAppDAO;
  private Binding<BaseAppTransFragment> supertype;

  public MPAppTransOverviewFragment$$InjectAdapter() {
    super("com.newrelic.rpm.fragment.MPAppTransOverviewFragment", "members/com.newrelic.rpm.fragment.MPAppTransOverviewFragment", false, MPAppTransOverviewFragment.class);
  }

  @Override
  public void attach(Linker linker) {
    mAppDAO = (Binding<ApplicationDAO>) linker.requestBinding("com.newrelic.rpm.dao.ApplicationDAO", MPAppTransOverviewFragment.class, getClass().getClassLoader());
    // The members/ key requests field injection only for the superclass, not a provider of
    // BaseAppTransFragment instances.
    supertype = (Binding<BaseAppTransFragment>) linker.requestBinding("members/com.newrelic.rpm.fragment.BaseAppTransFragment", MPAppTransOverviewFragment.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(mAppDAO);
    injectMembersBindings.add(supertype);
  }

  @Override
  public MPAppTransOverviewFragment get() {
    MPAppTransOverviewFragment result = new MPAppTransOverviewFragment();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(MPAppTransOverviewFragment object) {
    object.mAppDAO = mAppDAO.get();
    // Delegating fills the injected fields that BaseAppTransFragment declares; without this call
    // they would remain null.
    supertype.injectMembers(object);
  }

}
