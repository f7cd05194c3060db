/*
 * Maps an integer id, fixed at construction, to one object built from a shared component, so a
 * single provider class can stand in for many bindings. get() divides the id by 100 to choose one
 * of two switch methods, and each switch calls a small factory method or constructor for that id;
 * an id with no case throws AssertionError. The factory methods do not build their dependencies
 * themselves: they read them from provider fields, plain fields and create methods on the
 * component, cast each value to the type they need and pass it on positionally. The bindings form
 * chains such as a URL string, an OkHttp client and a Gson into a Retrofit, a Retrofit into an API
 * service, and a service into a data source or use case. Nothing is cached here, so every get()
 * runs the chosen factory again.
 */
package app.di5;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.preference.PreferenceManager;

import androidx.datastore.core.DataStore;

import tracking.ErrorReporting;
import reporters.ExceptionReporter;
import analytics.reporting.CrashlyticsExceptionReporter;
import analytics.reporting.EventTracker;
import analytics.reporting.HttpTransactionReporter;
import analytics.reporting.ReportingPair;
import app.device.DeviceInfo;
import app.di2.ServiceProviders;
import app.zennono.TraceDetailFormatter;
import app.features.FeatureProviders;
import app.filter.ApmQueryHolder;
import app.filter.NrqlFilterRegistry;
import app.infra.filters.InfraFilterRepository;
import app.lastviewed.LastViewedEntityStore;
// OUT (app.maps.MapRepository exists nowhere): import app.maps.MapRepository;
import app.notification.NotificationHelper;
import app.galvedor.filter2.FilterListState;
import app.galvedor.filter2.NrqlFilterState;
import app.galvedor.filter3.MapStateHolder;
import app.galvedor.filter3.QueryTextStore;
import app.di.DependencyModule;
import app.store.Store;
import app.util.KotlinHelpers;
import auth.client.AuthClientModule;
import auth.session.SessionInterceptor;
// OUT (cds.mapping.CdsResponseMapper exists nowhere): import cds.mapping.CdsResponseMapper;
import com.google.common.collect.ImmutableSet;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.newrelic.analytics.insights.InsightsService;
import com.newrelic.auth.api.RefreshService;
import com.newrelic.auth.interceptor.TokenRefreshAuthenticator;
import com.newrelic.auth.query.RefreshTokenFetcher;
import com.newrelic.common.NotificationPreferencesImpl;
import com.newrelic.common.SecureStorage;
import com.newrelic.common.persist.GlobalPreferencesImpl;
import com.newrelic.core.account.provider.AccountProvider;
import com.newrelic.core.cds.api.CdsService;
import com.newrelic.core.cds.moshi.NRGsonConverterFactory;
import com.newrelic.core.cds.moshi.V3WidgetResponseAdapter;
import com.newrelic.core.cds.request.CdsDashboardVariablesQueryV3;
import com.newrelic.core.cds.request.CdsLogChartQueryV3;
import com.newrelic.core.cds.request.CdsMetricsExplorerGroupByQuery;
import com.newrelic.core.cds.request.CdsMetricsExplorerQuery;
import com.newrelic.core.cds.request.CdsNrqlQueryV3;
import com.newrelic.core.favorites.FavoritesManager;
import com.newrelic.core.lastviewed.LastViewedManager;
import com.newrelic.core.link.LinkUtil;
import com.newrelic.data.account.di.AccountDataModule_ProvideAccountProviderFactory;
import com.newrelic.data.account.di.AccountDataModule_ProvideLoginPrefsFactory;
import com.newrelic.data.entity.api.SyntheticsService;
import com.newrelic.data.entity.di.EntityDataHiltModule_ProvideMdapiServiceFactory;
import com.newrelic.data.entity.di.EntityDataHiltModule_ProvideSyntheticsServiceFactory;
import com.newrelic.data.entity.query.EntityWithGuidQuery;
import com.newrelic.data.entity.query.synthetics.MonitorJobQuery;
import com.newrelic.data.entity.query.synthetics.MonitorJobSummaryQuery;
import com.newrelic.data.favorite.api.FavoritesService;
import com.newrelic.data.favorite.di.FavoritesDataModule_ProvideFavoritesServiceFactory;
import com.newrelic.data.favorite.query.FavoritesAddQuery;
import com.newrelic.data.favorite.query.FavoritesRemoveQuery;
import com.newrelic.data.homescreen.di.HomeScreenDataModule_ProvideHomeScreenServiceFactory;
import com.newrelic.data.lastviewed.query.LastViewedAddEntityQuery;
import com.newrelic.data.lastviewed.query.LastViewedEntitiesQuery;
import com.newrelic.data.lastviewed.query.api.LastViewedService;
import com.newrelic.data.lastviewed.query.di.LastViewedDataModule_ProvideLastViewedServiceFactory;
import com.newrelic.data.teams.TeamsAPIService;
import com.newrelic.data.teams.di.TeamsModule_ProvideRelationshipRepositoryFactory;
import com.newrelic.data.teams.di.TeamsModule_ProvideTeamsApiServiceFactory;
import com.newrelic.domain.alert.filter.AlertFilterStore;
import com.newrelic.domain.entity.cache.EntityCache;
import com.newrelic.domain.favorites.FavoritesManagerImpl;
import com.newrelic.domain.favorites.dao.FavoriteDAOImpl;
import com.newrelic.domain.login.dao.LoginDAOImpl;
import com.newrelic.domain.logs.filter.LogFilterStore;
import com.newrelic.feature.errors_inbox.ui.entityselector.EntitySelectorStore;
import com.newrelic.feature.timepicker.EntityTimeStore;
import com.newrelic.login.api.LoginService;
import com.newrelic.login.di.LoginDataModule_ProvideLoginServiceFactory;
import com.newrelic.login.query.GetAccountDetailQuery;
import com.newrelic.login.query.GetUserDataQuery;
import com.newrelic.login.query.GetUserOtherDomainsQuery;
import com.newrelic.login.query.GetUserWithTokenQuery;
import com.newrelic.login.query.LeftNavQuery;
import com.newrelic.login.query.LoginQuery;
import com.newrelic.login.query.RefreshLoginTokenQuery;
import com.newrelic.network.di.NetworkModule;
import com.newrelic.network.di.NetworkModule_ProvideOKHttpClientFactory;
import com.newrelic.remoteconfig.RemoteConfigStore;
import com.newrelic.rpm.di.modules.LenientDoubleTypeAdapter;
import com.newrelic.rpm.notification.NotificationReceiver;
import com.newrelic.rpm.nrp.helpers.NrpBaseDataHandlerImpl;
import com.newrelic.widget.compose.VisualizationLoader;
import com.pribeto.basecommon.NrpBaseDataHandler;
import com.pribeto.basenetwork.interceptors.DynamicBaseUrlInterceptor;
import com.pribeto.basenetwork.interceptors.HeaderInterceptor;
import com.pribeto.basenetwork.interceptors.NetworkTraceInterceptor;
import com.pribeto.basenetwork.interceptors.RefreshTokenInterceptor;
import com.pribeto.basetelemetry.EventTrackerImpl;
import com.pribeto.corepreferences.data.KeyStoreEncryptionKeyProvider;
import com.pribeto.data.dashboard.DashboardApiService;
import com.pribeto.data.entity.FavoritesApiService;
import com.pribeto.data.entityfilter.NrpEntityFilterApiService;
import com.pribeto.data.link.LinkApiService;
import com.pribeto.datacds.CdsApiService;
import com.pribeto.datafeatureflag.FeatureFlagApiService;
import com.pribeto.datainsights.source.InsightsRepositoryImpl;
import com.squareup.moshi.Moshi;
import dagger.hilt.android.internal.Contexts;
import logindao.LoginDao;
import preferences.DashboardPreferences;
// OUT (dashboard.state.DashboardFilterState and DashboardVariableState exist nowhere): import dashboard.state.DashboardFilterState;
// OUT (dashboard.state.DashboardFilterState and DashboardVariableState exist nowhere): import dashboard.state.DashboardVariableState;
import entity.templates.WidgetTemplateLoader;
import app.entityfilter.DataSourceHolder;
import favorites.FavoriteDAO;
import com.pribeto.datafeatureflag.source.FeatureFlagRepositoryImpl;
import inject.ProviderFactory;
import preferences.LoginPreferences;
import preferences.PreferenceStore;
import prefs.source.DataSource;
import prefs.store.PreferencesStore;
import repository.TeamsRelationshipRepository;

import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import kotlinx.coroutines.CoroutineScope;

import retrofit2.Retrofit;

/**
 * Implements ProviderFactory with one id-keyed dispatcher instead of one class per binding; any
 * number of instances can be built against the same component, each with its own id.
 */
public final class SwitchingProvider implements ProviderFactory {
    /**
     * Source of every dependency: provider fields read with get(), plain fields such as
     * applicationHolder and the stores, and create methods. It is final, so every binding made by
     * this instance resolves against the same component.
     */
    public final AppComponent component;
    /**
     * Fixed at construction; only ids 0 through 108 have a case, and any other value is accepted
     * here but fails on the first call to get().
     */
    public final int id;

    /**
     * Stores both values without checking them; a null component or an unmapped id only shows up
     * when get() runs.
     */
    public SwitchingProvider(AppComponent appComponent, int i) {
        this.component = appComponent;
        this.id = i;
    }

    /**
     * Keeps no cached result: each call runs the mapped factory again, so any sharing of instances
     * has to come from outside this class. For example id 104 gives 104 / 100 = 1, goes to
     * provideFrom100 and returns a new LinkUtil, while id 250 gives 2 and throws at once.
     */
    @Override
    public final Object get() {
        // Ids are grouped by hundreds, each group handled by its own switch.
        switch (this.id / 100) {
            // Java integer division truncates toward zero, so a negative id from -1 to -99 also
            // lands here and then throws from the default of provideFrom0.
            case 0:
                return provideFrom0();
            case 1:
                return provideFrom100();
            default:
                // AssertionError is an Error, not an Exception, and carries the id as its message,
                // so a catch (Exception) around get() does not intercept it.
                throw new AssertionError(this.id);
        }
    }

    /**
     * Handles ids 0 to 99; each case either calls a private factory method, constructs an
     * argument-free class directly, or, for 89, builds its object inline.
     */
    private Object provideFrom0() {
        switch (this.id) {
            case 0:
                return provideApplication();
            case 1:
                return provideGlobalPreferences();
            case 2:
                return provideCorePreferences();
            case 3:
                return provideDataStore();
            case 4:
                return provideEncryptionPreferences();
            case 5:
                return provideMoshi();
            case 6:
                return provideLoginService();
            case 7:
                return provideOkHttpClient();
            case 8:
                return provideAccountProvider();
            case 9:
                return provideLoginPrefs();
            case 10:
                return provideGson();
            case 11:
                return provideSecureStorage();
            case 12:
                return provideFavoritesManager();
            case 13:
                return provideFavoritesDao();
            case 14:
                return provideFavoritesService();
            case 15:
                return provideLoginDao();
            case 16:
                // This case and ids 40, 41, 64, 67, 71, 86, 88, 90 and 91 construct a class with
                // no arguments right here, so each get() yields a separate instance.
                return new LastViewedEntityStore();
            case 17:
                return provideHomeScreenService();
            case 18:
                return provideTemplateLoader();
            case 19:
                return provideResources();
            case 20:
                return provideVisualizationDao();
            case 21:
                return provideOkHttpClientWithSession();
            case 22:
                return provideTokenRefreshAuthenticator();
            case 23:
                return provideTimePicker();
            case 24:
                return provideEntityCache();
            case 25:
                return provideNotificationPreferences();
            case 26:
                return provideSharedPreferences();
            case 27:
                return provideRefreshService();
            case 28:
                return provideNotificationReceiver();
            case 29:
                return provideCdsDataSource();
            case 30:
                return provideCdsService();
            case 31:
                return provideCdsRetrofit();
            case 32:
                return provideCdsOkHttpClient();
            case 33:
                return provideHttpLoggingInterceptor();
            case 34:
                return provideHeaderInterceptor();
            case 35:
                return provideDataHandler();
            case 36:
                return provideFeatureFlagPreferencesDataSource();
            case 37:
                return provideReportingPair();
            case 38:
                return provideComposableReporter();
            case 39:
                return provideCrashlyticsReporter();
            case 40:
                // Builds the reporter directly, whereas id 39 returns whatever
                // entityMappingProvider yields, so the two ids can give different instances.
                return new CrashlyticsExceptionReporter();
            case 41:
                return new HttpTransactionReporter();
            case 42:
                return provideEventTracker();
            case 43:
                return provideNrpEventTracker();
            case 44:
                return provideDeviceInfo();
            case 45:
                return provideInsightsProvider();
            case 46:
                return provideInsightsDataSource();
            case 47:
                return provideInsightsService();
            case 48:
                return provideInsightsRetrofit();
            case 49:
                return provideGson2();
            case 50:
                return provideCoroutineScope();
            case 51:
                return provideRefreshTokenInterceptor();
            case 52:
                return provideAuthTokenRefreshService();
            case 53:
                return provideQuabedorRetrofit();
            case 54:
                return provideLoginUrl();
            case 55:
                return provideDynamicBaseUrlInterceptor();
            case 56:
                return provideNetworkTraceInterceptor();
            case 57:
                return provideBaseUrl();
            case 58:
                return provideRemoteConfigStore();
            case 59:
                return provideFeatureFlagDataSource();
            case 60:
                return provideFeatureFlagService();
            case 61:
                return provideGsonRetrofit();
            case 62:
                return provideQuabeDorUrl();
            case 63:
                return provideAlertFilterStore();
            case 64:
                // provideAlertFilterStore does not call this case; it reads its EntityTimeStore
                // from k8DeploymentProvider.
                return new EntityTimeStore();
            case 65:
                return provideLastViewedRepository();
            case 66:
                return provideLastViewedService();
            case 67:
                return new NrqlFilterState();
            case 68:
                return provideMapStateHolder();
            // OUT (FeatureProviders.provideFromContext exists nowhere, and nothing reads accountCdsProvider): case 69:
                // OUT (FeatureProviders.provideFromContext exists nowhere, and nothing reads accountCdsProvider): return provideFromContext();
            case 70:
                return provideMdapiService();
            case 71:
                return new QueryTextStore();
            case 72:
                return provideDashboardDataSource();
            case 73:
                return provideDashboardApiService();
            // OUT (DashboardFilterState, CdsResponseMapper and DashboardVariableState exist nowhere, and nothing reads these providers): case 74:
                // OUT (DashboardFilterState, CdsResponseMapper and DashboardVariableState exist nowhere, and nothing reads these providers): return new DashboardFilterState();
            // OUT (DashboardFilterState, CdsResponseMapper and DashboardVariableState exist nowhere, and nothing reads these providers): case 75:
                // OUT (DashboardFilterState, CdsResponseMapper and DashboardVariableState exist nowhere, and nothing reads these providers): return new CdsResponseMapper();
            // OUT (DashboardFilterState, CdsResponseMapper and DashboardVariableState exist nowhere, and nothing reads these providers): case 76:
                // OUT (DashboardFilterState, CdsResponseMapper and DashboardVariableState exist nowhere, and nothing reads these providers): return provideCdsRepository();
            // OUT (DashboardFilterState, CdsResponseMapper and DashboardVariableState exist nowhere, and nothing reads these providers): case 77:
                // OUT (DashboardFilterState, CdsResponseMapper and DashboardVariableState exist nowhere, and nothing reads these providers): return new DashboardVariableState();
            case 78:
                return provideDashboardVariablesQuery();
            case 79:
                return provideLinkDataSource();
            case 80:
                return provideLinkApiService();
            case 81:
                return provideLinkRetrofit();
            case 82:
                return provideLinkUrl();
            case 83:
                return provideFeatureFlagRepository();
            case 84:
                return provideEntitySelectorStore();
            case 85:
                return provideLogChartQuery();
            case 86:
                return new ApmQueryHolder();
            case 87:
                return provideLogFilterStore();
            case 88:
                return new NrqlFilterRegistry();
            case 89:
                // providers.ServiceProviders, written fully qualified, is a different class from
                // the imported ServiceProviders used by most other methods; it builds the metric
                // metadata source from the cacheStore and the raw application context, and the
                // formatter wraps it.
                return new TraceDetailFormatter(providers.ServiceProviders.provideMetricMetadataSource(this.component.cacheStore, this.component.applicationHolder.context));
            case 90:
                return new FilterListState();
            case 91:
                return new InfraFilterRepository();
            case 92:
                return provideNrqlQuery();
            case 93:
                return provideMetricsExplorerGroupByQuery();
            case 94:
                return provideMetricsExplorerQuery();
            case 95:
                return provideFavoritesDataSource();
            case 96:
                return provideFavoritesApiService();
            case 97:
                return provideTeamsRepository();
            case 98:
                return provideRelationshipRepository();
            case 99:
                return provideTeamsApiService();
            default:
                // Also reached by a negative id between -1 and -99.
                throw new AssertionError(this.id);
        }
    }

    /**
     * Reached for every id from 100 to 199, but only 100 to 108 are mapped; the rest fall to the
     * default and throw.
     */
    private Object provideFrom100() {
        // The same id / 100 grouping means ids 100 to 199 all arrive here, whether or not they
        // have a case.
        switch (this.id) {
            case 100:
                return provideEntityFilterUseCase();
            case 101:
                return provideEntityFilterDataSource();
            case 102:
                return provideEntityFilterService();
            case 103:
                return provideEntityFilterSelectionUseCase();
            case 104:
                return provideLinkUtil();
            case 105:
                return provideMonitorJobQuery();
            case 106:
                return provideSyntheticsService();
            case 107:
                return provideMonitorJobSummaryQuery();
            case 108:
                // The DAO comes from the static AppComponent.getInfrastructureDao, which takes the
                // component as an argument instead of being called on it.
                return new app.infra.InfraRepository(AppComponent.getInfrastructureDao(this.component));
            default:
                throw new AssertionError(this.id);
        }
    }

    /**
     * Goes through Contexts and then getApplicationContext, unlike the other methods here,
     * which use applicationHolder.context as it is.
     */
    private Context provideApplication() {
        // Contexts.getApplication resolves the Application from the stored context and
        // getApplicationContext is then taken from that, so id 0 returns the application context
        // even if applicationHolder.context is some other Context.
        Context context = Contexts.getApplication(this.component.applicationHolder.context);
        KotlinHelpers.checkReturnNotNull(context);
        return context.getApplicationContext();
    }

    /**
     * Wraps the PreferenceStore read from lifecycleProvider; provideAccountProvider,
     * provideLoginPrefs, provideTimePicker and provideFeatureFlagPreferencesDataSource read the
     * same provider, so they all see one backing store if that provider shares its instance.
     */
    private GlobalPreferencesImpl provideGlobalPreferences() {
        Store localStore = this.component.sessionStore;
        return new GlobalPreferencesImpl((PreferenceStore) this.component.lifecycleProvider.get());
    }

    private Object provideCorePreferences() {
        // The DataStore comes from fragmentManagerProvider and the key provider from
        // activityProvider; both are resolved, in this order, before createPreferenceAccessor
        // combines them.
        DataStore dataStore = (DataStore) this.component.fragmentManagerProvider.get();
        KeyStoreEncryptionKeyProvider keyStoreEncryptionKeyProvider = (KeyStoreEncryptionKeyProvider) this.component.activityProvider.get();
        return ServiceProviders.createPreferenceAccessor(dataStore, keyStoreEncryptionKeyProvider);
    }

    private Object provideDataStore() {
        // Passes the raw applicationHolder.context, not the application context that id 0 derives
        // from it.
        Context application = this.component.applicationHolder.context;
        KotlinHelpers.checkReturnNotNull(application);
        return ServiceProviders.createDataStore(application);
    }

    private Object provideEncryptionPreferences() {
        KotlinHelpers.checkReturnNotNull(this.component.applicationHolder.context);
        return ServiceProviders.createEncryptionKeyProvider();
    }

    private Moshi provideMoshi() {
        // Moshi comes from the NetworkModule singleton, so its adapter setup lives there; most
        // other factories here read it back through component.moshi.
        Moshi providesMoshiJsonParser = NetworkModule.INSTANCE.providesMoshiJsonParser();
        KotlinHelpers.checkReturnNotNull(providesMoshiJsonParser);
        return providesMoshiJsonParser;
    }

    private LoginService provideLoginService() {
        Context application = this.component.applicationHolder.context;
        KotlinHelpers.checkReturnNotNull(application);
        // The login API is built on insightsHttpClient, the base client that the favorites, home
        // screen, refresh and last-viewed services and the session client of id 21 also use,
        // together with the shared Moshi.
        return LoginDataModule_ProvideLoginServiceFactory.provideLoginService(application, (OkHttpClient) this.component.insightsHttpClient.get(), (Moshi) this.component.moshi.get());
    }

    private OkHttpClient provideOkHttpClient() {
        Context application = this.component.applicationHolder.context;
        KotlinHelpers.checkReturnNotNull(application);
        // Builds a client from the context alone; no interceptors are added here, unlike the
        // session client of id 21 and the CDS client of id 32.
        return NetworkModule_ProvideOKHttpClientFactory.provideOKHttpClient(application);
    }

    private AccountProvider provideAccountProvider() {
        // Eight positional arguments, each from a different provider and cast at runtime; their
        // order must match the factory's parameters, and a provider yielding another type fails
        // with ClassCastException whenever this method runs.
        return AccountDataModule_ProvideAccountProviderFactory.provideAccountProvider((LoginPreferences) this.component.entityQueryProvider.get(), (SecureStorage) this.component.infraQueryProvider.get(), (Moshi) this.component.moshi.get(), (FavoritesManager) this.component.favoritesManager.get(), (LoginDao) this.component.apmQueryProvider.get(), (Context) this.component.appContext.get(), (PreferenceStore) this.component.lifecycleProvider.get(), (Gson) this.component.alertQueryProvider.get());
    }

    private Object provideLoginPrefs() {
        // Takes the same Context, PreferenceStore and Gson sources as the last three arguments of
        // provideAccountProvider.
        return AccountDataModule_ProvideLoginPrefsFactory.provideLoginPrefs((Context) this.component.appContext.get(), (PreferenceStore) this.component.lifecycleProvider.get(), (Gson) this.component.alertQueryProvider.get());
    }

    private Gson provideGson() {
        Store localStore = this.component.cacheStore;
        GsonBuilder gsonBuilder = new GsonBuilder();
        LenientDoubleTypeAdapter lenientDoubleTypeAdapter = new LenientDoubleTypeAdapter();
        // Double.TYPE is the primitive double class, so Gson applies the lenient adapter only to
        // primitive double values; boxed Double fields keep Gson's default handling.
        gsonBuilder.registerTypeAdapter(Double.TYPE, lenientDoubleTypeAdapter);
        // Each call creates a new Gson, separate from the one createGson makes for id 49.
        return gsonBuilder.create();
    }

    private SecureStorage provideSecureStorage() {
        // Gets its Context from the appContext provider rather than from applicationHolder.
        return new SecureStorage((Context) this.component.appContext.get());
    }

    private FavoritesManagerImpl provideFavoritesManager() {
        Store technicalData = this.component.settingsStore;
        FavoriteDAO favoriteDAO = (FavoriteDAO) this.component.kubeQueryProvider.get();
        Context context = (Context) this.component.appContext.get();
        DashboardPreferences dashboardPreferences = (DashboardPreferences) this.component.deviceInfoProvider.get();
        InsightsService insightsService = this.component.createInsightsService();
        // The manager receives only the DAO from kubeQueryProvider and the insights service
        // returned by the component's createInsightsService method rather than by a provider
        // field.
        return new FavoritesManagerImpl(favoriteDAO, insightsService);
    }

    private FavoriteDAOImpl provideFavoritesDao() {
        Store technicalData = this.component.settingsStore;
        // The add and remove queries are built the same way, from the FavoritesService on
        // logQueryProvider and the shared Moshi; the DAO also takes the LoginDao from
        // apmQueryProvider.
        FavoritesAddQuery favoritesAddQuery = new FavoritesAddQuery((FavoritesService) this.component.logQueryProvider.get(), (Moshi) this.component.moshi.get());
        FavoritesRemoveQuery favoritesRemoveQuery = new FavoritesRemoveQuery((FavoritesService) this.component.logQueryProvider.get(), (Moshi) this.component.moshi.get());
        return new FavoriteDAOImpl(favoritesAddQuery, favoritesRemoveQuery, (LoginDao) this.component.apmQueryProvider.get());
    }

    private FavoritesService provideFavoritesService() {
        return FavoritesDataModule_ProvideFavoritesServiceFactory.provideFavoritesService((OkHttpClient) this.component.insightsHttpClient.get(), (Moshi) this.component.moshi.get());
    }

    /**
     * Builds seven login queries around one LoginService and one Moshi, then hands them, with the
     * LastViewedManager and LoginPreferences, to LoginDAOImpl.
     */
    private LoginDAOImpl provideLoginDao() {
        GetAccountDetailQuery getAccountDetailQuery = new GetAccountDetailQuery((LoginService) this.component.loginServiceProvider.get(), (Moshi) this.component.moshi.get());
        // GetUserDataQuery and GetUserOtherDomainsQuery take Moshi first, while the other queries
        // take the LoginService first; each constructor's own order has to be kept when editing.
        GetUserDataQuery getUserDataQuery = new GetUserDataQuery((Moshi) this.component.moshi.get(), (LoginService) this.component.loginServiceProvider.get());
        GetUserWithTokenQuery getUserWithTokenQuery = new GetUserWithTokenQuery((LoginService) this.component.loginServiceProvider.get(), (Moshi) this.component.moshi.get());
        Moshi moshi = (Moshi) this.component.moshi.get();
        LoginService loginService = (LoginService) this.component.loginServiceProvider.get();
        GetUserOtherDomainsQuery getUserOtherDomainsQuery = new GetUserOtherDomainsQuery(moshi, loginService);
        // LoginQuery and RefreshLoginTokenQuery also receive the LoginPreferences from
        // entityQueryProvider.
        LoginQuery loginQuery = new LoginQuery((LoginService) this.component.loginServiceProvider.get(), (Moshi) this.component.moshi.get(), (LoginPreferences) this.component.entityQueryProvider.get());
        RefreshLoginTokenQuery refreshLoginTokenQuery = new RefreshLoginTokenQuery((LoginService) this.component.loginServiceProvider.get(), (Moshi) this.component.moshi.get(), (LoginPreferences) this.component.entityQueryProvider.get());
        LeftNavQuery leftNavQuery = new LeftNavQuery((LoginService) this.component.loginServiceProvider.get(), (Moshi) this.component.moshi.get());
        LastViewedManager lastViewedManager = (LastViewedManager) this.component.synthQueryProvider.get();
        LoginPreferences loginPreferences = (LoginPreferences) this.component.entityQueryProvider.get();
        // Arguments follow the constructor's order, not the build order above:
        // getUserOtherDomainsQuery comes before getUserWithTokenQuery.
        return new LoginDAOImpl(getAccountDetailQuery, getUserDataQuery, getUserOtherDomainsQuery, getUserWithTokenQuery, loginQuery, refreshLoginTokenQuery, leftNavQuery, lastViewedManager, loginPreferences);
    }

    private Object provideHomeScreenService() {
        Context application = this.component.applicationHolder.context;
        KotlinHelpers.checkReturnNotNull(application);
        // Same dependency pattern as the login service: raw context, base insightsHttpClient and
        // shared Moshi.
        return HomeScreenDataModule_ProvideHomeScreenServiceFactory.provideHomeScreenService(application, (OkHttpClient) this.component.insightsHttpClient.get(), (Moshi) this.component.moshi.get());
    }

    private WidgetTemplateLoader provideTemplateLoader() {
        // Resources come from workloadQueryProvider and the VisualizationLoader from
        // lambdaQueryProvider, alongside the shared Moshi.
        return new WidgetTemplateLoader((Resources) this.component.workloadQueryProvider.get(), (Moshi) this.component.moshi.get(), (VisualizationLoader) this.component.lambdaQueryProvider.get());
    }

    private Object provideResources() {
        Store localStore = this.component.cacheStore;
        Context application = this.component.applicationHolder.context;
        KotlinHelpers.checkReturnNotNull(application);
        // Delegates to FeatureProviders with the cacheStore and the raw application context.
        return FeatureProviders.provideResources(localStore, application);
    }

    private Object provideVisualizationDao() {
        V3WidgetResponseAdapter v3WidgetResponseAdapter = new V3WidgetResponseAdapter((Moshi) this.component.moshi.get());
        CdsService createCdsService = this.component.createCdsService();
        // createVisualizationDao combines the account provider, a CDS service from
        // createCdsService and the Moshi-backed widget adapter; provideVisualizationWidget then
        // wraps that DAO, so id 20 returns the wrapper, not the DAO.
        return DependencyModule.Companion.provideVisualizationWidget(ServiceProviders.createVisualizationDao((AccountProvider) this.component.accountProvider.get(), createCdsService, v3WidgetResponseAdapter));
    }

    private OkHttpClient provideOkHttpClientWithSession() {
        AuthClientModule authClientModule = this.component.preferenceStore;
        TokenRefreshAuthenticator tokenRefreshAuthenticator = (TokenRefreshAuthenticator) this.component.teamQueryProvider.get();
        AccountProvider accountProvider = (AccountProvider) this.component.accountProvider.get();
        // newBuilder starts from the base insightsHttpClient, so the result keeps its settings
        // and, as OkHttp does for derived clients, shares its connection pool and dispatcher,
        // while the base client is left unchanged. It adds a 30-second ping interval and two
        // application interceptors that run in the order added: a request passes
        // SessionInterceptor first, then the token refresh component.
        OkHttpClient build = ((OkHttpClient) this.component.insightsHttpClient.get()).newBuilder().pingInterval(30L, TimeUnit.SECONDS).addInterceptor(new SessionInterceptor(accountProvider)).addInterceptor(tokenRefreshAuthenticator).build();
        KotlinHelpers.checkReturnNotNull(build);
        return build;
    }

    private TokenRefreshAuthenticator provideTokenRefreshAuthenticator() {
        AccountProvider accountProvider = (AccountProvider) this.component.accountProvider.get();
        // The fetcher combines the RefreshService from mobileQueryProvider, the shared Moshi and
        // the login preferences; the authenticator takes it together with the account provider.
        RefreshTokenFetcher refreshTokenFetcher = new RefreshTokenFetcher((RefreshService) this.component.mobileQueryProvider.get(), (Moshi) this.component.moshi.get(), (LoginPreferences) this.component.entityQueryProvider.get());
        LoginPreferences loginPreferences = (LoginPreferences) this.component.entityQueryProvider.get();
        return new TokenRefreshAuthenticator(accountProvider, refreshTokenFetcher);
    }

    private Object provideTimePicker() {
        // Built from the sessionStore and the shared PreferenceStore from lifecycleProvider.
        return FeatureProviders.provideTimePicker(this.component.sessionStore, (PreferenceStore) this.component.lifecycleProvider.get());
    }

    private EntityCache provideEntityCache() {
        KotlinHelpers.checkReturnNotNull(this.component.applicationHolder.context);
        // Built from the QuabeDor service and the entity mapping repository created by the
        // component, plus the shared LastViewedManager, so cache lookups and last-viewed tracking
        // use the same manager.
        return new EntityCache(new EntityWithGuidQuery(this.component.createQuabedorService(), (Moshi) this.component.moshi.get()), this.component.createEntityMappingRepo(), (LastViewedManager) this.component.synthQueryProvider.get());
    }

    private NotificationPreferencesImpl provideNotificationPreferences() {
        // Reads its SharedPreferences from browserQueryProvider.
        return new NotificationPreferencesImpl((SharedPreferences) this.component.browserQueryProvider.get());
    }

    private SharedPreferences provideSharedPreferences() {
        Store localStore = this.component.sessionStore;
        // Returns the app's default SharedPreferences for the appContext Context; Android hands
        // back the same instance for the same name within a process.
        return PreferenceManager.getDefaultSharedPreferences((Context) this.component.appContext.get());
    }

    private RefreshService provideRefreshService() {
        KotlinHelpers.checkReturnNotNull(this.component.applicationHolder.context);
        OkHttpClient okHttpClient = (OkHttpClient) this.component.insightsHttpClient.get();
        Moshi moshi = (Moshi) this.component.moshi.get();
        // Retrofit is built inline here rather than through ServiceProviders, on the base
        // insightsHttpClient, with a fixed base URL string and NRGsonConverterFactory for bodies;
        // Retrofit.Builder rejects an unparseable base URL with IllegalArgumentException when this
        // runs.
        return new Retrofit.Builder().client(okHttpClient).baseUrl("https://dynamic.login").addConverterFactory(NRGsonConverterFactory.create()).build().create(RefreshService.class);
    }

    private NotificationReceiver provideNotificationReceiver() {
        NotificationHelper createNotificationSettings = this.component.createNotificationSettings();
        AccountProvider accountProvider = (AccountProvider) this.component.accountProvider.get();
        // The receiver gets the notification helper from the component's
        // createNotificationSettings method and the shared account provider.
        return new NotificationReceiver(createNotificationSettings, accountProvider);
    }

    private Object provideCdsDataSource() {
        // Top of the CDS chain: this data source wraps the CdsApiService from cdsChartProvider.
        return DependencyModule.Companion.createCdsDataSource((CdsApiService) this.component.cdsChartProvider.get());
    }

    private Object provideCdsService() {
        // The CdsApiService is created from the Retrofit held by cdsNrqlProvider.
        return DependencyModule.Companion.createCdsApiService((Retrofit) this.component.cdsNrqlProvider.get());
    }

    private Object provideCdsRetrofit() {
        // The CDS Retrofit joins the client from lazyRegistry, the Gson from bindingProvider49 and
        // the base URL string from hostTableProvider.
        return ServiceProviders.createCdsRetrofit((OkHttpClient) this.component.lazyRegistry.get(), (Gson) this.component.bindingProvider49.get(), (String) this.component.hostTableProvider.get());
    }

    private Object provideCdsOkHttpClient() {
        KotlinHelpers.checkReturnNotNull(this.component.applicationHolder.context);
        HttpLoggingInterceptor httpLoggingInterceptor = (HttpLoggingInterceptor) this.component.entityFavoritesProvider.get();
        // ImmutableSet keeps the four interceptors in the order listed and drops duplicates, so if
        // mapperProvider and infraHealthProvider returned the same interceptor instance, the set
        // would hold three elements.
        return ServiceProviders.createOkHttpClient(ImmutableSet.of((Interceptor) this.component.mapperProvider.get(), (Interceptor) this.component.infraHealthProvider.get(), (Interceptor) this.component.infraAttributeProvider.get(), (Interceptor) this.component.infraSavedViewProvider.get()));
    }

    private Object provideHttpLoggingInterceptor() {
        // Creation and level of the logging interceptor are left to ServiceProviders.
        return ServiceProviders.createLoggingInterceptor();
    }

    private HeaderInterceptor provideHeaderInterceptor() {
        Context application = this.component.applicationHolder.context;
        KotlinHelpers.checkReturnNotNull(application);
        // traceDetailProvider is passed as the provider object itself, without get(), so the
        // interceptor holds something it can query later instead of a value fixed now;
        // NetworkTraceInterceptor gets the same provider.
        return new HeaderInterceptor(application, (NrpBaseDataHandler) this.component.entityMapperProvider.get(), this.component.traceDetailProvider);
    }

    private NrpBaseDataHandlerImpl provideDataHandler() {
        // Each of the fourteen stores is a new PreferencesStore around the DataSource from
        // favoritesQueryProvider, which is therefore read fourteen times.
        PreferencesStore preferencesStore = new PreferencesStore((DataSource) this.component.favoritesQueryProvider.get());
        PreferencesStore preferencesStore2 = new PreferencesStore((DataSource) this.component.favoritesQueryProvider.get());
        PreferencesStore preferencesStore3 = new PreferencesStore((DataSource) this.component.favoritesQueryProvider.get());
        PreferencesStore preferencesStore4 = new PreferencesStore((DataSource) this.component.favoritesQueryProvider.get());
        PreferencesStore preferencesStore5 = new PreferencesStore((DataSource) this.component.favoritesQueryProvider.get());
        PreferencesStore preferencesStore6 = new PreferencesStore((DataSource) this.component.favoritesQueryProvider.get());
        PreferencesStore preferencesStore7 = new PreferencesStore((DataSource) this.component.favoritesQueryProvider.get());
        PreferencesStore preferencesStore8 = new PreferencesStore((DataSource) this.component.favoritesQueryProvider.get());
        PreferencesStore preferencesStore9 = new PreferencesStore((DataSource) this.component.favoritesQueryProvider.get());
        PreferencesStore preferencesStore10 = new PreferencesStore((DataSource) this.component.favoritesQueryProvider.get());
        PreferencesStore preferencesStore11 = new PreferencesStore((DataSource) this.component.favoritesQueryProvider.get());
        PreferencesStore preferencesStore12 = new PreferencesStore((DataSource) this.component.favoritesQueryProvider.get());
        PreferencesStore preferencesStore13 = new PreferencesStore((DataSource) this.component.favoritesQueryProvider.get());
        PreferencesStore preferencesStore14 = new PreferencesStore((DataSource) this.component.favoritesQueryProvider.get());
        // The stores go in positionally and share one type, so reordering them would still compile
        // but hand a different store to each parameter.
        return new NrpBaseDataHandlerImpl(preferencesStore, preferencesStore2, preferencesStore3, preferencesStore4, preferencesStore5, preferencesStore6, preferencesStore7, preferencesStore8, preferencesStore9, preferencesStore10, preferencesStore11, preferencesStore12, preferencesStore13, preferencesStore14);
    }

    private Object provideFeatureFlagPreferencesDataSource() {
        // Uses the same PreferenceStore source as the global preferences and the login
        // preferences.
        return DependencyModule.Companion.createPreferencesDataSource((PreferenceStore) this.component.lifecycleProvider.get());
    }

    private ReportingPair provideReportingPair() {
        ErrorReporting composableReporter = (ErrorReporting) this.component.entityDataProvider.get();
        EventTracker eventTracker = (EventTracker) this.component.alertIssueProvider.get();
        // Pairs the ErrorReporting from entityDataProvider with the EventTracker from
        // alertIssueProvider.
        return new ReportingPair(composableReporter, eventTracker);
    }

    private ErrorReporting provideComposableReporter() {
        ExceptionReporter exceptionReporter = (ExceptionReporter) this.component.logChartProvider.get();
        HttpTransactionReporter httpTransactionReporter = (HttpTransactionReporter) this.component.dashboardQueryProvider.get();
        // Combines the ExceptionReporter from logChartProvider with the HttpTransactionReporter
        // from dashboardQueryProvider.
        return new ErrorReporting(exceptionReporter, httpTransactionReporter);
    }

    private CrashlyticsExceptionReporter provideCrashlyticsReporter() {
        // Constructs nothing: it casts and returns the instance that entityMappingProvider
        // supplies.
        return (CrashlyticsExceptionReporter) this.component.entityMappingProvider.get();
    }

    private EventTracker provideEventTracker() {
        // Wraps the EventTrackerImpl from alertIncidentProvider.
        return new EventTracker((EventTrackerImpl) this.component.alertIncidentProvider.get());
    }

    private EventTrackerImpl provideNrpEventTracker() {
        // Combines the data handler from entityMapperProvider, the DeviceInfo from
        // quabedorProvider and the insights repository from syntheticCountProvider.
        return new EventTrackerImpl((NrpBaseDataHandler) this.component.entityMapperProvider.get(), (DeviceInfo) this.component.quabedorProvider.get(), (InsightsRepositoryImpl) this.component.syntheticCountProvider.get());
    }

    private DeviceInfo provideDeviceInfo() {
        Context application = this.component.applicationHolder.context;
        KotlinHelpers.checkReturnNotNull(application);
        // Each call creates a new DeviceInfo over the raw application context.
        return new DeviceInfo(application);
    }

    private InsightsRepositoryImpl provideInsightsProvider() {
        // The event tracker's insights source: the insights repository of id 46.
        return (InsightsRepositoryImpl) this.component.syntheticsProvider.get();
    }

    private Object provideInsightsDataSource() {
        // The second argument is the CoroutineScope of id 50; it must stay in second position after
        // the insights service.
        return DependencyModule.Companion.createInsightsDataSource((com.pribeto.datainsights.InsightsService) this.component.bindingProvider47.get(), (CoroutineScope) this.component.bindingProvider50.get());
    }

    private Object provideInsightsService() {
        // The insights API service is created from the Retrofit held by bindingProvider48.
        return DependencyModule.Companion.createInsightsApiService((Retrofit) this.component.bindingProvider48.get());
    }

    private Object provideInsightsRetrofit() {
        // Unlike the CDS, link and other Retrofit factories here, getInsightsRetrofit takes no
        // base URL argument.
        return ServiceProviders.getInsightsRetrofit((OkHttpClient) this.component.lazyRegistry.get(), (Gson) this.component.bindingProvider49.get());
    }

    private Object provideGson2() {
        return ServiceProviders.createGson();
    }

    private Object provideCoroutineScope() {
        return DependencyModule.Companion.createCoroutineScope();
    }

    private RefreshTokenInterceptor provideRefreshTokenInterceptor() {
        // Like HeaderInterceptor, receives a provider object, here infraFilterProvider, rather
        // than a resolved value, along with the shared data handler.
        return new RefreshTokenInterceptor(this.component.infraFilterProvider, (NrpBaseDataHandler) this.component.entityMapperProvider.get());
    }

    private Object provideAuthTokenRefreshService() {
        // Built from the Retrofit held by infraEventsProvider.
        return ServiceProviders.createAuthTokenRefreshService((Retrofit) this.component.infraEventsProvider.get());
    }

    private Object provideQuabedorRetrofit() {
        // Uses the same lazyRegistry client and bindingProvider49 Gson as the CDS, insights,
        // link and alternate Retrofit bindings. Only the base URL differs, so changing that client
        // or Gson affects all of them.
        return ServiceProviders.createLoginRetrofit((OkHttpClient) this.component.lazyRegistry.get(), (Gson) this.component.bindingProvider49.get(), (String) this.component.infraTableProvider.get());
    }

    private Object provideLoginUrl() {
        // The URL ids 54, 57, 62 and 82 return strings from ServiceProviders getters; the Retrofit
        // factories read their URLs back through component provider fields.
        return ServiceProviders.getLoginUrl();
    }

    private DynamicBaseUrlInterceptor provideDynamicBaseUrlInterceptor() {
        // Shares the entityMapperProvider data handler with the header interceptor, the refresh
        // token interceptor and the event tracker.
        return new DynamicBaseUrlInterceptor((NrpBaseDataHandler) this.component.entityMapperProvider.get());
    }

    private NetworkTraceInterceptor provideNetworkTraceInterceptor() {
        // Gets the same traceDetailProvider object that HeaderInterceptor receives.
        return new NetworkTraceInterceptor(this.component.traceDetailProvider);
    }

    private Object provideBaseUrl() {
        return ServiceProviders.getCdsUrl();
    }

    private RemoteConfigStore provideRemoteConfigStore() {
        Store localStore = this.component.storageStore;
        Context application = this.component.applicationHolder.context;
        KotlinHelpers.checkReturnNotNull(application);
        // Built from the raw application context and the shared Moshi.
        return new RemoteConfigStore(application, (Moshi) this.component.moshi.get());
    }

    private Object provideFeatureFlagDataSource() {
        // The feature flag data source wraps the FeatureFlagApiService from logFilterProvider.
        return DependencyModule.Companion.createFeatureFlagDataSource((FeatureFlagApiService) this.component.logFilterProvider.get());
    }

    private Object provideFeatureFlagService() {
        // logPartitionProvider's Retrofit also backs the dashboard, favorites, teams and entity
        // filter services, so a change to it affects all five.
        return DependencyModule.Companion.createFeatureFlagApiService((Retrofit) this.component.logPartitionProvider.get());
    }

    private Object provideGsonRetrofit() {
        // Calls createQuabedorRetrofit, with its URL from logAttributeProvider, while
        // provideQuabedorRetrofit calls createLoginRetrofit; the method names and the factories
        // they call differ.
        return ServiceProviders.createQuabedorRetrofit((OkHttpClient) this.component.lazyRegistry.get(), (Gson) this.component.bindingProvider49.get(), (String) this.component.logAttributeProvider.get());
    }

    private Object provideQuabeDorUrl() {
        return ServiceProviders.getQuabedorUrl();
    }

    private AlertFilterStore provideAlertFilterStore() {
        // The store wraps the EntityTimeStore from k8DeploymentProvider.
        return new AlertFilterStore((EntityTimeStore) this.component.k8DeploymentProvider.get());
    }

    private Object provideLastViewedRepository() {
        LastViewedManager lastViewedManager = (LastViewedManager) this.component.synthQueryProvider.get();
        // Both last-viewed queries take the service from homescreenCountProvider, which in turn
        // uses the shared insightsHttpClient.
        LastViewedAddEntityQuery lastViewedAddEntityQuery = new LastViewedAddEntityQuery((LastViewedService) this.component.homescreenCountProvider.get(), (Moshi) this.component.moshi.get());
        LastViewedEntitiesQuery lastViewedEntitiesQuery = new LastViewedEntitiesQuery((LastViewedService) this.component.homescreenCountProvider.get(), (Moshi) this.component.moshi.get());
        // The DAO combines the shared manager, both queries and the account provider.
        return ServiceProviders.createLastViewedDao(lastViewedManager, lastViewedAddEntityQuery, lastViewedEntitiesQuery, (AccountProvider) this.component.accountProvider.get());
    }

    private LastViewedService provideLastViewedService() {
        // Same base client and Moshi as the login and favorites services.
        return LastViewedDataModule_ProvideLastViewedServiceFactory.provideLastViewedService((OkHttpClient) this.component.insightsHttpClient.get(), (Moshi) this.component.moshi.get());
    }

    private MapStateHolder provideMapStateHolder() {
        // The holder keeps its maps itself (it takes no repository).
        return new MapStateHolder();
    }

    // OUT (FeatureProviders.provideFromContext exists nowhere, and nothing reads accountCdsProvider): private Object provideFromContext() {
        // OUT (FeatureProviders.provideFromContext exists nowhere, and nothing reads accountCdsProvider): return FeatureProviders.provideFromContext(this.component.cacheStore, (Context) this.component.appContext.get());
    // OUT (FeatureProviders.provideFromContext exists nowhere, and nothing reads accountCdsProvider): }

    private Object provideMdapiService() {
        // Uses the okHttpClient field, which differs from insightsHttpClient and lazyRegistry; the
        // synthetics service of id 106 uses the same client.
        return EntityDataHiltModule_ProvideMdapiServiceFactory.provideMdapiService((OkHttpClient) this.component.okHttpClient.get());
    }

    private Object provideDashboardDataSource() {
        // providers.ServiceProviders again, not the imported class; the source wraps the
        // DashboardApiService from k8PodProvider.
        return providers.ServiceProviders.provideDashboardDataSource((DashboardApiService) this.component.k8PodProvider.get());
    }

    private Object provideDashboardApiService() {
        // Dashboard API on the shared logPartitionProvider Retrofit.
        return providers.ServiceProviders.provideDashboardApi((Retrofit) this.component.logPartitionProvider.get());
    }

    // OUT (FeatureProviders.provideCdsRepository and CdsResponseMapper exist nowhere, and nothing reads this provider): private Object provideCdsRepository() {
        // OUT (FeatureProviders.provideCdsRepository and CdsResponseMapper exist nowhere, and nothing reads this provider): // Uses the same CdsApiService source as the CDS data source, paired with the mapper from
        // OUT (FeatureProviders.provideCdsRepository and CdsResponseMapper exist nowhere, and nothing reads this provider): // id 75.
        // OUT (FeatureProviders.provideCdsRepository and CdsResponseMapper exist nowhere, and nothing reads this provider): return FeatureProviders.provideCdsRepository((CdsApiService) this.component.cdsChartProvider.get(), (CdsResponseMapper) this.component.lambdaErrorProvider.get());
    // OUT (FeatureProviders.provideCdsRepository and CdsResponseMapper exist nowhere, and nothing reads this provider): }

    private CdsDashboardVariablesQueryV3 provideDashboardVariablesQuery() {
        Moshi moshi = (Moshi) this.component.moshi.get();
        CdsService createCdsService = this.component.createCdsService();
        // The CDS query classes here all take Moshi first and then a CDS service obtained from the
        // component's createCdsService method.
        return new CdsDashboardVariablesQueryV3(moshi, createCdsService);
    }

    private Object provideLinkDataSource() {
        // The link data source wraps the LinkApiService from errorDetailProvider.
        return DependencyModule.Companion.createLinkDataSource((LinkApiService) this.component.errorDetailProvider.get());
    }

    private Object provideLinkApiService() {
        // The link API service is created from the Retrofit held by lambdaIdProvider.
        return DependencyModule.Companion.createLinkApiService((Retrofit) this.component.lambdaIdProvider.get());
    }

    private Object provideLinkRetrofit() {
        // createHurlRetrofit reuses the lazyRegistry client and bindingProvider49 Gson with the
        // URL from lambdaTableProvider.
        return ServiceProviders.createHurlRetrofit((OkHttpClient) this.component.lazyRegistry.get(), (Gson) this.component.bindingProvider49.get(), (String) this.component.lambdaTableProvider.get());
    }

    private Object provideLinkUrl() {
        return ServiceProviders.getHurlUrl();
    }

    private Object provideFeatureFlagRepository() {
        // The data source (id 59) is the repository: FeatureFlagRepositoryImpl implements
        // FeatureFlagRepository. The flags' preferences (the favoritesQueryProvider DataSource used
        // by the data handler's stores) reach the use cases through their own PreferencesStore.
        FeatureFlagRepositoryImpl featureFlagDataSource = (FeatureFlagRepositoryImpl) this.component.featureFlagDataSourceProvider.get();
        // The cast throws ClassCastException if featureFlagDataSourceProvider yields any other
        // implementation.
        return featureFlagDataSource;
    }

    private EntitySelectorStore provideEntitySelectorStore() {
        // DashboardPreferences come from deviceInfoProvider, the same source
        // provideFavoritesManager reads.
        return new EntitySelectorStore((DashboardPreferences) this.component.deviceInfoProvider.get());
    }

    private CdsLogChartQueryV3 provideLogChartQuery() {
        Moshi moshi = (Moshi) this.component.moshi.get();
        CdsService createCdsService = this.component.createCdsService();
        // Same Moshi-then-CDS-service construction as the dashboard variables query.
        return new CdsLogChartQueryV3(moshi, createCdsService);
    }

    private LogFilterStore provideLogFilterStore() {
        AccountProvider accountProvider = (AccountProvider) this.component.accountProvider.get();
        // The filter store gets the shared account provider and an entity DAO from the component's
        // createEntityDao method.
        return new LogFilterStore(accountProvider, this.component.createEntityDao());
    }

    private CdsNrqlQueryV3 provideNrqlQuery() {
        Moshi moshi = (Moshi) this.component.moshi.get();
        CdsService createCdsService = this.component.createCdsService();
        // Same construction pattern as the other CDS queries.
        return new CdsNrqlQueryV3(moshi, createCdsService);
    }

    private CdsMetricsExplorerGroupByQuery provideMetricsExplorerGroupByQuery() {
        Moshi moshi = (Moshi) this.component.moshi.get();
        CdsService createCdsService = this.component.createCdsService();
        // Same construction pattern as the other CDS queries.
        return new CdsMetricsExplorerGroupByQuery(moshi, createCdsService);
    }

    private CdsMetricsExplorerQuery provideMetricsExplorerQuery() {
        Moshi moshi = (Moshi) this.component.moshi.get();
        CdsService createCdsService = this.component.createCdsService();
        // Same construction pattern as the other CDS queries.
        return new CdsMetricsExplorerQuery(moshi, createCdsService);
    }

    private Object provideFavoritesDataSource() {
        // The favorites source wraps the FavoritesApiService from entityTraceProvider.
        return providers.ServiceProviders.provideEntityFavoritesSource((FavoritesApiService) this.component.entityTraceProvider.get());
    }

    private Object provideFavoritesApiService() {
        // Favorites API on the shared logPartitionProvider Retrofit.
        return providers.ServiceProviders.provideFavoritesApi((Retrofit) this.component.logPartitionProvider.get());
    }

    private Object provideTeamsRepository() {
        // Top of the teams chain: the use case takes the TeamsRelationshipRepository from
        // retrofitSessionProviderTwo.
        return ServiceProviders.getRelationshipUseCase((TeamsRelationshipRepository) this.component.retrofitSessionProviderTwo.get());
    }

    private Object provideRelationshipRepository() {
        // The repository wraps the TeamsAPIService from retrofitDataProviderTwo.
        return TeamsModule_ProvideRelationshipRepositoryFactory.provideRelationshipRepository((TeamsAPIService) this.component.retrofitDataProviderTwo.get());
    }

    private TeamsAPIService provideTeamsApiService() {
        // Teams API on the shared logPartitionProvider Retrofit.
        return TeamsModule_ProvideTeamsApiServiceFactory.provideTeamsApiService((Retrofit) this.component.logPartitionProvider.get());
    }

    private Object provideEntityFilterUseCase() {
        // Both entity filter use cases read retrofitBaseProviderTwo as their data source, so they
        // share state only if that provider returns a shared instance.
        return DependencyModule.Companion.createEntityFilterUseCase((DataSourceHolder) this.component.retrofitBaseProviderTwo.get());
    }

    private Object provideEntityFilterDataSource() {
        // Reads retrofitCacheProviderTwo as the API service; the entity filter Retrofit itself comes
        // from logPartitionProvider, the same one used by dashboards and teams.
        return providers.ServiceProviders.provideEntityFilterSource((NrpEntityFilterApiService) this.component.retrofitCacheProviderTwo.get());
    }

    private Object provideEntityFilterService() {
        // Entity filter API on the shared logPartitionProvider Retrofit.
        return providers.ServiceProviders.provideEntityFilterApi((Retrofit) this.component.logPartitionProvider.get());
    }

    private Object provideEntityFilterSelectionUseCase() {
        // Reads the same retrofitBaseProviderTwo source as provideEntityFilterUseCase.
        return DependencyModule.Companion.createEntityFilterSelectionUseCase((DataSourceHolder) this.component.retrofitBaseProviderTwo.get());
    }

    private LinkUtil provideLinkUtil() {
        AccountProvider accountProvider = (AccountProvider) this.component.accountProvider.get();
        // Built from the shared account provider and Moshi.
        return new LinkUtil(accountProvider, (Moshi) this.component.moshi.get());
    }

    private MonitorJobQuery provideMonitorJobQuery() {
        // Both synthetics queries read the service from homescreenRepoProviderTwo, cast to
        // SyntheticsService; a binding there with a different type fails here at runtime.
        SyntheticsService syntheticsService = (SyntheticsService) this.component.homescreenRepoProviderTwo.get();
        return new MonitorJobQuery(syntheticsService, (Moshi) this.component.moshi.get());
    }

    private SyntheticsService provideSyntheticsService() {
        // Created on the okHttpClient field, like the service of id 70.
        return EntityDataHiltModule_ProvideSyntheticsServiceFactory.provideSyntheticsService((OkHttpClient) this.component.okHttpClient.get());
    }

    private MonitorJobSummaryQuery provideMonitorJobSummaryQuery() {
        SyntheticsService syntheticsService = (SyntheticsService) this.component.homescreenRepoProviderTwo.get();
        // Built the same way as MonitorJobQuery, from the homescreenRepoProviderTwo service and
        // the shared Moshi.
        return new MonitorJobSummaryQuery(syntheticsService, (Moshi) this.component.moshi.get());
    }
}
