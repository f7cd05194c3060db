/*
 * Connects DAOModule to a Dagger object graph by contributing one provides binding per DAO
 * interface, each keyed by that interface's fully qualified name. Every nested adapter follows the
 * same sequence. attach() asks the Linker for the bindings of its dependencies and stores them in
 * fields. getDependencies() reports those same bindings to the graph. get() reads each
 * dependency's current value and hands them to the matching DAOModule factory method. attach()
 * must run before the other two, because the dependency fields stay null until it does. All
 * adapters made in one getBindings call share the single DAOModule instance passed in.
 */
package com.newrelic.rpm.module;

import android.content.ContentResolver;

import com.google.gson.Gson;
import com.newrelic.rpm.dao.ApplicationDAO;
import com.newrelic.rpm.dao.BrowserDAO;
import com.newrelic.rpm.dao.CdsDAO;
import com.newrelic.rpm.dao.ErrorEventsDAO;
import com.newrelic.rpm.dao.HawthornDAO;
import com.newrelic.rpm.dao.IndexDAO;
import com.newrelic.rpm.dao.LoginDAO;
import com.newrelic.rpm.dao.MeatballzDAO;
import com.newrelic.rpm.dao.MenuDAO;
import com.newrelic.rpm.dao.MobileDAO;
import com.newrelic.rpm.dao.PluginDAO;
import com.newrelic.rpm.dao.PortalDAO;
import com.newrelic.rpm.dao.ServerDAO;
import com.newrelic.rpm.dao.SyntheticsDAO;
import com.newrelic.rpm.dao.TransactionDAO;
import com.newrelic.rpm.preference.GlobalPreferences;
import com.newrelic.rpm.rest.AlertService;
import com.newrelic.rpm.rest.AppDetailService;
import com.newrelic.rpm.rest.BrowserDetailService;
import com.newrelic.rpm.rest.CdsService;
import com.newrelic.rpm.rest.CoreService;
import com.newrelic.rpm.rest.DeviceService;
import com.newrelic.rpm.rest.HawthornService;
import com.newrelic.rpm.rest.InsightsService;
import com.newrelic.rpm.rest.LoginService;
import com.newrelic.rpm.rest.MeatballzService;
import com.newrelic.rpm.rest.MobileDetailService;
import com.newrelic.rpm.rest.QuabeDorService;
import com.newrelic.rpm.rest.PapiService;
import com.newrelic.rpm.rest.PluginDetailService;
import com.newrelic.rpm.rest.PortalService;
import com.newrelic.rpm.rest.ServerDetailService;
import com.newrelic.rpm.rest.SyntheticsService;
import com.newrelic.rpm.rest.TransactionDetailService;

import dagger.internal.Binding;
import dagger.internal.BindingsGroup;
import dagger.internal.Linker;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

/**
 * Describes DAOModule to the graph: which classes it serves as members-injection entry points,
 * which modules it pulls in, and, through getBindings, which DAO types it provides.
 */
public final class DAOModule$$ModuleAdapter extends ModuleAdapter<DAOModule> {

/**
 * The "members/" prefix makes each entry a members-injection key: the named activity, fragment or
 * service has its fields injected from the graph, rather than being provided as an instance.
 */
private static final String[] INJECTS = { "members/com.newrelic.rpm.fragment.GenericListFragment", "members/com.newrelic.rpm.fragment.login.LoginFragment", "members/com.newrelic.rpm.fragment.login.EditTextLoginFragment", "members/com.newrelic.rpm.NRStartupActivity", "members/com.newrelic.rpm.fragment.login.NoPasswordFragment", "members/com.newrelic.rpm.service.GCMRegisterService", "members/com.newrelic.rpm.service.NRHawthornAcknowledgeService", "members/com.newrelic.rpm.fragment.CrashDetailFragment", "members/com.newrelic.rpm.fragment.CrashListFragment", "members/com.newrelic.rpm.fragment.SyntheticsDetailFragment", "members/com.newrelic.rpm.fragment.ErrorDetailFragment", "members/com.newrelic.rpm.fragment.SyntheticsDetailFragment", "members/com.newrelic.rpm.fragment.MeatballzComputeFragment", "members/com.newrelic.rpm.NRAppTransActivity", "members/com.newrelic.rpm.fragment.AppTransListFragment", "members/com.newrelic.rpm.fragment.IncidentsListFragment", "members/com.newrelic.rpm.fragment.MeatballzProcessesFragment", "members/com.newrelic.rpm.fragment.NavigationDrawerFragment", "members/com.newrelic.rpm.fragment.login.AccountFragment", "members/com.newrelic.rpm.fragment.IncidentsListFragment", "members/com.newrelic.rpm.fragment.MeatballzEventsFragment", "members/com.newrelic.rpm.fragment.NavigationDrawerFragment", "members/com.newrelic.rpm.NRMeatballzActivity", "members/com.newrelic.rpm.fragment.LabelsFragment", "members/com.newrelic.rpm.fragment.RollupListFragment", "members/com.newrelic.rpm.fragment.FilteredListFragment", "members/com.newrelic.rpm.fragment.HawthornEventLogListFragment", "members/com.newrelic.rpm.fragment.HawthornOverviewFragment", "members/com.newrelic.rpm.fragment.HawthornOpenIncidentsListFragment", "members/com.newrelic.rpm.fragment.HawthornViolationsListFragment", "members/com.newrelic.rpm.fragment.MPAppDetailFragment", "members/com.newrelic.rpm.fragment.MPTransactionDetailFragment", "members/com.newrelic.rpm.fragment.HawthornAllIncidentsListFragment", "members/com.newrelic.rpm.fragment.MPBrowserDetailFragment", "members/com.newrelic.rpm.fragment.MPMobileDetailFragment", "members/com.newrelic.rpm.fragment.MPServerDetailFragment", "members/com.newrelic.rpm.fragment.FilteredListFragment", "members/com.newrelic.rpm.fragment.MPPluginDetailFragment", "members/com.newrelic.rpm.NRMainActivity", "members/com.newrelic.rpm.fragment.MPPluginDetailFragment", "members/com.newrelic.rpm.fragment.MeatballzGroupByFragment", "members/com.newrelic.rpm.fragment.SyntheticsFailureDetailFragment", "members/com.newrelic.rpm.fragment.MPAppTransDetailFragment", "members/com.newrelic.rpm.fragment.MPAppTransOverviewFragment", "members/com.newrelic.rpm.fragment.MeatballzFilterFragment", "members/com.newrelic.rpm.fragment.MeatballzOverviewFragment", "members/com.newrelic.rpm.fragment.MeatballzHostsFragment", "members/com.newrelic.rpm.fragment.MeatballzNetworkFragment", "members/com.newrelic.rpm.fragment.MeatballzStorageFragment", "members/com.newrelic.rpm.fragment.KpiChartsFragment", "members/com.newrelic.rpm.fragment.HealthMapListFragment", "members/com.newrelic.rpm.fragment.HealthmapFilterListFragment", };
/**
 * Empty, so this module injects no static fields.
 */
private static final Class<?>[] STATIC_INJECTIONS = {  };
/**
 * getBindings contributes none of the keys the adapters below request (EventBus, ContentResolver,
 * Gson, GlobalPreferences and the REST services), so those must be resolved from other bindings in
 * the graph that these included modules join.
 */
private static final Class<?>[] INCLUDES = { UtilityModule.class, InsightsModule.class, ApiServicesModule.class, CacheModule.class, };

public DAOModule$$ModuleAdapter() {
// The boolean flags in order. overrides is false, so these bindings do not replace others with the
// same key. complete is true, so a dependency that nothing in the graph binds is an error. library
// is true, so bindings that no entry point uses are not reported.
super(com.newrelic.rpm.module.DAOModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, true, true);
}

/**
 * Each DAO key gets exactly one adapter, and all of them hold the module passed here. Keys are
 * plain strings, so a key that differs from the fully qualified type a consumer asks for leaves
 * that consumer unresolved, and the compiler cannot catch the mismatch.
 */
@Override
public void getBindings(BindingsGroup map, DAOModule module) {
map.contributeProvidesBinding("com.newrelic.rpm.dao.LoginDAO", new ProvideLoginDAOProvidesAdapter(module));
map.contributeProvidesBinding("com.newrelic.rpm.dao.SyntheticsDAO", new ProvideSyntheticsDAOProvidesAdapter(module));
map.contributeProvidesBinding("com.newrelic.rpm.dao.HawthornDAO", new ProvideHawthornDAOProvidesAdapter(module));
map.contributeProvidesBinding("com.newrelic.rpm.dao.ApplicationDAO", new ProvideApplicationDAOProvidesAdapter(module));
map.contributeProvidesBinding("com.newrelic.rpm.dao.MenuDAO", new ProvideMenuDAOProvidesAdapter(module));
map.contributeProvidesBinding("com.newrelic.rpm.dao.MobileDAO", new ProvideMobileDAOProvidesAdapter(module));
map.contributeProvidesBinding("com.newrelic.rpm.dao.ServerDAO", new ProvideServerDAOProvidesAdapter(module));
map.contributeProvidesBinding("com.newrelic.rpm.dao.TransactionDAO", new ProvideTransactionDAOProvidesAdapter(module));
map.contributeProvidesBinding("com.newrelic.rpm.dao.PluginDAO", new ProvidePluginDAOProvidesAdapter(module));
map.contributeProvidesBinding("com.newrelic.rpm.dao.BrowserDAO", new ProvideBrowserDAOProvidesAdapter(module));
// The key follows the return type IndexDAO, while the factory is named providePapiDAO (the next
// line pairs MeatballzDAO with provideMeatDAO in the same way). Only the key decides which
// requests this binding satisfies.
map.contributeProvidesBinding("com.newrelic.rpm.dao.IndexDAO", new ProvidePapiDAOProvidesAdapter(module));
map.contributeProvidesBinding("com.newrelic.rpm.dao.MeatballzDAO", new ProvideMeatDAOProvidesAdapter(module));
map.contributeProvidesBinding("com.newrelic.rpm.dao.ErrorEventsDAO", new ProvideErrorEventsDAOProvidesAdapter(module));
map.contributeProvidesBinding("com.newrelic.rpm.dao.CdsDAO", new ProvidesCdsDAOProvidesAdapter(module));
map.contributeProvidesBinding("com.newrelic.rpm.dao.PortalDAO", new ProvidesPortalDAOProvidesAdapter(module));
}
/**
 * Provides PortalDAO from two dependencies, the event bus and PortalService. Like every adapter
 * here it is not a singleton, so each get() calls providesPortalDAO again and returns a new
 * PortalDAOImpl.
 */
public static final class ProvidesPortalDAOProvidesAdapter extends ProvidesBinding<PortalDAO> implements Provider<PortalDAO> {
/**
 * The module whose factory get() calls. It is set once in the constructor and is the same instance
 * every sibling adapter holds.
 */
private final DAOModule module;
/**
 * Dependency bindings stay null until attach() fills them, so calling get() or getDependencies()
 * first yields a NullPointerException or null entries.
 */
private Binding<EventBus> bus;
private Binding<PortalService> portalService;

public ProvidesPortalDAOProvidesAdapter(DAOModule module) {
// The arguments are the key this binding answers to, singleton false, and the module class and
// method name that identify the factory when the graph describes this binding.
super("com.newrelic.rpm.dao.PortalDAO", false, "com.newrelic.rpm.module.DAOModule", "providesPortalDAO");
this.module = module;
// Marks this binding as library-level, matching the module flag, so it is not reported when no
// entry point uses it.
setLibrary(true);
}

@Override
public void attach(Linker linker) {
// requestBinding returns an untyped Binding, so this cast is unchecked. If the key named some
// other type, the mismatch would only show up as a ClassCastException when get() passes the value
// to the factory. DAOModule.class is passed as the requester of the key.
bus = (Binding<EventBus>) linker.requestBinding("org.greenrobot.eventbus.EventBus", DAOModule.class, getClass().getClassLoader());
portalService = (Binding<PortalService>) linker.requestBinding("com.newrelic.rpm.rest.PortalService", DAOModule.class, getClass().getClassLoader());
}

@Override
public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
getBindings.add(bus);
getBindings.add(portalService);
}

@Override
public PortalDAO get() {
// Each dependency is resolved at call time, and the values are passed in the order
// providesPortalDAO declares: bus first, then service.
return module.providesPortalDAO(bus.get(), portalService.get());
}
}
/**
 * Same shape as the PortalDAO adapter: the bus and CdsService go in, and a new CdsDAO comes out on
 * every get().
 */
public static final class ProvidesCdsDAOProvidesAdapter extends ProvidesBinding<CdsDAO> implements Provider<CdsDAO> {
private final DAOModule module;
private Binding<EventBus> bus;
private Binding<CdsService> cdsService;

public ProvidesCdsDAOProvidesAdapter(DAOModule module) {
super("com.newrelic.rpm.dao.CdsDAO", false, "com.newrelic.rpm.module.DAOModule", "providesCdsDAO");
this.module = module;
setLibrary(true);
}

@Override
public void attach(Linker linker) {
bus = (Binding<EventBus>) linker.requestBinding("org.greenrobot.eventbus.EventBus", DAOModule.class, getClass().getClassLoader());
cdsService = (Binding<CdsService>) linker.requestBinding("com.newrelic.rpm.rest.CdsService", DAOModule.class, getClass().getClassLoader());
}

@Override
public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
getBindings.add(bus);
getBindings.add(cdsService);
}

@Override
public CdsDAO get() {
// Passes the bus before the service. providesCdsDAO swaps them for CdsDAOImpl, so the order here
// follows the factory's signature, not the implementation's constructor.
return module.providesCdsDAO(bus.get(), cdsService.get());
}
}
/**
 * Builds ErrorEventsDAO from three dependencies. The CoreService key is also requested by the
 * MenuDAO and IndexDAO adapters.
 */
public static final class ProvideErrorEventsDAOProvidesAdapter extends ProvidesBinding<ErrorEventsDAO> implements Provider<ErrorEventsDAO> {
private final DAOModule module;
private Binding<EventBus> bus;
/**
 * The ContentResolver key is requested by every adapter here except the CdsDAO and PortalDAO ones.
 */
private Binding<ContentResolver> resolver;
private Binding<CoreService> service;

public ProvideErrorEventsDAOProvidesAdapter(DAOModule module) {
super("com.newrelic.rpm.dao.ErrorEventsDAO", false, "com.newrelic.rpm.module.DAOModule", "provideErrorEventsDAO");
this.module = module;
setLibrary(true);
}

@Override
public void attach(Linker linker) {
bus = (Binding<EventBus>) linker.requestBinding("org.greenrobot.eventbus.EventBus", DAOModule.class, getClass().getClassLoader());
resolver = (Binding<ContentResolver>) linker.requestBinding("android.content.ContentResolver", DAOModule.class, getClass().getClassLoader());
service = (Binding<CoreService>) linker.requestBinding("com.newrelic.rpm.rest.CoreService", DAOModule.class, getClass().getClassLoader());
}

@Override
public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
getBindings.add(bus);
getBindings.add(resolver);
getBindings.add(service);
}

@Override
public ErrorEventsDAO get() {
// The order bus, resolver, service matches provideErrorEventsDAO, which forwards the three values
// to ErrorEventsDAOImpl unchanged.
return module.provideErrorEventsDAO(bus.get(), resolver.get(), service.get());
}
}
/**
 * Builds MeatballzDAO from five dependencies. It is the only adapter in this module that needs
 * Gson.
 */
public static final class ProvideMeatDAOProvidesAdapter extends ProvidesBinding<MeatballzDAO> implements Provider<MeatballzDAO> {
private final DAOModule module;
private Binding<ContentResolver> resolver;
private Binding<GlobalPreferences> pref;
private Binding<MeatballzService> service;
private Binding<EventBus> bus;
private Binding<Gson> gson;

public ProvideMeatDAOProvidesAdapter(DAOModule module) {
super("com.newrelic.rpm.dao.MeatballzDAO", false, "com.newrelic.rpm.module.DAOModule", "provideMeatDAO");
this.module = module;
setLibrary(true);
}

@Override
public void attach(Linker linker) {
resolver = (Binding<ContentResolver>) linker.requestBinding("android.content.ContentResolver", DAOModule.class, getClass().getClassLoader());
pref = (Binding<GlobalPreferences>) linker.requestBinding("com.newrelic.rpm.preference.GlobalPreferences", DAOModule.class, getClass().getClassLoader());
service = (Binding<MeatballzService>) linker.requestBinding("com.newrelic.rpm.rest.MeatballzService", DAOModule.class, getClass().getClassLoader());
bus = (Binding<EventBus>) linker.requestBinding("org.greenrobot.eventbus.EventBus", DAOModule.class, getClass().getClassLoader());
gson = (Binding<Gson>) linker.requestBinding("com.google.gson.Gson", DAOModule.class, getClass().getClassLoader());
}

@Override
public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
getBindings.add(resolver);
getBindings.add(pref);
getBindings.add(service);
getBindings.add(bus);
getBindings.add(gson);
}

@Override
public MeatballzDAO get() {
// Values go out as resolver, preferences, service, bus, gson. provideMeatDAO then moves the bus to
// the front for MeatballzDAOImpl.
return module.provideMeatDAO(resolver.get(), pref.get(), service.get(), bus.get(), gson.get());
}
}
/**
 * Binds IndexDAO from six dependencies: the resolver, the preferences and four REST services. It
 * shares the HawthornService and SyntheticsService keys with the HawthornDAO and SyntheticsDAO
 * adapters.
 */
public static final class ProvidePapiDAOProvidesAdapter extends ProvidesBinding<IndexDAO> implements Provider<IndexDAO> {
private final DAOModule module;
private Binding<ContentResolver> resolver;
private Binding<GlobalPreferences> pref;
private Binding<PapiService> service;
private Binding<HawthornService> hService;
private Binding<SyntheticsService> sService;
private Binding<CoreService> coreService;

public ProvidePapiDAOProvidesAdapter(DAOModule module) {
super("com.newrelic.rpm.dao.IndexDAO", false, "com.newrelic.rpm.module.DAOModule", "providePapiDAO");
this.module = module;
setLibrary(true);
}

@Override
public void attach(Linker linker) {
resolver = (Binding<ContentResolver>) linker.requestBinding("android.content.ContentResolver", DAOModule.class, getClass().getClassLoader());
pref = (Binding<GlobalPreferences>) linker.requestBinding("com.newrelic.rpm.preference.GlobalPreferences", DAOModule.class, getClass().getClassLoader());
service = (Binding<PapiService>) linker.requestBinding("com.newrelic.rpm.rest.PapiService", DAOModule.class, getClass().getClassLoader());
hService = (Binding<HawthornService>) linker.requestBinding("com.newrelic.rpm.rest.HawthornService", DAOModule.class, getClass().getClassLoader());
sService = (Binding<SyntheticsService>) linker.requestBinding("com.newrelic.rpm.rest.SyntheticsService", DAOModule.class, getClass().getClassLoader());
coreService = (Binding<CoreService>) linker.requestBinding("com.newrelic.rpm.rest.CoreService", DAOModule.class, getClass().getClassLoader());
}

@Override
public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
getBindings.add(resolver);
getBindings.add(pref);
getBindings.add(service);
getBindings.add(hService);
getBindings.add(sService);
getBindings.add(coreService);
}

@Override
public IndexDAO get() {
// All six values go out in factory order, and providePapiDAO forwards them unchanged.
return module.providePapiDAO(resolver.get(), pref.get(), service.get(), hService.get(), sService.get(), coreService.get());
}
}
/**
 * A two-dependency adapter: the resolver plus BrowserDetailService. The plugin, transaction,
 * server, mobile and synthetics adapters follow the same pattern, each with its own service.
 */
public static final class ProvideBrowserDAOProvidesAdapter extends ProvidesBinding<BrowserDAO> implements Provider<BrowserDAO> {
private final DAOModule module;
private Binding<ContentResolver> resolver;
private Binding<BrowserDetailService> service;

public ProvideBrowserDAOProvidesAdapter(DAOModule module) {
super("com.newrelic.rpm.dao.BrowserDAO", false, "com.newrelic.rpm.module.DAOModule", "provideBrowserDAO");
this.module = module;
setLibrary(true);
}

@Override
public void attach(Linker linker) {
resolver = (Binding<ContentResolver>) linker.requestBinding("android.content.ContentResolver", DAOModule.class, getClass().getClassLoader());
service = (Binding<BrowserDetailService>) linker.requestBinding("com.newrelic.rpm.rest.BrowserDetailService", DAOModule.class, getClass().getClassLoader());
}

@Override
public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
getBindings.add(resolver);
getBindings.add(service);
}

@Override
public BrowserDAO get() {
return module.provideBrowserDAO(resolver.get(), service.get());
}
}
/**
 * Resolver plus PluginDetailService. Each get() returns a new PluginDAOImpl.
 */
public static final class ProvidePluginDAOProvidesAdapter extends ProvidesBinding<PluginDAO> implements Provider<PluginDAO> {
private final DAOModule module;
private Binding<ContentResolver> resolver;
private Binding<PluginDetailService> service;

public ProvidePluginDAOProvidesAdapter(DAOModule module) {
super("com.newrelic.rpm.dao.PluginDAO", false, "com.newrelic.rpm.module.DAOModule", "providePluginDAO");
this.module = module;
setLibrary(true);
}

@Override
public void attach(Linker linker) {
resolver = (Binding<ContentResolver>) linker.requestBinding("android.content.ContentResolver", DAOModule.class, getClass().getClassLoader());
service = (Binding<PluginDetailService>) linker.requestBinding("com.newrelic.rpm.rest.PluginDetailService", DAOModule.class, getClass().getClassLoader());
}

@Override
public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
getBindings.add(resolver);
getBindings.add(service);
}

@Override
public PluginDAO get() {
return module.providePluginDAO(resolver.get(), service.get());
}
}
/**
 * Resolver plus TransactionDetailService. Changing provideTransactionDAO's parameters means
 * editing attach(), getDependencies() and get() together. get() stops compiling if it falls out of
 * step, but a field left out of getDependencies() is simply not reported to the graph.
 */
public static final class ProvideTransactionDAOProvidesAdapter extends ProvidesBinding<TransactionDAO> implements Provider<TransactionDAO> {
private final DAOModule module;
private Binding<ContentResolver> resolver;
private Binding<TransactionDetailService> service;

public ProvideTransactionDAOProvidesAdapter(DAOModule module) {
super("com.newrelic.rpm.dao.TransactionDAO", false, "com.newrelic.rpm.module.DAOModule", "provideTransactionDAO");
this.module = module;
setLibrary(true);
}

@Override
public void attach(Linker linker) {
resolver = (Binding<ContentResolver>) linker.requestBinding("android.content.ContentResolver", DAOModule.class, getClass().getClassLoader());
service = (Binding<TransactionDetailService>) linker.requestBinding("com.newrelic.rpm.rest.TransactionDetailService", DAOModule.class, getClass().getClassLoader());
}

@Override
public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
getBindings.add(resolver);
getBindings.add(service);
}

@Override
public TransactionDAO get() {
return module.provideTransactionDAO(resolver.get(), service.get());
}
}
/**
 * Resolver plus ServerDetailService, passed to provideServerDAO in that order.
 */
public static final class ProvideServerDAOProvidesAdapter extends ProvidesBinding<ServerDAO> implements Provider<ServerDAO> {
private final DAOModule module;
private Binding<ContentResolver> resolver;
private Binding<ServerDetailService> service;

public ProvideServerDAOProvidesAdapter(DAOModule module) {
super("com.newrelic.rpm.dao.ServerDAO", false, "com.newrelic.rpm.module.DAOModule", "provideServerDAO");
this.module = module;
setLibrary(true);
}

@Override
public void attach(Linker linker) {
resolver = (Binding<ContentResolver>) linker.requestBinding("android.content.ContentResolver", DAOModule.class, getClass().getClassLoader());
service = (Binding<ServerDetailService>) linker.requestBinding("com.newrelic.rpm.rest.ServerDetailService", DAOModule.class, getClass().getClassLoader());
}

@Override
public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
getBindings.add(resolver);
getBindings.add(service);
}

@Override
public ServerDAO get() {
return module.provideServerDAO(resolver.get(), service.get());
}
}
/**
 * Resolver plus MobileDetailService, in the same pattern as the server adapter.
 */
public static final class ProvideMobileDAOProvidesAdapter extends ProvidesBinding<MobileDAO> implements Provider<MobileDAO> {
private final DAOModule module;
private Binding<ContentResolver> resolver;
private Binding<MobileDetailService> service;

public ProvideMobileDAOProvidesAdapter(DAOModule module) {
super("com.newrelic.rpm.dao.MobileDAO", false, "com.newrelic.rpm.module.DAOModule", "provideMobileDAO");
this.module = module;
setLibrary(true);
}

@Override
public void attach(Linker linker) {
resolver = (Binding<ContentResolver>) linker.requestBinding("android.content.ContentResolver", DAOModule.class, getClass().getClassLoader());
service = (Binding<MobileDetailService>) linker.requestBinding("com.newrelic.rpm.rest.MobileDetailService", DAOModule.class, getClass().getClassLoader());
}

@Override
public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
getBindings.add(resolver);
getBindings.add(service);
}

@Override
public MobileDAO get() {
return module.provideMobileDAO(resolver.get(), service.get());
}
}
/**
 * Builds MenuDAO from five dependencies. A new MenuDAOImpl comes back on every get().
 */
public static final class ProvideMenuDAOProvidesAdapter extends ProvidesBinding<MenuDAO> implements Provider<MenuDAO> {
private final DAOModule module;
private Binding<ContentResolver> resolver;
private Binding<GlobalPreferences> pref;
private Binding<CoreService> service;
private Binding<QuabeDorService> nerdService;
private Binding<EventBus> bus;

public ProvideMenuDAOProvidesAdapter(DAOModule module) {
super("com.newrelic.rpm.dao.MenuDAO", false, "com.newrelic.rpm.module.DAOModule", "provideMenuDAO");
this.module = module;
setLibrary(true);
}

@Override
public void attach(Linker linker) {
// Five lookups, including QuabeDorService, which only this adapter requests.
resolver = (Binding<ContentResolver>) linker.requestBinding("android.content.ContentResolver", DAOModule.class, getClass().getClassLoader());
pref = (Binding<GlobalPreferences>) linker.requestBinding("com.newrelic.rpm.preference.GlobalPreferences", DAOModule.class, getClass().getClassLoader());
service = (Binding<CoreService>) linker.requestBinding("com.newrelic.rpm.rest.CoreService", DAOModule.class, getClass().getClassLoader());
nerdService = (Binding<QuabeDorService>) linker.requestBinding("com.newrelic.rpm.rest.QuabeDorService", DAOModule.class, getClass().getClassLoader());
bus = (Binding<EventBus>) linker.requestBinding("org.greenrobot.eventbus.EventBus", DAOModule.class, getClass().getClassLoader());
}

@Override
public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
// All five fields are reported, so the graph validates the QuabeDorService binding along with the
// shared ones.
getBindings.add(resolver);
getBindings.add(pref);
getBindings.add(service);
getBindings.add(nerdService);
getBindings.add(bus);
}

@Override
public MenuDAO get() {
// The order is resolver, preferences, core service, QuabeDor service, bus, matching both
// provideMenuDAO and MenuDAOImpl.
return module.provideMenuDAO(resolver.get(), pref.get(), service.get(), nerdService.get(), bus.get());
}
}
/**
 * Builds ApplicationDAO from four dependencies, pairing AppDetailService with CdsService.
 * CdsService is the same key the CdsDAO adapter requests.
 */
public static final class ProvideApplicationDAOProvidesAdapter extends ProvidesBinding<ApplicationDAO> implements Provider<ApplicationDAO> {
private final DAOModule module;
private Binding<ContentResolver> resolver;
private Binding<AppDetailService> service;
private Binding<CdsService> cds;
private Binding<EventBus> bus;

public ProvideApplicationDAOProvidesAdapter(DAOModule module) {
super("com.newrelic.rpm.dao.ApplicationDAO", false, "com.newrelic.rpm.module.DAOModule", "provideApplicationDAO");
this.module = module;
setLibrary(true);
}

@Override
public void attach(Linker linker) {
resolver = (Binding<ContentResolver>) linker.requestBinding("android.content.ContentResolver", DAOModule.class, getClass().getClassLoader());
service = (Binding<AppDetailService>) linker.requestBinding("com.newrelic.rpm.rest.AppDetailService", DAOModule.class, getClass().getClassLoader());
cds = (Binding<CdsService>) linker.requestBinding("com.newrelic.rpm.rest.CdsService", DAOModule.class, getClass().getClassLoader());
bus = (Binding<EventBus>) linker.requestBinding("org.greenrobot.eventbus.EventBus", DAOModule.class, getClass().getClassLoader());
}

@Override
public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
getBindings.add(resolver);
getBindings.add(service);
getBindings.add(cds);
getBindings.add(bus);
}

@Override
public ApplicationDAO get() {
// Passes the resolver, the detail service, the CDS service and the bus. provideApplicationDAO
// forwards them in that same order.
return module.provideApplicationDAO(resolver.get(), service.get(), cds.get(), bus.get());
}
}
/**
 * Builds HawthornDAO from the resolver, HawthornService and the event bus. The field here is named
 * eventBus, but it requests the same EventBus key the other adapters use.
 */
public static final class ProvideHawthornDAOProvidesAdapter extends ProvidesBinding<HawthornDAO> implements Provider<HawthornDAO> {
private final DAOModule module;
private Binding<ContentResolver> resolver;
private Binding<HawthornService> hawthornService;
private Binding<EventBus> eventBus;

public ProvideHawthornDAOProvidesAdapter(DAOModule module) {
super("com.newrelic.rpm.dao.HawthornDAO", false, "com.newrelic.rpm.module.DAOModule", "provideHawthornDAO");
this.module = module;
setLibrary(true);
}

@Override
public void attach(Linker linker) {
resolver = (Binding<ContentResolver>) linker.requestBinding("android.content.ContentResolver", DAOModule.class, getClass().getClassLoader());
hawthornService = (Binding<HawthornService>) linker.requestBinding("com.newrelic.rpm.rest.HawthornService", DAOModule.class, getClass().getClassLoader());
eventBus = (Binding<EventBus>) linker.requestBinding("org.greenrobot.eventbus.EventBus", DAOModule.class, getClass().getClassLoader());
}

@Override
public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
getBindings.add(resolver);
getBindings.add(hawthornService);
getBindings.add(eventBus);
}

@Override
public HawthornDAO get() {
// Order: resolver, service, bus, the same as provideHawthornDAO and the HawthornDAOImpl call
// inside it.
return module.provideHawthornDAO(resolver.get(), hawthornService.get(), eventBus.get());
}
}
/**
 * Resolver plus SyntheticsService.
 */
public static final class ProvideSyntheticsDAOProvidesAdapter extends ProvidesBinding<SyntheticsDAO> implements Provider<SyntheticsDAO> {
private final DAOModule module;
private Binding<ContentResolver> resolver;
private Binding<SyntheticsService> sService;

public ProvideSyntheticsDAOProvidesAdapter(DAOModule module) {
super("com.newrelic.rpm.dao.SyntheticsDAO", false, "com.newrelic.rpm.module.DAOModule", "provideSyntheticsDAO");
this.module = module;
setLibrary(true);
}

@Override
public void attach(Linker linker) {
resolver = (Binding<ContentResolver>) linker.requestBinding("android.content.ContentResolver", DAOModule.class, getClass().getClassLoader());
sService = (Binding<SyntheticsService>) linker.requestBinding("com.newrelic.rpm.rest.SyntheticsService", DAOModule.class, getClass().getClassLoader());
}

@Override
public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
getBindings.add(resolver);
getBindings.add(sService);
}

@Override
public SyntheticsDAO get() {
return module.provideSyntheticsDAO(resolver.get(), sService.get());
}
}
/**
 * Builds LoginDAO from six dependencies. It is the only adapter that needs InsightsService,
 * LoginService, AlertService and DeviceService.
 */
public static final class ProvideLoginDAOProvidesAdapter extends ProvidesBinding<LoginDAO> implements Provider<LoginDAO> {
private final DAOModule module;
private Binding<InsightsService> insights;
private Binding<ContentResolver> resolver;
private Binding<GlobalPreferences> prefs;
private Binding<LoginService> lService;
private Binding<AlertService> aService;
private Binding<DeviceService> dService;

public ProvideLoginDAOProvidesAdapter(DAOModule module) {
super("com.newrelic.rpm.dao.LoginDAO", false, "com.newrelic.rpm.module.DAOModule", "provideLoginDAO");
this.module = module;
setLibrary(true);
}

@Override
public void attach(Linker linker) {
insights = (Binding<InsightsService>) linker.requestBinding("com.newrelic.rpm.rest.InsightsService", DAOModule.class, getClass().getClassLoader());
resolver = (Binding<ContentResolver>) linker.requestBinding("android.content.ContentResolver", DAOModule.class, getClass().getClassLoader());
prefs = (Binding<GlobalPreferences>) linker.requestBinding("com.newrelic.rpm.preference.GlobalPreferences", DAOModule.class, getClass().getClassLoader());
lService = (Binding<LoginService>) linker.requestBinding("com.newrelic.rpm.rest.LoginService", DAOModule.class, getClass().getClassLoader());
aService = (Binding<AlertService>) linker.requestBinding("com.newrelic.rpm.rest.AlertService", DAOModule.class, getClass().getClassLoader());
dService = (Binding<DeviceService>) linker.requestBinding("com.newrelic.rpm.rest.DeviceService", DAOModule.class, getClass().getClassLoader());
}

@Override
public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
getBindings.add(insights);
getBindings.add(resolver);
getBindings.add(prefs);
getBindings.add(lService);
getBindings.add(aService);
getBindings.add(dService);
}

@Override
public LoginDAO get() {
// The six values follow provideLoginDAO's parameter order. That factory then adds the module's
// Context and reorders the values for LoginDAOImpl, so changes to that constructor belong in the
// factory, not here.
return module.provideLoginDAO(insights.get(), resolver.get(), prefs.get(), lService.get(), aService.get(), dService.get());
}
}
}
