/*
 * Dagger binding that creates AccountFragment and fills its fields: attach asks the linker for
 * five bindings by class-name key, getDependencies reports them as members-injection dependencies,
 * and injectMembers copies one instance from each into the matching fragment field. attach must
 * run before get or injectMembers, since the binding fields are null until then.
 */
package com.newrelic.rpm.fragment.login;

import android.content.ContentResolver;

import com.newrelic.rpm.dao.LoginDAO;
import com.newrelic.rpm.preference.GlobalPreferences;
import com.newrelic.rpm.rest.DeviceService;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

/**
 * Injection class to get instances of classes. Has entries for all instances that need to be
 * injected.
 */
@SuppressWarnings("all")
public final class AccountFragment$$InjectAdapter extends Binding<AccountFragment> implements MembersInjector<AccountFragment>, Provider<AccountFragment> {
    /**
     * Each holds the linked binding for the fragment field of the same name.
     */
    private Binding<GlobalPreferences> mPrefs;
    private Binding<ContentResolver> mResolver;
    private Binding<DeviceService> mDeviceApi;
    private Binding<LoginDAO> loginDAO;
    private Binding<EventBus> mBus;

    public AccountFragment$$InjectAdapter() {
        // The second key, with the members/ prefix, is the members-injection key; false marks the
        // binding as not a singleton.
        super("com.newrelic.rpm.fragment.login.AccountFragment", "members/com.newrelic.rpm.fragment.login.AccountFragment", false, AccountFragment.class);
    }

    /**
     * Links bindings at configuration time.
     */
    @Override public final void attach(Linker linker) {
        // The fragment class is passed as what requires each binding, and this class's loader is
        // used to look the key up.
        mPrefs = (Binding<GlobalPreferences>) linker.requestBinding("com.newrelic.rpm.preference.GlobalPreferences", AccountFragment.class, getClass().getClassLoader());
        mResolver = (Binding<ContentResolver>) linker.requestBinding("android.content.ContentResolver", AccountFragment.class, getClass().getClassLoader());
        mDeviceApi = (Binding<DeviceService>) linker.requestBinding("com.newrelic.rpm.rest.DeviceService", AccountFragment.class, getClass().getClassLoader());
        loginDAO = (Binding<LoginDAO>) linker.requestBinding("com.newrelic.rpm.dao.LoginDAO", AccountFragment.class, getClass().getClassLoader());
        mBus = (Binding<EventBus>) linker.requestBinding("org.greenrobot.eventbus.EventBus", AccountFragment.class, getClass().getClassLoader());
    }

    /**
     * Adds dependencies to the bindings being loaded.
     */
    @Override public final void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // Nothing goes into getBindings, since the fragment is built with its no-argument
        // constructor and takes no constructor arguments.
        injectMembersBindings.add(mPrefs);
        injectMembersBindings.add(mResolver);
        injectMembersBindings.add(mDeviceApi);
        injectMembersBindings.add(loginDAO);
        injectMembersBindings.add(mBus);
    }

    /**
     * Creates a new instance and injects its members.
     */
    @Override public final AccountFragment get() {
        // Not a singleton, so each call builds a new fragment before injecting it.
        AccountFragment result = new AccountFragment();
        injectMembers(result);
        return (result);
    }

    /**
     * Injects the fields in the given instance.
     */
    @Override public final void injectMembers(AccountFragment object) {
        object.mPrefs = mPrefs.get();
        object.mResolver = mResolver.get();
        object.mDeviceApi = mDeviceApi.get();
        object.loginDAO = loginDAO.get();
        object.mBus = mBus.get();
    }

}
