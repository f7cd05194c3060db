/*
 * Dagger binding that both creates an AppTransListFragment and fills its injected fields. attach
 * asks the Linker for the ApplicationDAO binding and for the members-only binding of
 * BaseAppTransFragment. getDependencies reports both as member dependencies. get builds the
 * fragment with its no-argument constructor and then runs injectMembers. attach has to run before
 * get or injectMembers, because both binding fields stay null until then.
 */
package com.newrelic.rpm.fragment;

import com.newrelic.rpm.dao.ApplicationDAO;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class AppTransListFragment$$InjectAdapter extends Binding<AppTransListFragment> implements Provider<AppTransListFragment>, MembersInjector<AppTransListFragment> {
    private Binding<BaseAppTransFragment> supertype;
    private Binding<ApplicationDAO> mAppDAO;

    public AppTransListFragment$$InjectAdapter() {
        // The false flag marks the binding as not a singleton, so each get call returns a new
        // fragment.
        super("com.newrelic.rpm.fragment.AppTransListFragment", "members/com.newrelic.rpm.fragment.AppTransListFragment", false, AppTransListFragment.class);
    }

    @Override
    public final void attach(Linker linker) {
        mAppDAO = (Binding<ApplicationDAO>) linker.requestBinding("com.newrelic.rpm.dao.ApplicationDAO", AppTransListFragment.class, getClass().getClassLoader());
        // Requests the superclass's "members/" key, so the base fields are injected into this
        // instance without building a separate BaseAppTransFragment.
        supertype = (Binding<BaseAppTransFragment>) linker.requestBinding("members/com.newrelic.rpm.fragment.BaseAppTransFragment", AppTransListFragment.class, getClass().getClassLoader(), false, true);
    }

    @Override
    public final void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // Both dependencies go into the members set, and getBindings stays empty because the
        // constructor takes no injected arguments.
        injectMembersBindings.add(mAppDAO);
        injectMembersBindings.add(supertype);
    }

    @Override
    public final AppTransListFragment get() {
        AppTransListFragment result = new AppTransListFragment();
        injectMembers(result);
        return result;
    }

    @Override
    public final void injectMembers(AppTransListFragment object) {
        // The subclass field is set first, and then the supertype binding fills the fields
        // declared in BaseAppTransFragment.
        object.mAppDAO = mAppDAO.get();
        supertype.injectMembers(object);
    }

}
