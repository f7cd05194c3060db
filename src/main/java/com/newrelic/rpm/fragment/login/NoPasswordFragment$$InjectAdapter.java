/*
 * Lets Dagger build a NoPasswordFragment and inject its two fields, preferences and a LoginDAO.
 * attach resolves both bindings by class name, getDependencies reports them for members injection,
 * and get creates a new fragment and runs injectMembers on it. attach must run first, or the
 * bindings are still null.
 */
package com.newrelic.rpm.fragment.login;

import com.newrelic.rpm.dao.LoginDAO;
import com.newrelic.rpm.preference.GlobalPreferences;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Dagger binding that creates and injects NoPasswordFragment.
 */
public final class NoPasswordFragment$$InjectAdapter extends Binding<NoPasswordFragment> implements MembersInjector<NoPasswordFragment>, Provider<NoPasswordFragment> {
  private Binding<GlobalPreferences> mPrefs;
  private Binding<LoginDAO> loginDAO;

  public NoPasswordFragment$$InjectAdapter() {
    // false marks the binding as non-singleton, so each get yields a new fragment.
    super("com.newrelic.rpm.fragment.login.NoPasswordFragment", "members/com.newrelic.rpm.fragment.login.NoPasswordFragment", false, NoPasswordFragment.class);
  }

  @Override
  public final void attach(Linker linker) {
    mPrefs = (Binding<GlobalPreferences>) linker.requestBinding("com.newrelic.rpm.preference.GlobalPreferences", NoPasswordFragment.class, getClass().getClassLoader());
    loginDAO = (Binding<LoginDAO>) linker.requestBinding("com.newrelic.rpm.dao.LoginDAO", NoPasswordFragment.class, getClass().getClassLoader());
  }

  @Override
  public final void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(mPrefs);
    injectMembersBindings.add(loginDAO);
  }

  @Override
  public final NoPasswordFragment get() {
    NoPasswordFragment result = new NoPasswordFragment();
    injectMembers(result);
    return result;
  }

  @Override
  public final void injectMembers(NoPasswordFragment object) {
    object.mPrefs = mPrefs.get();
    object.loginDAO = loginDAO.get();
  }
}
