/*
 * Creates MPAppDetailFragment instances and fills their injected fields for Dagger. attach asks
 * the Linker for the ApplicationDAO, ContentResolver and BaseDetailFragment members bindings, and
 * getDependencies reports all three. The adapter needs attach to run before get or injectMembers,
 * because until then the three binding fields are null.
 */
package com.newrelic.rpm.fragment;

import android.content.ContentResolver;

import com.newrelic.rpm.dao.ApplicationDAO;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class MPAppDetailFragment$$InjectAdapter extends Binding<MPAppDetailFragment> implements MembersInjector<MPAppDetailFragment>, Provider<MPAppDetailFragment> {
  private Binding<ApplicationDAO> appDAO;
  private Binding<ContentResolver> resolver;
  private Binding<BaseDetailFragment> supertype;

  public MPAppDetailFragment$$InjectAdapter() {
    // The false flag marks this binding as not a singleton, so each get call builds a new
    // fragment.
    super("com.newrelic.rpm.fragment.MPAppDetailFragment", "members/com.newrelic.rpm.fragment.MPAppDetailFragment", false, MPAppDetailFragment.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    appDAO = (Binding<ApplicationDAO>) linker.requestBinding("com.newrelic.rpm.dao.ApplicationDAO", MPAppDetailFragment.class, getClass().getClassLoader());
    resolver = (Binding<ContentResolver>) linker.requestBinding("android.content.ContentResolver", MPAppDetailFragment.class, getClass().getClassLoader());
    // This is a members-only binding, so it injects the fields declared on BaseDetailFragment into
    // the same object rather than providing a new one.
    supertype = (Binding<BaseDetailFragment>) linker.requestBinding("members/com.newrelic.rpm.fragment.BaseDetailFragment", MPAppDetailFragment.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All three are members-injection dependencies; the getBindings set is left untouched, because
    // get only calls the no-arg constructor.
    injectMembersBindings.add(appDAO);
    injectMembersBindings.add(resolver);
    injectMembersBindings.add(supertype);
  }

  @Override
  public MPAppDetailFragment get() {
    MPAppDetailFragment result = new MPAppDetailFragment();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(MPAppDetailFragment object) {
    object.appDAO = appDAO.get();
    object.resolver = resolver.get();
    // Subclass fields are set before the superclass members, so fields declared in
    // BaseDetailFragment are filled last.
    supertype.injectMembers(object);
  }

}
