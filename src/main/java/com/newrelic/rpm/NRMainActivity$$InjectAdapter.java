/*
 * Injects NRMainActivity's dependencies through Dagger's runtime binding API. attach asks the
 * Linker for one binding per injected field plus the members binding of BaseNRActivity.
 * getDependencies reports all of these as members-injection dependencies. injectMembers copies
 * each binding's value into the matching field and then lets the superclass binding inject the
 * fields inherited from BaseNRActivity. get builds a new activity and injects it the same way; a
 * running activity gets its fields by passing itself to injectMembers.
 */
package com.newrelic.rpm;

import com.google.gson.Gson;
import com.newrelic.rpm.dao.HawthornDAO;
import com.newrelic.rpm.dao.IndexDAO;
import com.newrelic.rpm.dao.MenuDAO;
import com.newrelic.rpm.preference.GlobalPreferences;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class NRMainActivity$$InjectAdapter extends Binding<NRMainActivity>
        implements MembersInjector<NRMainActivity>, Provider<NRMainActivity> {
    private Binding<GlobalPreferences> mPrefs;
    private Binding<IndexDAO> indexDAO;
    private Binding<HawthornDAO> hawthornDAO;
    private Binding<MenuDAO> menuDAO;
    private Binding<EventBus> bus;
    private Binding<Gson> gson;
    private Binding<BaseNRActivity> supertype;

    /**
     * Registers under both the provide key and the members key of NRMainActivity. The false marks
     * the binding as not singleton.
     */
    public NRMainActivity$$InjectAdapter() {
        super("com.newrelic.rpm.NRMainActivity", "members/com.newrelic.rpm.NRMainActivity", false, NRMainActivity.class);
    }

    /**
     * Used to link the dependencies of each binding before they are used for
     * injection.
     *
     * @param linker the binding factory used to create dependencies.
     */
    @Override
    public final void attach(Linker linker) {
        // Every binding is requested by its fully qualified type name, so a type that no module
        // can provide is caught when linking rather than at injection time. BaseNRActivity is
        // requested by its members key because only its fields are injected, not an instance.
        mPrefs = (Binding<GlobalPreferences>) linker.requestBinding("com.newrelic.rpm.preference.GlobalPreferences", NRMainActivity.class, getClass().getClassLoader());
        indexDAO = (Binding<IndexDAO>) linker.requestBinding("com.newrelic.rpm.dao.IndexDAO", NRMainActivity.class, getClass().getClassLoader());
        hawthornDAO = (Binding<HawthornDAO>) linker.requestBinding("com.newrelic.rpm.dao.HawthornDAO", NRMainActivity.class, getClass().getClassLoader());
        menuDAO = (Binding<MenuDAO>) linker.requestBinding("com.newrelic.rpm.dao.MenuDAO", NRMainActivity.class, getClass().getClassLoader());
        bus = (Binding<EventBus>) linker.requestBinding("org.greenrobot.eventbus.EventBus", NRMainActivity.class, getClass().getClassLoader());
        gson = (Binding<Gson>) linker.requestBinding("com.google.gson.Gson", NRMainActivity.class, getClass().getClassLoader());
        supertype = (Binding<BaseNRActivity>) linker.requestBinding("members/com.newrelic.rpm.BaseNRActivity", NRMainActivity.class, getClass().getClassLoader(), false, true);
    }

    /**
     * Returns the direct dependencies, optionally including injections.
     *
     * @param getBindings    set to a non-null value to collect bindings.
     * @param injectMembersBindings set to a non-null value to collect injectable
     *                              bindings.
     */
    @Override
    public final void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // All seven bindings feed field injection and none feed a constructor, so getBindings is
        // left unchanged.
        injectMembersBindings.add(mPrefs);
        injectMembersBindings.add(indexDAO);
        injectMembersBindings.add(hawthornDAO);
        injectMembersBindings.add(menuDAO);
        injectMembersBindings.add(bus);
        injectMembersBindings.add(gson);
        injectMembersBindings.add(supertype);
    }

    @Override
    public final NRMainActivity get() {
        // Uses the public no-argument constructor and then fills the fields exactly as
        // injectMembers does for an existing activity.
        NRMainActivity result = new NRMainActivity();
        injectMembers(result);
        return result;
    }

    @Override
    public final void injectMembers(NRMainActivity object) {
        // Each get() asks the attached binding for its value, so attach must have run before any
        // injection.
        object.mPrefs = mPrefs.get();
        object.indexDAO = indexDAO.get();
        object.hawthornDAO = hawthornDAO.get();
        object.menuDAO = menuDAO.get();
        object.bus = bus.get();
        object.gson = gson.get();
        // The inherited BaseNRActivity fields are injected after this class's own fields.
        supertype.injectMembers(object);
    }
}
