/*
 * Builds MeatballzStorageFragment instances for Dagger and fills their injected fields. attach
 * asks the linker for the DAO, EventBus and Gson bindings, plus the members binding of
 * BaseMeatballzTableFragment. get and injectMembers read those binding fields, so attach must run
 * before either of them. get calls the no-argument constructor and then injectMembers, which sets
 * the three fields and then lets the supertype binding inject the inherited members.
 */
package com.newrelic.rpm.fragment;

import com.google.gson.Gson;
import com.newrelic.rpm.dao.MeatballzDAO;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class MeatballzStorageFragment$$InjectAdapter extends Binding<MeatballzStorageFragment> implements MembersInjector<MeatballzStorageFragment>, Provider<MeatballzStorageFragment> {
    private Binding<MeatballzDAO> mbDAO;
    private Binding<EventBus> bus;
    private Binding<Gson> gson;
    private Binding<BaseMeatballzTableFragment> supertype;

    public MeatballzStorageFragment$$InjectAdapter() {
        // Registers two keys: the provide key, and the members key, which is the same class name
        // with a members/ prefix. It also marks the binding as not a singleton and names the class
        // it injects.
        super("com.newrelic.rpm.fragment.MeatballzStorageFragment", "members/com.newrelic.rpm.fragment.MeatballzStorageFragment", false, MeatballzStorageFragment.class);
    }

    @Override
    public void attach(Linker linker) {
        mbDAO = (Binding<MeatballzDAO>) linker.requestBinding("com.newrelic.rpm.dao.MeatballzDAO", MeatballzStorageFragment.class, getClass().getClassLoader());
        bus = (Binding<EventBus>) linker.requestBinding("org.greenrobot.eventbus.EventBus", MeatballzStorageFragment.class, getClass().getClassLoader());
        gson = (Binding<Gson>) linker.requestBinding("com.google.gson.Gson", MeatballzStorageFragment.class, getClass().getClassLoader());
        supertype = (Binding<BaseMeatballzTableFragment>) linker.requestBinding("members/com.newrelic.rpm.fragment.BaseMeatballzTableFragment", MeatballzStorageFragment.class, getClass().getClassLoader(), false, true);
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        injectMembersBindings.add(mbDAO);
        injectMembersBindings.add(bus);
        injectMembersBindings.add(gson);
        injectMembersBindings.add(supertype);
    }

    @Override
    public MeatballzStorageFragment get() {
        MeatballzStorageFragment result = new MeatballzStorageFragment();
        injectMembers(result);
        return result;
    }

    @Override
    public void injectMembers(MeatballzStorageFragment object) {
        object.mbDAO = mbDAO.get();
        object.bus = bus.get();
        object.gson = gson.get();
        supertype.injectMembers(object);
    }
}
