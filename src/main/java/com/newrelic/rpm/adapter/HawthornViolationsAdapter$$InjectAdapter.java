/*
 * Lets the dagger object graph fill the four injected fields of HawthornViolationsAdapter. attach
 * resolves one binding per dependency by its class name through the linker, getDependencies
 * reports those bindings as members-injection dependencies, and injectMembers copies each
 * binding's value into the adapter's package-visible fields. attach has to run before the other
 * two, because they read the binding fields it assigns.
 */
package com.newrelic.rpm.adapter;

import com.newrelic.rpm.preference.GlobalPreferences;
import com.newrelic.rpm.rest.CdsService;
import com.newrelic.rpm.rest.HawthornService;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import org.greenrobot.eventbus.EventBus;

/**
 * A {@code Binding<HawthornViolationsAdapter>} implementation which satisfies dagger's static graph analysis.
 */
public final class HawthornViolationsAdapter$$InjectAdapter extends Binding<HawthornViolationsAdapter>
		implements MembersInjector<HawthornViolationsAdapter> {
	private Binding<HawthornService> hawthornService;
	private Binding<CdsService> cdsService;
	private Binding<GlobalPreferences> prefs;
	private Binding<EventBus> bus;

	public HawthornViolationsAdapter$$InjectAdapter() {
		// The null provide key registers this binding only as a members injector, keyed by the
		// members/ prefix plus the class name, so it can fill an existing adapter but cannot
		// construct one; false marks it as not a singleton.
		super(null, "members/com.newrelic.rpm.adapter.HawthornViolationsAdapter", false, HawthornViolationsAdapter.class);
	}

	@Override
	public final void attach(Linker linker) {
		hawthornService = (Binding<HawthornService>) linker.requestBinding("com.newrelic.rpm.rest.HawthornService", HawthornViolationsAdapter.class, getClass().getClassLoader());
		cdsService = (Binding<CdsService>) linker.requestBinding("com.newrelic.rpm.rest.CdsService", HawthornViolationsAdapter.class, getClass().getClassLoader());
		prefs = (Binding<GlobalPreferences>) linker.requestBinding("com.newrelic.rpm.preference.GlobalPreferences", HawthornViolationsAdapter.class, getClass().getClassLoader());
		bus = (Binding<EventBus>) linker.requestBinding("org.greenrobot.eventbus.EventBus", HawthornViolationsAdapter.class, getClass().getClassLoader());
	}

	@Override
	public final void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
		// Reporting all four bindings as members-injection dependencies lets the graph check that
		// each one can be resolved.
		injectMembersBindings.add(hawthornService);
		injectMembersBindings.add(cdsService);
		injectMembersBindings.add(prefs);
		injectMembersBindings.add(bus);
	}

	@Override
	public final void injectMembers(HawthornViolationsAdapter adapter) {
		adapter.hawthornService = hawthornService.get();
		adapter.cdsService = cdsService.get();
		adapter.prefs = prefs.get();
		adapter.bus = bus.get();
	}
}
