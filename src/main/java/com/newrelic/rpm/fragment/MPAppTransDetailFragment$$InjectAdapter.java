/*
 * Supplies MPAppTransDetailFragment instances and fills their injected fields through the Dagger
 * binding graph. The linker calls attach first. attach looks up, by key, the bindings for the
 * data-access object, the preferences and the card creator. getDependencies then reports those
 * bindings as members-injection dependencies. get and injectMembers dereference the stored
 * bindings, so they only work after attach has run. get builds a fragment with the no-argument
 * constructor and routes it through injectMembers, so both paths assign the same three fields.
 */
package com.newrelic.rpm.fragment;

import com.newrelic.rpm.dao.ApplicationDAO;
import com.newrelic.rpm.preference.GlobalPreferences;
import com.newrelic.rpm.util.MPCardCreator;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class MPAppTransDetailFragment$$InjectAdapter extends Binding<MPAppTransDetailFragment> implements MembersInjector<MPAppTransDetailFragment>, Provider<MPAppTransDetailFragment> {

  private Binding<ApplicationDAO> mAppDAO;
  private Binding<GlobalPreferences> mPrefs;
  private Binding<MPCardCreator> mMPCardCreator;

  public MPAppTransDetailFragment$$InjectAdapter() {
    // The false flag marks this binding as not singleton, so each get call builds a new fragment
    // rather than reusing one.
    super("com.newrelic.rpm.fragment.MPAppTransDetailFragment", "members/com.newrelic.rpm.fragment.MPAppTransDetailFragment", false, MPAppTransDetailFragment.class);
  }

  @Override
  public void attach(Linker linker) {
    mAppDAO = (Binding<ApplicationDAO>) linker.requestBinding("com.newrelic.rpm.dao.ApplicationDAO", MPAppTransDetailFragment.class, getClass().getClassLoader());
    mPrefs = (Binding<GlobalPreferences>) linker.requestBinding("com.newrelic.rpm.preference.GlobalPreferences", MPAppTransDetailFragment.class, getClass().getClassLoader());
    mMPCardCreator = (Binding<MPCardCreator>) linker.requestBinding("com.newrelic.rpm.util.MPCardCreator", MPAppTransDetailFragment.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(mAppDAO);
    injectMembersBindings.add(mPrefs);
    injectMembersBindings.add(mMPCardCreator);
  }

  @Override
  public MPAppTransDetailFragment get() {
    MPAppTransDetailFragment result = new MPAppTransDetailFragment();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(MPAppTransDetailFragment object) {
    // The fields are assigned directly, so in the fragment they must be visible to this package
    // and not private.
    object.mAppDAO = mAppDAO.get();
    object.mPrefs = mPrefs.get();
    object.mMPCardCreator = mMPCardCreator.get();
  }

}
