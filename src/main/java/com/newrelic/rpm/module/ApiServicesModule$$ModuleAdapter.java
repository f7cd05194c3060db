/*
 * Registers with a Dagger 1 object graph one provider binding for each REST service that
 * ApiServicesModule builds, eighteen in all, each keyed by the service interface's fully qualified
 * name. getBindings creates every adapter around the same module instance. The linker then calls
 * each adapter's attach to look up bindings for the provider method's arguments, and uses
 * getDependencies to walk and check the graph. Only after that does it call get, which reads those
 * arguments and forwards them to the matching provide method. Each adapter is built as a singleton
 * library binding, so its service is made at most once per graph and may go unused without failing
 * validation.
 */
package com.newrelic.rpm.module;

import com.google.gson.GsonBuilder;
import com.newrelic.rpm.model.NREndpoint;
import com.newrelic.rpm.model.cds.CdsEndpoint;
import com.newrelic.rpm.model.hawthorn.HawthornEndpoint;
import com.newrelic.rpm.model.healthmap.PortalEndpoint;
import com.newrelic.rpm.model.login.LoginEndpoint;
import com.newrelic.rpm.model.meatballz.MeatballzEndpoint;
import com.newrelic.rpm.model.quabedor.QuabeDorEndpoint;
import com.newrelic.rpm.model.papi.PapiEndpoint;
import com.newrelic.rpm.model.synthetics.SyntheticsEndpoint;
import com.newrelic.rpm.rest.AlertService;
import com.newrelic.rpm.rest.AppDetailService;
import com.newrelic.rpm.rest.BrowserDetailService;
import com.newrelic.rpm.rest.CdsService;
import com.newrelic.rpm.rest.CoreService;
import com.newrelic.rpm.rest.DeviceService;
import com.newrelic.rpm.rest.HawthornService;
import com.newrelic.rpm.rest.LoginService;
import com.newrelic.rpm.rest.MeatballzService;
import com.newrelic.rpm.rest.MobileDetailService;
import com.newrelic.rpm.rest.QuabeDorService;
import com.newrelic.rpm.rest.PapiService;
import com.newrelic.rpm.rest.PluginDetailService;
import com.newrelic.rpm.rest.PortalService;
import com.newrelic.rpm.rest.ServerDetailService;
import com.newrelic.rpm.rest.SyntheticsService;
import com.newrelic.rpm.rest.TokenRefreshService;
import com.newrelic.rpm.rest.TransactionDetailService;

import dagger.internal.Binding;
import dagger.internal.BindingsGroup;
import dagger.internal.Linker;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

/**
 * Describes ApiServicesModule to the graph without reflection: newModule supplies the instance and
 * getBindings fills the graph's binding table.
 */
public final class ApiServicesModule$$ModuleAdapter extends ModuleAdapter<ApiServicesModule> {
	/**
	 * Keys of the form "members/<class>" name the classes whose injected fields this module's
	 * graph must be able to fill, so the graph checks these entry points when it is validated.
	 */
	private static final String[] INJECTS = { "members/com.newrelic.rpm.fragment.FilteredAPMHostFragment", "members/com.newrelic.rpm.adapter.HawthornAdapter", "members/com.newrelic.rpm.adapter.HawthornViolationsAdapter", "members/com.newrelic.rpm.util.network.NRAuthenticatorRetrofit2", "members/com.newrelic.rpm.dao.MenuDAOImpl", "members/com.newrelic.rpm.fragment.IncidentDetailFragment", "members/com.newrelic.rpm.adapter.IncidentEventsAdapter", };
	/**
	 * Empty: no class gets static fields injected through this module.
	 */
	private static final Class<?>[] STATIC_INJECTIONS = {  };
	/**
	 * Modules loaded along with this one. OkHttpClient, GsonBuilder and the endpoint types
	 * requested below are not contributed by this adapter, so they must be bound in one of these
	 * or elsewhere in the graph.
	 */
	private static final Class<?>[] INCLUDES = { UtilityModule.class, AccountModule.class, OKHttpClientModule.class, EndpointModule.class, CacheModule.class, };

	public ApiServicesModule$$ModuleAdapter() {
		// Arguments in order: the module class, the entry points, the static injections, overrides
		// false so these bindings cannot replace existing ones, the included modules, complete
		// true so every dependency must resolve inside the graph, and library true so unused
		// bindings are not reported.
		super(ApiServicesModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, true, true);
	}

	@Override
	public ApiServicesModule newModule() {
		return new ApiServicesModule();
	}

	@Override
	public void getBindings(BindingsGroup map, ApiServicesModule module) {
		map.contributeProvidesBinding("com.newrelic.rpm.rest.CoreService", new ProvideCoreServiceProvidesAdapter(module));
		map.contributeProvidesBinding("com.newrelic.rpm.rest.PapiService", new ProvidePapiServiceProvidesAdapter(module));
		map.contributeProvidesBinding("com.newrelic.rpm.rest.AppDetailService", new ProvideAppDetailServiceProvidesAdapter(module));
		map.contributeProvidesBinding("com.newrelic.rpm.rest.BrowserDetailService", new ProvideBrowserDetailServiceProvidesAdapter(module));
		map.contributeProvidesBinding("com.newrelic.rpm.rest.MobileDetailService", new ProvideMobileDetailServiceProvidesAdapter(module));
		map.contributeProvidesBinding("com.newrelic.rpm.rest.PluginDetailService", new ProvidePluginDetailServiceProvidesAdapter(module));
		map.contributeProvidesBinding("com.newrelic.rpm.rest.ServerDetailService", new ProvideServerDetailServiceProvidesAdapter(module));
		// The key says TransactionDetailService while the adapter and module method use the
		// shorter TransDetail name; lookup depends only on the key string.
		map.contributeProvidesBinding("com.newrelic.rpm.rest.TransactionDetailService", new ProvideTransDetailServiceProvidesAdapter(module));
		map.contributeProvidesBinding("com.newrelic.rpm.rest.HawthornService", new ProvideHawthornServiceProvidesAdapter(module));
		map.contributeProvidesBinding("com.newrelic.rpm.rest.SyntheticsService", new ProvideSyntheticsServiceProvidesAdapter(module));
		map.contributeProvidesBinding("com.newrelic.rpm.rest.MeatballzService", new ProvideMeatballzServiceProvidesAdapter(module));
		map.contributeProvidesBinding("com.newrelic.rpm.rest.LoginService", new ProvideLoginServiceProvidesAdapter(module));
		map.contributeProvidesBinding("com.newrelic.rpm.rest.QuabeDorService", new ProvideQuabeDorServiceProvidesAdapter(module));
		map.contributeProvidesBinding("com.newrelic.rpm.rest.CdsService", new ProvideCdsServiceProvidesAdapter(module));
		map.contributeProvidesBinding("com.newrelic.rpm.rest.PortalService", new ProvidePortalServiceProvidesAdapter(module));
		map.contributeProvidesBinding("com.newrelic.rpm.rest.AlertService", new ProvideAlertServiceProvidesAdapter(module));
		map.contributeProvidesBinding("com.newrelic.rpm.rest.DeviceService", new ProvideDeviceServiceProvidesAdapter(module));
		map.contributeProvidesBinding("com.newrelic.rpm.rest.TokenRefreshService", new ProvideTokenRefreshServiceProvidesAdapter(module));
	}

	/**
	 * Builds TokenRefreshService from a LoginEndpoint alone; it requests no OkHttpClient because
	 * provideTokenRefreshService makes its own client.
	 */
	public static final class ProvideTokenRefreshServiceProvidesAdapter extends ProvidesBinding<TokenRefreshService>
			implements Provider<TokenRefreshService> {
		/**
		 * Filled in by attach and null until then, which is why get must only run after the linker
		 * has attached this binding.
		 */
		private Binding<LoginEndpoint> endpoint;
		private final ApiServicesModule module;

		public ProvideTokenRefreshServiceProvidesAdapter(ApiServicesModule module) {
			// true marks the binding singleton, so the graph caches the first service get returns;
			// the last two strings name the module class and method the binding comes from.
			super("com.newrelic.rpm.rest.TokenRefreshService", true, "com.newrelic.rpm.module.ApiServicesModule", "provideTokenRefreshService");
			this.module = module;
			// As a library binding it may stay unused in a graph without raising a validation
			// error.
			setLibrary(true);
		}

		@Override
		@SuppressWarnings("unchecked")
		public void attach(Linker linker) {
			// Looks up the binding keyed by LoginEndpoint's name; passing ApiServicesModule as the
			// requiring class lets an unresolved key be reported against this module.
			endpoint = (Binding<LoginEndpoint>) linker.requestBinding("com.newrelic.rpm.model.login.LoginEndpoint", ApiServicesModule.class, getClass().getClassLoader());
		}

		@Override
		public void getDependencies(Set<Binding<?>> dependencies, Set<Binding<?>> memberDependencies) {
			// Listing the endpoint here lets the graph check it and detect cycles before get is
			// ever called; memberDependencies stays empty because provider arguments are not
			// injected fields.
			dependencies.add(endpoint);
		}

		@Override
		public TokenRefreshService get() {
			// Reads the endpoint only now, at provision time, and hands it straight to the module;
			// any null the module returns is passed on as the injected value.
			return module.provideTokenRefreshService(endpoint.get());
		}
	}

	/**
	 * Needs only NREndpoint. As with the token refresh adapter, no shared OkHttpClient is
	 * requested because provideDeviceService builds its own.
	 */
	public static final class ProvideDeviceServiceProvidesAdapter extends ProvidesBinding<DeviceService>
			implements Provider<DeviceService> {
		private Binding<NREndpoint> endpoint;
		private final ApiServicesModule module;

		public ProvideDeviceServiceProvidesAdapter(ApiServicesModule module) {
			super("com.newrelic.rpm.rest.DeviceService", true, "com.newrelic.rpm.module.ApiServicesModule", "provideDeviceService");
			this.module = module;
			setLibrary(true);
		}

		@Override
		@SuppressWarnings("unchecked")
		public void attach(Linker linker) {
			// Seven other adapters request this same NREndpoint key, so all eight services take
			// their base URL from one bound endpoint object.
			endpoint = (Binding<NREndpoint>) linker.requestBinding("com.newrelic.rpm.model.NREndpoint", ApiServicesModule.class, getClass().getClassLoader());
		}

		@Override
		public void getDependencies(Set<Binding<?>> dependencies, Set<Binding<?>> memberDependencies) {
			dependencies.add(endpoint);
		}

		@Override
		public DeviceService get() {
			// If building the Retrofit service failed inside the module, this returns null, and
			// that null is what injection sites receive.
			return module.provideDeviceService(endpoint.get());
		}
	}

	/**
	 * Uses the HawthornEndpoint key also requested by the Hawthorn adapter, so alerts and Hawthorn
	 * calls share one endpoint binding while going through different HTTP clients.
	 */
	public static final class ProvideAlertServiceProvidesAdapter extends ProvidesBinding<AlertService>
			implements Provider<AlertService> {
		private Binding<HawthornEndpoint> endpoint;
		private final ApiServicesModule module;

		public ProvideAlertServiceProvidesAdapter(ApiServicesModule module) {
			super("com.newrelic.rpm.rest.AlertService", true, "com.newrelic.rpm.module.ApiServicesModule", "provideAlertService");
			this.module = module;
			setLibrary(true);
		}

		@Override
		@SuppressWarnings("unchecked")
		public void attach(Linker linker) {
			// One dependency only; the client for alert calls is created inside
			// provideAlertService.
			endpoint = (Binding<HawthornEndpoint>) linker.requestBinding("com.newrelic.rpm.model.hawthorn.HawthornEndpoint", ApiServicesModule.class, getClass().getClassLoader());
		}

		@Override
		public void getDependencies(Set<Binding<?>> dependencies, Set<Binding<?>> memberDependencies) {
			dependencies.add(endpoint);
		}

		@Override
		public AlertService get() {
			// Called at most once per graph because of the singleton flag given to super.
			return module.provideAlertService(endpoint.get());
		}
	}

	/**
	 * provideCdsService and providePortalService take the endpoint first and the client second,
	 * the reverse of the other two-argument methods; this adapter follows that order in attach,
	 * getDependencies and get.
	 */
	public static final class ProvidePortalServiceProvidesAdapter extends ProvidesBinding<PortalService>
			implements Provider<PortalService> {
		/**
		 * Resolved to the graph's shared OkHttpClient, the same binding most adapters here
		 * request.
		 */
		private Binding<OkHttpClient> client;
		private Binding<PortalEndpoint> endpoint;
		private final ApiServicesModule module;

		public ProvidePortalServiceProvidesAdapter(ApiServicesModule module) {
			super("com.newrelic.rpm.rest.PortalService", true, "com.newrelic.rpm.module.ApiServicesModule", "providePortalService");
			this.module = module;
			setLibrary(true);
		}

		@Override
		@SuppressWarnings("unchecked")
		public void attach(Linker linker) {
			// The endpoint is requested before the client here; the request order does not affect
			// lookup, only the argument order in get must fit the method.
			endpoint = (Binding<PortalEndpoint>) linker.requestBinding("com.newrelic.rpm.model.healthmap.PortalEndpoint", ApiServicesModule.class, getClass().getClassLoader());
			client = (Binding<OkHttpClient>) linker.requestBinding("okhttp3.OkHttpClient", ApiServicesModule.class, getClass().getClassLoader());
		}

		@Override
		public void getDependencies(Set<Binding<?>> dependencies, Set<Binding<?>> memberDependencies) {
			dependencies.add(endpoint);
			dependencies.add(client);
		}

		@Override
		public PortalService get() {
			// Matches providePortalService(PortalEndpoint, OkHttpClient); swapping the two
			// arguments would not compile because their types differ.
			return module.providePortalService(endpoint.get(), client.get());
		}
	}

	/**
	 * Same structure as the portal adapter: endpoint first, then client, matching
	 * provideCdsService's signature.
	 */
	public static final class ProvideCdsServiceProvidesAdapter extends ProvidesBinding<CdsService>
			implements Provider<CdsService> {
		private Binding<OkHttpClient> client;
		private Binding<CdsEndpoint> endpoint;
		private final ApiServicesModule module;

		public ProvideCdsServiceProvidesAdapter(ApiServicesModule module) {
			super("com.newrelic.rpm.rest.CdsService", true, "com.newrelic.rpm.module.ApiServicesModule", "provideCdsService");
			this.module = module;
			setLibrary(true);
		}

		@Override
		@SuppressWarnings("unchecked")
		public void attach(Linker linker) {
			// The CdsEndpoint key must be bound somewhere in the graph; since the module adapter
			// is marked complete, an unresolved key fails linking instead of surfacing later at
			// get.
			endpoint = (Binding<CdsEndpoint>) linker.requestBinding("com.newrelic.rpm.model.cds.CdsEndpoint", ApiServicesModule.class, getClass().getClassLoader());
			client = (Binding<OkHttpClient>) linker.requestBinding("okhttp3.OkHttpClient", ApiServicesModule.class, getClass().getClassLoader());
		}

		@Override
		public void getDependencies(Set<Binding<?>> dependencies, Set<Binding<?>> memberDependencies) {
			dependencies.add(endpoint);
			dependencies.add(client);
		}

		@Override
		public CdsService get() {
			// Endpoint then client, the order provideCdsService declares.
			return module.provideCdsService(endpoint.get(), client.get());
		}
	}

	/**
	 * Client and QuabeDorEndpoint, in the module method's parameter order.
	 */
	public static final class ProvideQuabeDorServiceProvidesAdapter extends ProvidesBinding<QuabeDorService>
			implements Provider<QuabeDorService> {
		/**
		 * Requested from the same okhttp3.OkHttpClient key as the detail services, so QuabeDor
		 * calls share their client.
		 */
		private Binding<OkHttpClient> client;
		private Binding<QuabeDorEndpoint> endpoint;
		private final ApiServicesModule module;

		public ProvideQuabeDorServiceProvidesAdapter(ApiServicesModule module) {
			super("com.newrelic.rpm.rest.QuabeDorService", true, "com.newrelic.rpm.module.ApiServicesModule", "provideQuabeDorService");
			this.module = module;
			setLibrary(true);
		}

		@Override
		@SuppressWarnings("unchecked")
		public void attach(Linker linker) {
			// Client is requested first here, the opposite of the CDS and portal adapters; only
			// get's argument order has to match the module method.
			client = (Binding<OkHttpClient>) linker.requestBinding("okhttp3.OkHttpClient", ApiServicesModule.class, getClass().getClassLoader());
			endpoint = (Binding<QuabeDorEndpoint>) linker.requestBinding("com.newrelic.rpm.model.quabedor.QuabeDorEndpoint", ApiServicesModule.class, getClass().getClassLoader());
		}

		@Override
		public void getDependencies(Set<Binding<?>> dependencies, Set<Binding<?>> memberDependencies) {
			dependencies.add(client);
			dependencies.add(endpoint);
		}

		@Override
		public QuabeDorService get() {
			// Forwards the shared client and the QuabeDor endpoint; a null result from the module
			// is injected as is.
			return module.provideQuabeDorService(client.get(), endpoint.get());
		}
	}

	/**
	 * Needs a GsonBuilder and a LoginEndpoint but not the shared OkHttpClient; provideLoginService
	 * creates a client with fixed headers and timeouts.
	 */
	public static final class ProvideLoginServiceProvidesAdapter extends ProvidesBinding<LoginService>
			implements Provider<LoginService> {
		private Binding<LoginEndpoint> endpoint;
		/**
		 * Declared before the endpoint because provideLoginService takes the GsonBuilder as its
		 * first argument.
		 */
		private Binding<GsonBuilder> gb;
		private final ApiServicesModule module;

		public ProvideLoginServiceProvidesAdapter(ApiServicesModule module) {
			super("com.newrelic.rpm.rest.LoginService", true, "com.newrelic.rpm.module.ApiServicesModule", "provideLoginService");
			this.module = module;
			setLibrary(true);
		}

		@Override
		@SuppressWarnings("unchecked")
		public void attach(Linker linker) {
			// GsonBuilder must be bound by another module in the graph; this adapter only looks it
			// up.
			gb = (Binding<GsonBuilder>) linker.requestBinding("com.google.gson.GsonBuilder", ApiServicesModule.class, getClass().getClassLoader());
			endpoint = (Binding<LoginEndpoint>) linker.requestBinding("com.newrelic.rpm.model.login.LoginEndpoint", ApiServicesModule.class, getClass().getClassLoader());
		}

		@Override
		public void getDependencies(Set<Binding<?>> dependencies, Set<Binding<?>> memberDependencies) {
			dependencies.add(gb);
			dependencies.add(endpoint);
		}

		@Override
		public LoginService get() {
			// Argument order follows provideLoginService(GsonBuilder, LoginEndpoint).
			return module.provideLoginService(gb.get(), endpoint.get());
		}
	}

	/**
	 * Client plus MeatballzEndpoint, in the order provideMeatballzService declares them.
	 */
	public static final class ProvideMeatballzServiceProvidesAdapter extends ProvidesBinding<MeatballzService>
			implements Provider<MeatballzService> {
		private Binding<OkHttpClient> client;
		private Binding<MeatballzEndpoint> endpoint;
		private final ApiServicesModule module;

		public ProvideMeatballzServiceProvidesAdapter(ApiServicesModule module) {
			super("com.newrelic.rpm.rest.MeatballzService", true, "com.newrelic.rpm.module.ApiServicesModule", "provideMeatballzService");
			this.module = module;
			setLibrary(true);
		}

		@Override
		@SuppressWarnings("unchecked")
		public void attach(Linker linker) {
			// Both keys must resolve at link time; the endpoint type comes from the meatballz
			// model package.
			client = (Binding<OkHttpClient>) linker.requestBinding("okhttp3.OkHttpClient", ApiServicesModule.class, getClass().getClassLoader());
			endpoint = (Binding<MeatballzEndpoint>) linker.requestBinding("com.newrelic.rpm.model.meatballz.MeatballzEndpoint", ApiServicesModule.class, getClass().getClassLoader());
		}

		@Override
		public void getDependencies(Set<Binding<?>> dependencies, Set<Binding<?>> memberDependencies) {
			dependencies.add(client);
			dependencies.add(endpoint);
		}

		@Override
		public MeatballzService get() {
			// Each call would build a new Retrofit service, but the singleton flag means the graph
			// calls this once and reuses the result.
			return module.provideMeatballzService(client.get(), endpoint.get());
		}
	}

	/**
	 * Client plus SyntheticsEndpoint, in the order provideSyntheticsService declares them.
	 */
	public static final class ProvideSyntheticsServiceProvidesAdapter extends ProvidesBinding<SyntheticsService>
			implements Provider<SyntheticsService> {
		private Binding<OkHttpClient> client;
		private Binding<SyntheticsEndpoint> endpoint;
		private final ApiServicesModule module;

		public ProvideSyntheticsServiceProvidesAdapter(ApiServicesModule module) {
			super("com.newrelic.rpm.rest.SyntheticsService", true, "com.newrelic.rpm.module.ApiServicesModule", "provideSyntheticsService");
			this.module = module;
			setLibrary(true);
		}

		@Override
		@SuppressWarnings("unchecked")
		public void attach(Linker linker) {
			client = (Binding<OkHttpClient>) linker.requestBinding("okhttp3.OkHttpClient", ApiServicesModule.class, getClass().getClassLoader());
			// SyntheticsEndpoint is looked up by its fully qualified name, so moving that class to
			// another package would break this key.
			endpoint = (Binding<SyntheticsEndpoint>) linker.requestBinding("com.newrelic.rpm.model.synthetics.SyntheticsEndpoint", ApiServicesModule.class, getClass().getClassLoader());
		}

		@Override
		public void getDependencies(Set<Binding<?>> dependencies, Set<Binding<?>> memberDependencies) {
			dependencies.add(client);
			dependencies.add(endpoint);
		}

		@Override
		public SyntheticsService get() {
			// Passes the shared client and the synthetics endpoint to the module.
			return module.provideSyntheticsService(client.get(), endpoint.get());
		}
	}

	/**
	 * Shares the HawthornEndpoint key with the alert adapter but, unlike it, also takes the
	 * graph's OkHttpClient.
	 */
	public static final class ProvideHawthornServiceProvidesAdapter extends ProvidesBinding<HawthornService>
			implements Provider<HawthornService> {
		private Binding<OkHttpClient> client;
		private Binding<HawthornEndpoint> endpoint;
		private final ApiServicesModule module;

		public ProvideHawthornServiceProvidesAdapter(ApiServicesModule module) {
			super("com.newrelic.rpm.rest.HawthornService", true, "com.newrelic.rpm.module.ApiServicesModule", "provideHawthornService");
			this.module = module;
			setLibrary(true);
		}

		@Override
		@SuppressWarnings("unchecked")
		public void attach(Linker linker) {
			client = (Binding<OkHttpClient>) linker.requestBinding("okhttp3.OkHttpClient", ApiServicesModule.class, getClass().getClassLoader());
			endpoint = (Binding<HawthornEndpoint>) linker.requestBinding("com.newrelic.rpm.model.hawthorn.HawthornEndpoint", ApiServicesModule.class, getClass().getClassLoader());
		}

		@Override
		public void getDependencies(Set<Binding<?>> dependencies, Set<Binding<?>> memberDependencies) {
			dependencies.add(client);
			dependencies.add(endpoint);
		}

		@Override
		public HawthornService get() {
			// Client first, endpoint second, matching provideHawthornService.
			return module.provideHawthornService(client.get(), endpoint.get());
		}
	}

	/**
	 * The class and method name use TransDetail while the bound type is TransactionDetailService.
	 */
	public static final class ProvideTransDetailServiceProvidesAdapter extends ProvidesBinding<TransactionDetailService>
			implements Provider<TransactionDetailService> {
		private Binding<OkHttpClient> client;
		private Binding<NREndpoint> endpoint;
		private final ApiServicesModule module;

		public ProvideTransDetailServiceProvidesAdapter(ApiServicesModule module) {
			// The method name string must match the module's provideTransDetailService for the
			// binding's description to point at the right method.
			super("com.newrelic.rpm.rest.TransactionDetailService", true, "com.newrelic.rpm.module.ApiServicesModule", "provideTransDetailService");
			this.module = module;
			setLibrary(true);
		}

		@Override
		@SuppressWarnings("unchecked")
		public void attach(Linker linker) {
			client = (Binding<OkHttpClient>) linker.requestBinding("okhttp3.OkHttpClient", ApiServicesModule.class, getClass().getClassLoader());
			endpoint = (Binding<NREndpoint>) linker.requestBinding("com.newrelic.rpm.model.NREndpoint", ApiServicesModule.class, getClass().getClassLoader());
		}

		@Override
		public void getDependencies(Set<Binding<?>> dependencies, Set<Binding<?>> memberDependencies) {
			dependencies.add(client);
			dependencies.add(endpoint);
		}

		@Override
		public TransactionDetailService get() {
			// Client and NREndpoint in the order provideTransDetailService expects.
			return module.provideTransDetailService(client.get(), endpoint.get());
		}
	}

	/**
	 * One of seven adapters pairing the shared client with NREndpoint; they differ only in the
	 * service type and module method.
	 */
	public static final class ProvideServerDetailServiceProvidesAdapter extends ProvidesBinding<ServerDetailService>
			implements Provider<ServerDetailService> {
		private Binding<OkHttpClient> client;
		private Binding<NREndpoint> endpoint;
		private final ApiServicesModule module;

		public ProvideServerDetailServiceProvidesAdapter(ApiServicesModule module) {
			super("com.newrelic.rpm.rest.ServerDetailService", true, "com.newrelic.rpm.module.ApiServicesModule", "provideServerDetailService");
			this.module = module;
			setLibrary(true);
		}

		@Override
		@SuppressWarnings("unchecked")
		public void attach(Linker linker) {
			client = (Binding<OkHttpClient>) linker.requestBinding("okhttp3.OkHttpClient", ApiServicesModule.class, getClass().getClassLoader());
			// Same NREndpoint key as the core service, so server detail calls use the same base
			// URL.
			endpoint = (Binding<NREndpoint>) linker.requestBinding("com.newrelic.rpm.model.NREndpoint", ApiServicesModule.class, getClass().getClassLoader());
		}

		@Override
		public void getDependencies(Set<Binding<?>> dependencies, Set<Binding<?>> memberDependencies) {
			dependencies.add(client);
			dependencies.add(endpoint);
		}

		@Override
		public ServerDetailService get() {
			// A null return from the module, after a logged failure, is injected unchanged.
			return module.provideServerDetailService(client.get(), endpoint.get());
		}
	}

	/**
	 * Shared client and NREndpoint, like the other detail services.
	 */
	public static final class ProvidePluginDetailServiceProvidesAdapter extends ProvidesBinding<PluginDetailService>
			implements Provider<PluginDetailService> {
		private Binding<OkHttpClient> client;
		private Binding<NREndpoint> endpoint;
		private final ApiServicesModule module;

		public ProvidePluginDetailServiceProvidesAdapter(ApiServicesModule module) {
			super("com.newrelic.rpm.rest.PluginDetailService", true, "com.newrelic.rpm.module.ApiServicesModule", "providePluginDetailService");
			this.module = module;
			setLibrary(true);
		}

		@Override
		@SuppressWarnings("unchecked")
		public void attach(Linker linker) {
			client = (Binding<OkHttpClient>) linker.requestBinding("okhttp3.OkHttpClient", ApiServicesModule.class, getClass().getClassLoader());
			// Resolved to the same NREndpoint binding as the other detail adapters.
			endpoint = (Binding<NREndpoint>) linker.requestBinding("com.newrelic.rpm.model.NREndpoint", ApiServicesModule.class, getClass().getClassLoader());
		}

		@Override
		public void getDependencies(Set<Binding<?>> dependencies, Set<Binding<?>> memberDependencies) {
			dependencies.add(client);
			dependencies.add(endpoint);
		}

		@Override
		public PluginDetailService get() {
			// Forwards both values to providePluginDetailService in its declared order.
			return module.providePluginDetailService(client.get(), endpoint.get());
		}
	}

	/**
	 * Shared client and NREndpoint, like the other detail services.
	 */
	public static final class ProvideMobileDetailServiceProvidesAdapter extends ProvidesBinding<MobileDetailService>
			implements Provider<MobileDetailService> {
		private Binding<OkHttpClient> client;
		private Binding<NREndpoint> endpoint;
		private final ApiServicesModule module;

		public ProvideMobileDetailServiceProvidesAdapter(ApiServicesModule module) {
			super("com.newrelic.rpm.rest.MobileDetailService", true, "com.newrelic.rpm.module.ApiServicesModule", "provideMobileDetailService");
			this.module = module;
			setLibrary(true);
		}

		@Override
		@SuppressWarnings("unchecked")
		public void attach(Linker linker) {
			client = (Binding<OkHttpClient>) linker.requestBinding("okhttp3.OkHttpClient", ApiServicesModule.class, getClass().getClassLoader());
			// Resolved to the same NREndpoint binding as the other detail adapters.
			endpoint = (Binding<NREndpoint>) linker.requestBinding("com.newrelic.rpm.model.NREndpoint", ApiServicesModule.class, getClass().getClassLoader());
		}

		@Override
		public void getDependencies(Set<Binding<?>> dependencies, Set<Binding<?>> memberDependencies) {
			dependencies.add(client);
			dependencies.add(endpoint);
		}

		@Override
		public MobileDetailService get() {
			// Forwards both values to provideMobileDetailService in its declared order.
			return module.provideMobileDetailService(client.get(), endpoint.get());
		}
	}

	/**
	 * Shared client and NREndpoint, like the other detail services.
	 */
	public static final class ProvideBrowserDetailServiceProvidesAdapter extends ProvidesBinding<BrowserDetailService>
			implements Provider<BrowserDetailService> {
		private Binding<OkHttpClient> client;
		private Binding<NREndpoint> endpoint;
		private final ApiServicesModule module;

		public ProvideBrowserDetailServiceProvidesAdapter(ApiServicesModule module) {
			super("com.newrelic.rpm.rest.BrowserDetailService", true, "com.newrelic.rpm.module.ApiServicesModule", "provideBrowserDetailService");
			this.module = module;
			setLibrary(true);
		}

		@Override
		@SuppressWarnings("unchecked")
		public void attach(Linker linker) {
			client = (Binding<OkHttpClient>) linker.requestBinding("okhttp3.OkHttpClient", ApiServicesModule.class, getClass().getClassLoader());
			// Resolved to the same NREndpoint binding as the other detail adapters.
			endpoint = (Binding<NREndpoint>) linker.requestBinding("com.newrelic.rpm.model.NREndpoint", ApiServicesModule.class, getClass().getClassLoader());
		}

		@Override
		public void getDependencies(Set<Binding<?>> dependencies, Set<Binding<?>> memberDependencies) {
			dependencies.add(client);
			dependencies.add(endpoint);
		}

		@Override
		public BrowserDetailService get() {
			// Forwards both values to provideBrowserDetailService in its declared order.
			return module.provideBrowserDetailService(client.get(), endpoint.get());
		}
	}

	/**
	 * Shared client and NREndpoint, like the other detail services.
	 */
	public static final class ProvideAppDetailServiceProvidesAdapter extends ProvidesBinding<AppDetailService>
			implements Provider<AppDetailService> {
		private Binding<OkHttpClient> client;
		private Binding<NREndpoint> endpoint;
		private final ApiServicesModule module;

		public ProvideAppDetailServiceProvidesAdapter(ApiServicesModule module) {
			super("com.newrelic.rpm.rest.AppDetailService", true, "com.newrelic.rpm.module.ApiServicesModule", "provideAppDetailService");
			this.module = module;
			setLibrary(true);
		}

		@Override
		@SuppressWarnings("unchecked")
		public void attach(Linker linker) {
			client = (Binding<OkHttpClient>) linker.requestBinding("okhttp3.OkHttpClient", ApiServicesModule.class, getClass().getClassLoader());
			// Resolved to the same NREndpoint binding as the other detail adapters.
			endpoint = (Binding<NREndpoint>) linker.requestBinding("com.newrelic.rpm.model.NREndpoint", ApiServicesModule.class, getClass().getClassLoader());
		}

		@Override
		public void getDependencies(Set<Binding<?>> dependencies, Set<Binding<?>> memberDependencies) {
			dependencies.add(client);
			dependencies.add(endpoint);
		}

		@Override
		public AppDetailService get() {
			// Forwards both values to provideAppDetailService in its declared order.
			return module.provideAppDetailService(client.get(), endpoint.get());
		}
	}

	/**
	 * Pairs the shared client with PapiEndpoint rather than NREndpoint, so Papi calls can target a
	 * different base URL from the detail services.
	 */
	public static final class ProvidePapiServiceProvidesAdapter extends ProvidesBinding<PapiService>
			implements Provider<PapiService> {
		private Binding<OkHttpClient> client;
		private Binding<PapiEndpoint> endpoint;
		private final ApiServicesModule module;

		public ProvidePapiServiceProvidesAdapter(ApiServicesModule module) {
			super("com.newrelic.rpm.rest.PapiService", true, "com.newrelic.rpm.module.ApiServicesModule", "providePapiService");
			this.module = module;
			setLibrary(true);
		}

		@Override
		@SuppressWarnings("unchecked")
		public void attach(Linker linker) {
			client = (Binding<OkHttpClient>) linker.requestBinding("okhttp3.OkHttpClient", ApiServicesModule.class, getClass().getClassLoader());
			// Keyed by the fully qualified PapiEndpoint name, the same class the module method
			// declares fully qualified.
			endpoint = (Binding<PapiEndpoint>) linker.requestBinding("com.newrelic.rpm.model.papi.PapiEndpoint", ApiServicesModule.class, getClass().getClassLoader());
		}

		@Override
		public void getDependencies(Set<Binding<?>> dependencies, Set<Binding<?>> memberDependencies) {
			dependencies.add(client);
			dependencies.add(endpoint);
		}

		@Override
		public PapiService get() {
			// Client first, endpoint second, matching providePapiService.
			return module.providePapiService(client.get(), endpoint.get());
		}
	}

	/**
	 * Registered first in getBindings; it uses the shared client and NREndpoint like the detail
	 * services.
	 */
	public static final class ProvideCoreServiceProvidesAdapter extends ProvidesBinding<CoreService>
			implements Provider<CoreService> {
		private Binding<OkHttpClient> client;
		private Binding<NREndpoint> endpoint;
		private final ApiServicesModule module;

		public ProvideCoreServiceProvidesAdapter(ApiServicesModule module) {
			super("com.newrelic.rpm.rest.CoreService", true, "com.newrelic.rpm.module.ApiServicesModule", "provideCoreService");
			this.module = module;
			setLibrary(true);
		}

		@Override
		@SuppressWarnings("unchecked")
		public void attach(Linker linker) {
			client = (Binding<OkHttpClient>) linker.requestBinding("okhttp3.OkHttpClient", ApiServicesModule.class, getClass().getClassLoader());
			// Same NREndpoint key as the seven detail and device adapters.
			endpoint = (Binding<NREndpoint>) linker.requestBinding("com.newrelic.rpm.model.NREndpoint", ApiServicesModule.class, getClass().getClassLoader());
		}

		@Override
		public void getDependencies(Set<Binding<?>> dependencies, Set<Binding<?>> memberDependencies) {
			dependencies.add(client);
			dependencies.add(endpoint);
		}

		@Override
		public CoreService get() {
			// Cached as a singleton by the graph, so every CoreService injection site gets this
			// one instance or the same null.
			return module.provideCoreService(client.get(), endpoint.get());
		}
	}
}
