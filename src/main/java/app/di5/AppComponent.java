/*
 * Wires the app's objects by hand. The constructor first stores the holder, the stores and the
 * network config. It then builds one provider per binding, most of them a SwitchingProvider tagged
 * with an integer id and wrapped in ScopedProvider or SingleCheckProvider. Later fields are given
 * those same provider objects under other names. The instance and static factory methods build
 * DAOs and services on demand: most queries get a fresh QuabedorServiceV2 from
 * createQuabedorService plus the shared Moshi, and a DependencyModule or ServiceProviders factory
 * combines them. Methods that build an AliasRepository or an InsightsService need
 * applicationHolder.context to be set.
 */
package app.di5;

import android.content.Context;

import com.newrelic.analytics.insights.InsightsService;
import com.newrelic.common.NotificationPreferencesImpl;
import com.newrelic.core.account.provider.AccountProvider;
import com.newrelic.core.cds.api.CdsService;
import com.newrelic.core.cds.di.CdsHiltModule_ProvideCdsFactory;
import com.newrelic.core.cds.moshi.V3WidgetResponseAdapter;
import com.newrelic.core.cds.request.CdsLogChartQueryV3;
import com.newrelic.core.cds.request.CdsNrqlQueryV3;
import com.newrelic.core.favorites.FavoritesManager;
import com.newrelic.core.quabedor.api.QuabedorServiceV2;
import com.newrelic.data.alert.query.AlertDetailIncidentNrqlChartQuery;
import com.newrelic.data.alert.query.AlertIncidentAnalysisAttributeQueriesQuery;
import com.newrelic.data.alert.query.AlertIncidentAnalysisErrorQueriesQuery;
import com.newrelic.data.alert.query.AlertIncidentDetailQuery;
import com.newrelic.data.alert.query.AlertIncidentListQuery;
import com.newrelic.data.alert.query.AlertIssueAckQuery;
import com.newrelic.data.alert.query.AlertIssueDetailIncidentChartNrqlQuery;
import com.newrelic.data.alert.query.AlertIssueDetailIncidentChartQuery;
import com.newrelic.data.alert.query.AlertIssueDetailIncidentsQuery;
import com.newrelic.data.alert.query.AlertIssueDetailLogsQuery;
import com.newrelic.data.alert.query.AlertIssueDetailQuery;
import com.newrelic.data.alert.query.AlertIssueListQuery;
import com.newrelic.data.entity.api.MdapiService;
import com.newrelic.data.entity.explorer.EntityTypeInstancesQuery;
import com.newrelic.data.entity.explorer.EntityTypesQuery;
import com.newrelic.data.entity.favorite.EntityFavoritesQueryV2;
import com.newrelic.data.entity.favorite.EntityFavoritesViolationsQuery;
import com.newrelic.data.entity.favorite.EntityHomeSearchQuery;
import com.newrelic.data.entity.query.CollectionQuery;
import com.newrelic.data.entity.query.DashboardEntitySearchQuery;
import com.newrelic.data.entity.query.DetailedEntityQuery;
import com.newrelic.data.entity.query.EntitySearchWithQueryByDomain;
import com.newrelic.data.entity.query.EntityWithGuidQuery;
import com.newrelic.data.entity.query.SyntheticCountQuery;
import com.newrelic.data.entity.query.UserSearchQuery;
import com.newrelic.data.entity.query.apm.ApmRealAgentModelQuery;
import com.newrelic.data.entity.query.errors_inbox.ErrorGroupAttributesQuery;
import com.newrelic.data.entity.query.errors_inbox.ErrorGroupDetailQuery;
import com.newrelic.data.entity.query.errors_inbox.ErrorGroupMetricQuery;
import com.newrelic.data.entity.query.errors_inbox.ErrorGroupSummaryQuery;
import com.newrelic.data.entity.query.errors_inbox.ZennoNoQuery;
import com.newrelic.data.entity.query.errors_inbox.FieldSuggestionsQuery;
import com.newrelic.data.entity.query.kubernetes.KubernetesDeploymentQuery;
import com.newrelic.data.entity.query.kubernetes.clusterdetail.K8ClusterDetailCurrentDeploymentQuery;
import com.newrelic.data.entity.query.kubernetes.clusterdetail.K8ClusterDetailPerformanceSummaryQuery;
import com.newrelic.data.entity.query.kubernetes.clusterdetail.K8ClusterDetailPodListQuery;
import com.newrelic.data.entity.query.kubernetes.clusterdetail.K8ClusterDetailPodMetricsQuery;
import com.newrelic.data.entity.query.lambda.ErrorDetailQuery;
import com.newrelic.data.entity.query.lambda.ErrorTableQuery;
import com.newrelic.data.entity.query.lambda.InvocationTableQuery;
import com.newrelic.data.entity.query.lambda.InvocationsDetailQuery;
import com.newrelic.data.entity.query.lambda.InvocationsIdQuery;
import com.newrelic.data.entity.query.lambda.LambdaEventQuery;
import com.newrelic.data.entity.query.lambda.LambdaInvocationQuery;
import com.newrelic.data.entity.query.lambda.LambdaKeySetQuery;
import com.newrelic.data.entity.query.synthetics.MonitorFailureListQuery;
import com.newrelic.data.entity.query.synthetics.MonitorLatestLocationResultsQuery;
import com.newrelic.data.entity.query.synthetics.MonitorLocationStatsQuery;
import com.newrelic.data.entity.query.synthetics.MonitorQuery;
import com.newrelic.data.entity.query.synthetics.MonitorRecentChecksQuery;
import com.newrelic.data.entity.query.synthetics.MonitorResultsQuery;
import com.newrelic.data.entity.query.synthetics.MonitorRunTestMutation;
import com.newrelic.data.entity.query.synthetics.MonitorStatusMutation;
import com.newrelic.data.entity.query.synthetics.MonitorSuccessRateQuery;
import com.newrelic.data.entity.query.teams.RelatedTeamEntityQuery;
import com.newrelic.data.entity.query.teams.RelationshipsQuery;
import com.newrelic.data.entity.query.teams.TeamDetailQuery;
import com.newrelic.data.entity.query.tracedetail.ApmSlowQueryDetailQuery;
import com.newrelic.data.entity.query.tracedetail.ApmTraceErrorDetailQuery;
import com.newrelic.data.entity.query.tracedetail.ApmTransactionTraceDetailQuery;
import com.newrelic.data.entity.query.tracedetail.BrowserJsErrorTraceQuery;
import com.newrelic.data.entity.query.tracedetail.EntityTraceHttpClient;
import com.newrelic.data.entity.query.tracedetail.MobileCrashAttributesDetailQuery;
import com.newrelic.data.entity.query.tracedetail.MobileCrashOccurrenceIdFromFingerprintQuery;
import com.newrelic.data.entity.query.tracedetail.MobileGetHexFingerprintQuery;
import com.newrelic.data.entity.query.tracedetail.MobileHexInstanceDetailQuery;
import com.newrelic.data.entity.query.tracedetail.MobileHttpErrorTraceQuery;
import com.newrelic.data.entity.query.workload.WorkloadAllEntitiesQuery;
import com.newrelic.data.entity.query.workload.WorkloadEntitySearchQuery;
import com.newrelic.data.entity.query.workload.WorkloadGuidsQuery;
import com.newrelic.data.homescreen.api.HomeScreenService;
import com.newrelic.data.homescreen.query.AlertIncidentCountQuery;
import com.newrelic.data.homescreen.query.HomescreenEntitySearchQuery;
import com.newrelic.data.homescreen.query.HomescreenEntityWithGuidQuery;
import com.newrelic.data.homescreen.query.ServiceLevelQuery;
import com.newrelic.data.homescreen.query.VisualizationQuery;
import com.newrelic.data.infrastructure.query.GetHostNetworkTableQuery;
import com.newrelic.data.infrastructure.query.GetHostProcessesTableQuery;
import com.newrelic.data.infrastructure.query.GetHostStorageTableQuery;
import com.newrelic.data.infrastructure.query.GetHostSystemTableQuery;
import com.newrelic.data.infrastructure.query.GetInfraContainerTableQuery;
import com.newrelic.data.infrastructure.query.GetInfraEventsQuery;
import com.newrelic.data.infrastructure.query.GetInfraFilteredEntitiesGraphQuery;
import com.newrelic.data.infrastructure.query.GetInfraFilteredEntitiesQuery;
import com.newrelic.data.infrastructure.query.GetInfraGlobalAttributeValuesQuery;
import com.newrelic.data.infrastructure.query.GetInfraGlobalAttributesQuery;
import com.newrelic.data.infrastructure.query.GetInfraGroupByQuery;
import com.newrelic.data.infrastructure.query.GetInfraHealthForGuidsQuery;
import com.newrelic.data.infrastructure.query.GetInfraLocalAttributeValuesQuery;
import com.newrelic.data.infrastructure.query.GetInfraLocalAttributesQuery;
import com.newrelic.data.infrastructure.query.GetInfraNetworkTableQuery;
import com.newrelic.data.infrastructure.query.GetInfraProcessesTableQuery;
import com.newrelic.data.infrastructure.query.GetInfraSavedViewsQuery;
import com.newrelic.data.infrastructure.query.GetInfraStorageTableQuery;
import com.newrelic.data.infrastructure.query.GetInfraSuggestedFiltersQuery;
import com.newrelic.data.infrastructure.query.GetInfraSystemTableQuery;
import com.newrelic.data.logs.query.GetLogAttributesQuery;
import com.newrelic.data.logs.query.GetLogFilterAttributeValuesQuery;
import com.newrelic.data.logs.query.GetLogPartitionsQuery;
import com.newrelic.data.logs.query.GetLogQuery;
import com.newrelic.data.logs.query.GetLogsQuery;
import com.newrelic.login.api.LoginService;
import com.newrelic.login.query.RegisterDeviceForPushMutation;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory;

import java.util.concurrent.Executors;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.moshi.MoshiConverterFactory;

import app.di.DependencyModule;
import featureflag.FeatureFlagRepository;
import prefs.source.DataSource;
import prefs.store.PreferencesStore;
import app.di2.ServiceProviders;
import app.di4.DelegatingProvider;
import app.di4.ScopedProvider;
import app.time.TimeRangeHolder;
import app.di4.SingleCheckProvider;
import app.zennono.ApmRealAgentMapper;
import app.zennono.TraceDetailFormatter;
import app.zennono.WorkloadMapper;
import app.incident.chart.AlertIncidentSource;
import app.incident.chart.ViolationChartBuilder;
import app.notification.NotificationHelper;
import app.notifications.IssueNotifications;
import app.notifications.MobileCrashNotificationFactory;
// OUT (imported again below): import entity.templates.WidgetTemplateLoader;
import com.newrelic.domain.alert.dao.AlertDao;
import com.newrelic.domain.alert.dao.IssueDao;
import com.newrelic.domain.entity.cache.EntityCache;
import com.newrelic.domain.entity.dao.ApmRealAgentDao;
import com.newrelic.domain.entity.dao.EntityDAOImpl;
import com.newrelic.domain.entity.dao.EntityTraceDao;
import com.newrelic.domain.entity.dao.ZennoNoRepository;
import com.newrelic.domain.entity.dao.HomeRepository;
import com.newrelic.domain.entity.dao.K8ClusterDetailDao;
import com.newrelic.domain.entity.dao.LambdaFunctionDAOImpl;
import com.newrelic.domain.entity.dao.WorkloadDao;
import com.newrelic.domain.entity.mapping.EntityMapper;
import com.newrelic.domain.entity.mapping.EntityTypeMapper;
import com.newrelic.domain.homescreen.dao.HomeScreenWidgetDaoImpl;
import com.newrelic.domain.infrastructure.dao.InfrastructureDao;
import com.newrelic.domain.logs.LogDAOImpl;
import com.newrelic.domain.synthetics.SyntheticsMonitorDao;
import app.alias.AliasRepository;
import app.lastviewed.LastViewedDao;
import entity.templates.WidgetTemplateLoader;
import logindao.LoginDao;
import tracking.AnalyticsTracker;
import preferences.DashboardPreferences;
import app.analytics.HomeScreenWidgetEntryPoint;
import inject.ProviderFactory;
import appholder.ApplicationHolder;
import app.store.Store;
import auth.client.AuthClientModule;
import app.util.KotlinHelpers;
import app.network.NetworkConfig;
import app.network.NetworkConfigFactory;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

/**
 * Each binding lives in a final field set once by the constructor. Callers either hold the
 * component and call its instance methods, or pass it to the static get methods, which are thin
 * forms of the same wiring. The three instance accessors below return newly built objects rather
 * than cached ones.
 */
public final class AppComponent implements SingletonComponent, GeneratedComponent, HomeScreenWidgetEntryPoint {
    public final AppComponent self = this;
    /**
     * Inside this class its context field is what gets read, fresh at each use rather than copied.
     * createLocalStore, createInsightsService and getAlertDao each check that context before
     * building anything.
     */
    public final ApplicationHolder applicationHolder;
    public final Store cacheStore;
    public final Store settingsStore;
    public final AuthClientModule preferenceStore;
    public final Store sessionStore;
    public final Store storageStore;
    /**
     * Kept only to be handed back by getNetworkConfig.
     */
    public final NetworkConfig networkConfig;

    /**
     * Typed as the general ProviderFactory, so each get() result is cast where it is used. A
     * binding that yields another type fails there with a ClassCastException, not when the
     * component is constructed.
     */
    public final ProviderFactory appContext;
    public final ProviderFactory fragmentManagerProvider;
    public final ProviderFactory activityProvider;
    public final ProviderFactory lifecycleProvider;
    public final ProviderFactory deviceInfoProvider;
    public final ProviderFactory moshi;
    /**
     * A second HTTP client provider, read only by createInsightsService. The QuabeDor and CDS
     * services resolve okHttpClient instead.
     */
    public final ProviderFactory insightsHttpClient;
    public final ProviderFactory loginServiceProvider;
    public final ProviderFactory alertQueryProvider;
    public final ProviderFactory entityQueryProvider;
    public final ProviderFactory infraQueryProvider;
    public final ProviderFactory logQueryProvider;
    public final ProviderFactory synthQueryProvider;
    public final ProviderFactory apmQueryProvider;
    public final ProviderFactory kubeQueryProvider;
    public final ProviderFactory favoritesManager;
    public final ProviderFactory accountProvider;
    public final ProviderFactory homescreenServiceProvider;
    public final ProviderFactory workloadQueryProvider;
    public final ProviderFactory teamQueryProvider;
    public final ProviderFactory okHttpClient;
    public final ProviderFactory lambdaQueryProvider;
    /**
     * entityCacheProvider (id 18) and entityCache (id 24) are different providers. This class
     * casts the first to WidgetTemplateLoader and the second to EntityCache, so the similar names
     * must not be swapped.
     */
    public final ProviderFactory entityCacheProvider;
    public final ProviderFactory notificationPrefsProvider;
    public final ProviderFactory entityCache;
    public final ProviderFactory browserQueryProvider;
    public final ProviderFactory notificationPreferences;
    public final ProviderFactory mobileQueryProvider;
    public final ProviderFactory zennoNoProvider;
    public final ProviderFactory entityFavoritesProvider;
    public final ProviderFactory favoritesQueryProvider;
    public final ProviderFactory entityMapperProvider;
    public final ProviderFactory entityMappingProvider;
    public final ProviderFactory logChartProvider;
    public final ProviderFactory dashboardQueryProvider;
    public final ProviderFactory entityDataProvider;
    public final ProviderFactory quabedorProvider;
    /**
     * Unlike the other bindings this is a DelegatingProvider created with no target. The scoped
     * provider with id 32 is attached to it later in the constructor through the static
     * DelegatingProvider.setDelegate.
     */
    public final DelegatingProvider lazyRegistry;
    /**
     * Named after their SwitchingProvider ids, 47 to 50.
     */
    public final ProviderFactory bindingProvider49;
    public final ProviderFactory bindingProvider48;
    public final ProviderFactory bindingProvider47;
    public final ProviderFactory bindingProvider50;
    public final ProviderFactory syntheticsProvider;
    public final ProviderFactory syntheticCountProvider;
    public final ProviderFactory alertIncidentProvider;
    public final ProviderFactory alertIssueProvider;
    public final ProviderFactory traceDetailProvider;
    public final ProviderFactory mapperProvider;
    public final ProviderFactory infraTableProvider;
    public final ProviderFactory infraEventsProvider;
    public final ProviderFactory infraFilterProvider;
    public final ProviderFactory infraHealthProvider;
    public final ProviderFactory infraAttributeProvider;
    public final ProviderFactory infraSavedViewProvider;
    public final ProviderFactory hostTableProvider;
    public final ProviderFactory cdsNrqlProvider;
    public final ProviderFactory cdsChartProvider;
    public final ProviderFactory cdsQueryProvider;
    public final ProviderFactory logsProvider;
    public final ProviderFactory logAttributeProvider;
    public final ProviderFactory logPartitionProvider;
    public final ProviderFactory logFilterProvider;
    public final ProviderFactory logEntryProvider;
    public final ProviderFactory k8DeploymentProvider;
    public final ProviderFactory k8ClusterProvider;
    public final ProviderFactory homescreenCountProvider;
    public final ProviderFactory entityTypesProvider;
    public final ProviderFactory entityFavoritesQuery;
    public final ProviderFactory accountCdsProvider;
    public final ProviderFactory homescreenSearchProvider;
    public final ProviderFactory mdapiProvider;
    public final ProviderFactory apmAgentProvider;
    public final ProviderFactory k8PodProvider;
    public final ProviderFactory k8MetricsProvider;
    public final ProviderFactory invocationProvider;
    public final ProviderFactory lambdaErrorProvider;
    public final ProviderFactory lambdaEventProvider;
    public final ProviderFactory lambdaKeyProvider;
    public final ProviderFactory invocationDetailProvider;
    public final ProviderFactory lambdaTableProvider;
    public final ProviderFactory lambdaIdProvider;
    public final ProviderFactory errorDetailProvider;
    public final ProviderFactory syntheticFailureProvider;
    public final ProviderFactory workloadEntityProvider;
    public final ProviderFactory workloadAllProvider;
    public final ProviderFactory workloadGuidProvider;
    public final ProviderFactory entitySearchProvider;
    public final ProviderFactory entityWithGuidProvider;
    public final ProviderFactory detailedEntityProvider;
    public final ProviderFactory collectionProvider;
    public final ProviderFactory userSearchProvider;
    /**
     * Set by its field initializer, which Java runs before the constructor body, so this provider
     * and variableDataStoreProvider already exist while the constructor wires the rest. It needs
     * no SwitchingProvider id.
     */
    public final ProviderFactory timeRangeHolderProvider = ScopedProvider.of(TimeRangeHolder::new);
    /** The picked values of the dashboard variables, shared by the dashboard and its variables screen. */
    public final ProviderFactory variableDataStoreProvider = ScopedProvider.of(app.variable.VariableDataStore::new);
    // The dashboard variables' NRQL options (DashboardVariablesRepositoryImpl over the CDS API and the variables' store),
    // which the options loader of ids 28 and 31 asks.
    public final ProviderFactory nrpDashboardRepositoryProvider;
    public final ProviderFactory relationshipsProvider;
    public final ProviderFactory infraRepositoryProvider;
    public final ProviderFactory cdsNrqlQuery;
    public final ProviderFactory teamEntityProvider;
    public final ProviderFactory teamDetailProvider;
    public final ProviderFactory entityTraceProvider;
    public final ProviderFactory errorGroupProviderTwo;
    public final ProviderFactory retrofitDataProviderTwo;
    public final ProviderFactory retrofitSessionProviderTwo;
    public final ProviderFactory retrofitAuthProviderTwo;
    public final ProviderFactory retrofitCacheProviderTwo;
    public final ProviderFactory retrofitBaseProviderTwo;
    public final ProviderFactory retrofitSyncProviderTwo;
    public final ProviderFactory pushRegistrationProvider;
    public final ProviderFactory insightsProvider;
    public final ProviderFactory homescreenRepoProviderTwo;
    public final ProviderFactory notificationPrefsRepoProvider;
    public final ProviderFactory deviceRegistrationProvider;
    // Names by what they yield, for the bindings that the injectors and view models read by name.
    public final ProviderFactory dashboardPreferencesProvider;
    public final ProviderFactory loginPreferencesProvider;
    public final ProviderFactory notificationPreferencesProvider;
    public final ProviderFactory appConfigProvider;
    public final ProviderFactory appCallbacksProvider;
    public final ProviderFactory featureFlagDataSourceProvider;
    public final ProviderFactory featureFlagRepositoryProvider;
    public final ProviderFactory moshiProvider;
    public final ProviderFactory okHttpClientProvider;
    public final ProviderFactory loginDaoProvider;
    public final ProviderFactory linkUtilProvider;
    public final ProviderFactory eventTrackerProvider;
    public final ProviderFactory entityTimeStoreProvider;
    public final ProviderFactory timeChangeListenerRegistryProvider;
    public final ProviderFactory alertFilterStoreProvider;
    public final ProviderFactory entitySelectorStoreProvider;
    public final ProviderFactory widgetTemplateLoaderProvider;
    public final ProviderFactory traceDetailFormatterProvider;
    public final ProviderFactory cdsRepositoryProvider;
    public final ProviderFactory mdapiServiceProvider;
    public final ProviderFactory monitorJobQueryProvider;
    public final ProviderFactory monitorJobSummaryQueryProvider;
    public final ProviderFactory lastViewedDaoProvider;
    public final ProviderFactory relationshipIdsUseCaseProvider;
    public final ProviderFactory nrpDashboardListRepositoryProvider;
    public final ProviderFactory favoriteEntityRepositoryProvider;
    public final ProviderFactory linkSourceHolderProvider;
    // Unscoped: each get() builds a new object.
    public final ProviderFactory preferencesStoreProvider;
    /**
     * Also a bare lambda. Each get() therefore calls createFeatureFlagUseCase again, with a
     * PreferencesStore freshly made by preferencesStoreProvider.
     */
    public final ProviderFactory newDashboardEnabledUseCaseProvider;

    /**
     * The networkConfigFactory argument is not stored. createQuabedorService calls
     * NetworkConfigFactory.create statically instead. The stores and networkConfig are stored as
     * given and exposed through fields and static getters.
     */
    public AppComponent(NetworkConfig networkConfig, NetworkConfigFactory networkConfigFactory, ApplicationHolder applicationHolder, Store sessionStore, Store settingsStore, AuthClientModule preferenceStore, Store storageStore, Store cacheStore) {
        // Assigned before any provider is created, so a provider resolved at any later point sees
        // these fields set.
        this.applicationHolder = applicationHolder;
        this.sessionStore = sessionStore;
        this.cacheStore = cacheStore;
        this.settingsStore = settingsStore;
        this.preferenceStore = preferenceStore;
        this.storageStore = storageStore;
        this.networkConfig = networkConfig;

        // The only argument that differs between these SwitchingProviders is the id, and field
        // names need not match it, so match a field to its binding by id. These first four are
        // ScopedProvider-wrapped with ids 0, 3, 4 and 2.
        this.appContext = ScopedProvider.of(new SwitchingProvider(this, 0));
        this.fragmentManagerProvider = ScopedProvider.of(new SwitchingProvider(this, 3));
        this.activityProvider = ScopedProvider.of(new SwitchingProvider(this, 4));
        this.lifecycleProvider = ScopedProvider.of(new SwitchingProvider(this, 2));

        // Providers wrapped with SingleCheckProvider and with ScopedProvider are not
        // interchangeable. Whether repeated get() calls return the same object depends on that
        // wrapper, so keep a binding's wrapper when reordering.
        this.deviceInfoProvider = SingleCheckProvider.of(new SwitchingProvider(this, 1));
        this.moshi = SingleCheckProvider.of(new SwitchingProvider(this, 5));
        this.insightsHttpClient = SingleCheckProvider.of(new SwitchingProvider(this, 7));
        // id 6. createPushRegistration casts its result to LoginService.
        this.loginServiceProvider = SingleCheckProvider.of(new SwitchingProvider(this, 6));

        // Ids are assigned out of order here: for example id 10 comes before 9 and 11. Read the id
        // each field carries, not its position in this list.
        this.alertQueryProvider = SingleCheckProvider.of(new SwitchingProvider(this, 10));
        this.entityQueryProvider = ScopedProvider.of(new SwitchingProvider(this, 9));
        this.infraQueryProvider = ScopedProvider.of(new SwitchingProvider(this, 11));
        this.logQueryProvider = SingleCheckProvider.of(new SwitchingProvider(this, 14));
        this.synthQueryProvider = ScopedProvider.of(new SwitchingProvider(this, 16));
        this.apmQueryProvider = SingleCheckProvider.of(new SwitchingProvider(this, 15));
        this.kubeQueryProvider = ScopedProvider.of(new SwitchingProvider(this, 13));
        this.favoritesManager = ScopedProvider.of(new SwitchingProvider(this, 12));
        // Read by getAlertDao, getIssueDao, createNotificationSettings and createHomescreenDao,
        // and each one casts the result to AccountProvider.
        this.accountProvider = ScopedProvider.of(new SwitchingProvider(this, 8));
        // Resolved six times in one createHomescreenDao call, once for each of its six queries.
        this.homescreenServiceProvider = SingleCheckProvider.of(new SwitchingProvider(this, 17));
        this.workloadQueryProvider = SingleCheckProvider.of(new SwitchingProvider(this, 19));
        this.teamQueryProvider = ScopedProvider.of(new SwitchingProvider(this, 22));
        this.okHttpClient = SingleCheckProvider.of(new SwitchingProvider(this, 21));
        this.lambdaQueryProvider = ScopedProvider.of(new SwitchingProvider(this, 20));
        // Cast to WidgetTemplateLoader by getZennoNoRepository, createEntityDao and
        // createHomescreenDao. It is exposed again as widgetTemplateLoaderProvider.
        this.entityCacheProvider = ScopedProvider.of(new SwitchingProvider(this, 18));
        this.notificationPrefsProvider = ScopedProvider.of(new SwitchingProvider(this, 23));
        // Cast to EntityCache by getK8ClusterDetailDao, getWorkloadDao and createEntityDao.
        this.entityCache = ScopedProvider.of(new SwitchingProvider(this, 24));
        this.browserQueryProvider = SingleCheckProvider.of(new SwitchingProvider(this, 26));
        // id 25, also exposed as notificationPreferencesProvider. createNotificationSettings casts
        // it to the implementation class NotificationPreferencesImpl, so the binding must yield
        // that class or a subclass.
        this.notificationPreferences = SingleCheckProvider.of(new SwitchingProvider(this, 25));
        this.mobileQueryProvider = SingleCheckProvider.of(new SwitchingProvider(this, 27));
        this.zennoNoProvider = ScopedProvider.of(new SwitchingProvider(this, 28));
        this.entityFavoritesProvider = ScopedProvider.of(new SwitchingProvider(this, 33));
        // id 36. preferencesStoreProvider casts its result to DataSource, so this binding has to
        // yield one.
        this.favoritesQueryProvider = ScopedProvider.of(new SwitchingProvider(this, 36));
        this.entityMapperProvider = ScopedProvider.of(new SwitchingProvider(this, 35));
        this.entityMappingProvider = ScopedProvider.of(new SwitchingProvider(this, 40));
        this.logChartProvider = ScopedProvider.of(new SwitchingProvider(this, 39));
        this.dashboardQueryProvider = ScopedProvider.of(new SwitchingProvider(this, 41));
        this.entityDataProvider = ScopedProvider.of(new SwitchingProvider(this, 38));
        this.quabedorProvider = ScopedProvider.of(new SwitchingProvider(this, 44));
        this.lazyRegistry = new DelegatingProvider();
        this.bindingProvider49 = ScopedProvider.of(new SwitchingProvider(this, 49));
        this.bindingProvider48 = ScopedProvider.of(new SwitchingProvider(this, 48));
        this.bindingProvider47 = ScopedProvider.of(new SwitchingProvider(this, 47));
        this.bindingProvider50 = ScopedProvider.of(new SwitchingProvider(this, 50));
        this.syntheticsProvider = ScopedProvider.of(new SwitchingProvider(this, 46));
        this.syntheticCountProvider = ScopedProvider.of(new SwitchingProvider(this, 45));
        this.alertIncidentProvider = ScopedProvider.of(new SwitchingProvider(this, 43));
        this.alertIssueProvider = ScopedProvider.of(new SwitchingProvider(this, 42));
        this.traceDetailProvider = ScopedProvider.of(new SwitchingProvider(this, 37));
        this.mapperProvider = ScopedProvider.of(new SwitchingProvider(this, 34));
        this.infraTableProvider = ScopedProvider.of(new SwitchingProvider(this, 54));
        this.infraEventsProvider = ScopedProvider.of(new SwitchingProvider(this, 53));
        this.infraFilterProvider = ScopedProvider.of(new SwitchingProvider(this, 52));
        this.infraHealthProvider = ScopedProvider.of(new SwitchingProvider(this, 51));
        this.infraAttributeProvider = ScopedProvider.of(new SwitchingProvider(this, 55));
        this.infraSavedViewProvider = ScopedProvider.of(new SwitchingProvider(this, 56));
        // The delegate is bound only after the providers that refer to it have been created.
        DelegatingProvider.setDelegate(lazyRegistry, ScopedProvider.of(new SwitchingProvider(this, 32)));
        this.hostTableProvider = ScopedProvider.of(new SwitchingProvider(this, 57));
        this.cdsNrqlProvider = ScopedProvider.of(new SwitchingProvider(this, 31));
        this.cdsChartProvider = ScopedProvider.of(new SwitchingProvider(this, 30));
        // Built from a lambda instead of a SwitchingProvider id. The lambda reads cdsChartProvider
        // and variableDataStoreProvider only when it runs, casting them to CdsApiService and
        // VariableDataStore, so id 30 must yield a CdsApiService. It calls
        // providers.ServiceProviders, which is a different class from the imported
        // app.di2.ServiceProviders used by the DAO builders.
        this.nrpDashboardRepositoryProvider = ScopedProvider.of(() -> providers.ServiceProviders.provideCdsDashboardService(
                (com.pribeto.datacds.CdsApiService) cdsChartProvider.get(), (app.variable.VariableDataStore) variableDataStoreProvider.get()));
        this.cdsQueryProvider = ScopedProvider.of(new SwitchingProvider(this, 29));
        this.logsProvider = ScopedProvider.of(new SwitchingProvider(this, 58));
        this.logAttributeProvider = ScopedProvider.of(new SwitchingProvider(this, 62));
        this.logPartitionProvider = ScopedProvider.of(new SwitchingProvider(this, 61));
        this.logFilterProvider = ScopedProvider.of(new SwitchingProvider(this, 60));
        this.logEntryProvider = ScopedProvider.of(new SwitchingProvider(this, 59));
        this.k8DeploymentProvider = ScopedProvider.of(new SwitchingProvider(this, 64));
        this.k8ClusterProvider = ScopedProvider.of(new SwitchingProvider(this, 63));
        this.homescreenCountProvider = SingleCheckProvider.of(new SwitchingProvider(this, 66));
        // id 65. createEntityDao casts it to LastViewedDao, and it is exposed again as
        // lastViewedDaoProvider.
        this.entityTypesProvider = ScopedProvider.of(new SwitchingProvider(this, 65));
        this.entityFavoritesQuery = ScopedProvider.of(new SwitchingProvider(this, 67));
        this.accountCdsProvider = SingleCheckProvider.of(new SwitchingProvider(this, 69));
        this.homescreenSearchProvider = SingleCheckProvider.of(new SwitchingProvider(this, 68));
        // id 70. getTraceDao casts it to MdapiService, and it is exposed again as
        // mdapiServiceProvider.
        this.mdapiProvider = SingleCheckProvider.of(new SwitchingProvider(this, 70));
        this.apmAgentProvider = SingleCheckProvider.of(new SwitchingProvider(this, 71));
        this.k8PodProvider = ScopedProvider.of(new SwitchingProvider(this, 73));
        this.k8MetricsProvider = ScopedProvider.of(new SwitchingProvider(this, 72));
        this.invocationProvider = ScopedProvider.of(new SwitchingProvider(this, 74));
        this.lambdaErrorProvider = ScopedProvider.of(new SwitchingProvider(this, 75));
        this.lambdaEventProvider = ScopedProvider.of(new SwitchingProvider(this, 76));
        this.lambdaKeyProvider = ScopedProvider.of(new SwitchingProvider(this, 77));
        this.invocationDetailProvider = ScopedProvider.of(new SwitchingProvider(this, 78));
        this.lambdaTableProvider = ScopedProvider.of(new SwitchingProvider(this, 82));
        this.lambdaIdProvider = ScopedProvider.of(new SwitchingProvider(this, 81));
        this.errorDetailProvider = ScopedProvider.of(new SwitchingProvider(this, 80));
        this.syntheticFailureProvider = ScopedProvider.of(new SwitchingProvider(this, 79));
        this.workloadEntityProvider = ScopedProvider.of(new SwitchingProvider(this, 83));
        this.workloadAllProvider = ScopedProvider.of(new SwitchingProvider(this, 84));
        this.workloadGuidProvider = ScopedProvider.of(new SwitchingProvider(this, 85));
        this.entitySearchProvider = ScopedProvider.of(new SwitchingProvider(this, 86));
        this.entityWithGuidProvider = ScopedProvider.of(new SwitchingProvider(this, 87));
        this.detailedEntityProvider = ScopedProvider.of(new SwitchingProvider(this, 88));
        // id 89. It is also traceDetailFormatterProvider, which getTraceDao casts to
        // TraceDetailFormatter, and getCollectionProvider returns it.
        this.collectionProvider = ScopedProvider.of(new SwitchingProvider(this, 89));
        this.userSearchProvider = ScopedProvider.of(new SwitchingProvider(this, 90));
        this.relationshipsProvider = ScopedProvider.of(new SwitchingProvider(this, 91));
        this.cdsNrqlQuery = ScopedProvider.of(new SwitchingProvider(this, 92));
        this.teamEntityProvider = ScopedProvider.of(new SwitchingProvider(this, 93));
        this.teamDetailProvider = ScopedProvider.of(new SwitchingProvider(this, 94));
        this.entityTraceProvider = ScopedProvider.of(new SwitchingProvider(this, 96));
        this.errorGroupProviderTwo = ScopedProvider.of(new SwitchingProvider(this, 95));
        this.retrofitDataProviderTwo = ScopedProvider.of(new SwitchingProvider(this, 99));
        this.retrofitSessionProviderTwo = ScopedProvider.of(new SwitchingProvider(this, 98));
        this.retrofitAuthProviderTwo = ScopedProvider.of(new SwitchingProvider(this, 97));
        this.retrofitCacheProviderTwo = ScopedProvider.of(new SwitchingProvider(this, 102));
        this.retrofitBaseProviderTwo = ScopedProvider.of(new SwitchingProvider(this, 101));
        this.retrofitSyncProviderTwo = ScopedProvider.of(new SwitchingProvider(this, 100));
        this.pushRegistrationProvider = ScopedProvider.of(new SwitchingProvider(this, 103));
        this.insightsProvider = ScopedProvider.of(new SwitchingProvider(this, 104));
        this.homescreenRepoProviderTwo = SingleCheckProvider.of(new SwitchingProvider(this, 106));
        this.notificationPrefsRepoProvider = ScopedProvider.of(new SwitchingProvider(this, 105));
        this.deviceRegistrationProvider = ScopedProvider.of(new SwitchingProvider(this, 107));
        this.infraRepositoryProvider = ScopedProvider.of(new SwitchingProvider(this, 108));
        // From here on each field is given an existing provider object, not a new wrapper, so both
        // names share one object and its reuse behaviour; moshiProvider and moshi, for example,
        // are the same SingleCheckProvider. This one points at the id 1 binding, which
        // createNotificationSettings, createPushRegistration and createInsightsRepository cast to
        // DashboardPreferences.
        this.dashboardPreferencesProvider = deviceInfoProvider;
        this.loginPreferencesProvider = entityQueryProvider;
        this.notificationPreferencesProvider = notificationPreferences;
        this.appConfigProvider = traceDetailProvider;
        this.appCallbacksProvider = logsProvider;
        this.featureFlagDataSourceProvider = logEntryProvider;
        // This is workloadEntityProvider (id 83). newDashboardEnabledUseCaseProvider casts its
        // result to FeatureFlagRepository.
        this.featureFlagRepositoryProvider = workloadEntityProvider;
        this.moshiProvider = moshi;
        this.okHttpClientProvider = okHttpClient;
        // This is apmQueryProvider (id 15), the provider createHomescreenDao casts to LoginDao.
        this.loginDaoProvider = apmQueryProvider;
        this.linkUtilProvider = insightsProvider;
        this.eventTrackerProvider = alertIssueProvider;
        this.entityTimeStoreProvider = k8DeploymentProvider;
        // timeChangeListenerRegistryProvider and notificationPrefsProvider become one object.
        // getNotificationPrefsProvider and getTimeChangeListenerRegistryProvider both return it.
        this.timeChangeListenerRegistryProvider = notificationPrefsProvider;
        this.alertFilterStoreProvider = k8ClusterProvider;
        this.entitySelectorStoreProvider = workloadAllProvider;
        // The same id 18 object that three builders cast to WidgetTemplateLoader.
        this.widgetTemplateLoaderProvider = entityCacheProvider;
        this.traceDetailFormatterProvider = collectionProvider;
        this.cdsRepositoryProvider = lambdaEventProvider;
        this.mdapiServiceProvider = mdapiProvider;
        this.monitorJobQueryProvider = notificationPrefsRepoProvider;
        this.monitorJobSummaryQueryProvider = deviceRegistrationProvider;
        this.lastViewedDaoProvider = entityTypesProvider;
        this.relationshipIdsUseCaseProvider = retrofitAuthProviderTwo;
        this.nrpDashboardListRepositoryProvider = k8MetricsProvider;
        this.favoriteEntityRepositoryProvider = errorGroupProviderTwo;
        this.linkSourceHolderProvider = syntheticFailureProvider;
        // Not wrapped in any provider class, so each get() runs the lambda. The lambda resolves
        // favoritesQueryProvider (id 36) at that moment and casts it to DataSource.
        this.preferencesStoreProvider = () -> new PreferencesStore((DataSource) favoritesQueryProvider.get());
        // One get() here runs createFeatureFlagUseCase with the result of
        // featureFlagRepositoryProvider and a PreferencesStore just built by
        // preferencesStoreProvider. Both fields are read when the lambda runs, not when it is
        // assigned.
        this.newDashboardEnabledUseCaseProvider = () -> DependencyModule.Companion.createFeatureFlagUseCase((FeatureFlagRepository) featureFlagRepositoryProvider.get(), (PreferencesStore) preferencesStoreProvider.get());
    }

    /**
     * The QuabeDor (GraphQL) service the view models' queries are built on; a new one per call.
     */
    public final QuabedorServiceV2 graphQlClient() {
        return createQuabedorService();
    }

    /**
     * Instance form of createHomescreenDao. Each call builds a new DAO with six new homescreen
     * queries, while the WidgetTemplateLoader, AccountProvider, HomeScreenService and LoginDao
     * come from the component's providers.
     */
    public final HomeScreenWidgetDaoImpl createHomeScreenWidgetDao() {
        return createHomescreenDao();
    }

    /**
     * The push registration the application holds; a new one per call, as createPushRegistration.
     */
    public final RegisterDeviceForPushMutation appDependency() {
        return createPushRegistration();
    }


    /**
     * Builds a new QuabedorServiceV2 on every call, resolving okHttpClient each time. Nothing in
     * this class caches the result. A DAO built from N queries therefore triggers N separate
     * create calls.
     */
    public final QuabedorServiceV2 createQuabedorService() {
        // NetworkConfigFactory.create takes the client and a base address written directly in this
        // call, and create(QuabedorServiceV2.class) then makes the typed service. Every
        // QuabeDor-backed query in this class therefore uses that one address.
        return NetworkConfigFactory.create((OkHttpClient) this.okHttpClient.get(), "https://dynamic.quabedor").create(QuabedorServiceV2.class);
    }

    /**
     * Static form, taking the component explicitly. Each QuabeDor-backed query gets its own
     * createQuabedorService() result. BrowserJsErrorTraceQuery and MobileHttpErrorTraceQuery
     * receive only Moshi. Constructor argument order varies by class: ApmSlowQueryDetailQuery
     * takes Moshi first and the service second, the reverse of the others here.
     * EntityTraceHttpClient also needs mdapiProvider to yield an MdapiService.
     */
    public static EntityTraceDao getTraceDao(AppComponent component) {
        // Arguments are evaluated left to right, so each call makes eight new services and nine
        // moshi.get() calls in argument order. The formatter comes from
        // traceDetailFormatterProvider, which is the collectionProvider object (id 89).
        // EntityTraceHttpClient receives four queries, then a service of its own, then the
        // MdapiService, in that order.
        return DependencyModule.Companion.createEntityTraceDao(new ApmTraceErrorDetailQuery(component.createQuabedorService(), (Moshi) component.moshi.get()), new ApmTransactionTraceDetailQuery(component.createQuabedorService(), (Moshi) component.moshi.get()), (TraceDetailFormatter) component.traceDetailFormatterProvider.get(), new MobileGetHexFingerprintQuery(component.createQuabedorService(), (Moshi) component.moshi.get()), new EntityTraceHttpClient(new BrowserJsErrorTraceQuery((Moshi) component.moshi.get()), new MobileHttpErrorTraceQuery((Moshi) component.moshi.get()), new MobileHexInstanceDetailQuery(component.createQuabedorService(), (Moshi) component.moshi.get()), new MobileCrashAttributesDetailQuery(component.createQuabedorService(), (Moshi) component.moshi.get()), component.createQuabedorService(), (MdapiService) component.mdapiProvider.get()), new ApmSlowQueryDetailQuery((Moshi) component.moshi.get(), component.createQuabedorService()), new MobileCrashOccurrenceIdFromFingerprintQuery(component.createQuabedorService(), (Moshi) component.moshi.get()));
    }

    public static ZennoNoRepository getZennoNoRepository(AppComponent component) {
        component.entityCache.get();
        new EntityTypeInstancesQuery(component.createQuabedorService(), (Moshi) component.moshi.get());
        component.createEntityMappingRepo();
        // The returned DAO gets the WidgetTemplateLoader from entityCacheProvider (id 18), a fresh
        // favorites query and seven further fresh queries, eight new services in all. They are
        // passed to createEntityErrorsDao in this fixed positional order.
        return DependencyModule.Companion.createEntityErrorsDao((WidgetTemplateLoader) component.entityCacheProvider.get(), component.createFavoritesQuery(), new EntityHomeSearchQuery(component.createQuabedorService(), (Moshi) component.moshi.get()), new ErrorGroupAttributesQuery(component.createQuabedorService(), (Moshi) component.moshi.get()), new ErrorGroupDetailQuery(component.createQuabedorService(), (Moshi) component.moshi.get()), new ErrorGroupMetricQuery(component.createQuabedorService(), (Moshi) component.moshi.get()), new ErrorGroupSummaryQuery(component.createQuabedorService(), (Moshi) component.moshi.get()), new ZennoNoQuery(component.createQuabedorService(), (Moshi) component.moshi.get()), new FieldSuggestionsQuery(component.createQuabedorService(), (Moshi) component.moshi.get()));
    }

    public static HomeRepository getHomeRepository(AppComponent component) {
        // Three new services, for the favorites, violations and home search queries. The
        // EntityMapper goes through createLocalStore and its check of applicationHolder.context.
        return DependencyModule.Companion.createFavoritesDao(component.createFavoritesQuery(), new EntityFavoritesViolationsQuery(component.createQuabedorService(), (Moshi)component.moshi.get()), new EntityHomeSearchQuery(component.createQuabedorService(), (Moshi)component.moshi.get()), component.createEntityMappingRepo());
    }

    public static InfrastructureDao getInfrastructureDao(AppComponent component) {
        new GetInfraFilteredEntitiesQuery(component.createQuabedorService(), (Moshi)component.moshi.get());
        // Nineteen query objects, each with its own service and the shared Moshi, go to
        // app.di2.ServiceProviders.createInfraDao by position. The four host tables come first,
        // then the infra queries in name order, so a new query must go in at its matching
        // parameter.
        return ServiceProviders.createInfraDao(new GetHostNetworkTableQuery(component.createQuabedorService(), (Moshi)component.moshi.get()), new GetHostProcessesTableQuery(component.createQuabedorService(), (Moshi)component.moshi.get()), new GetHostStorageTableQuery(component.createQuabedorService(), (Moshi)component.moshi.get()), new GetHostSystemTableQuery(component.createQuabedorService(), (Moshi)component.moshi.get()), new GetInfraContainerTableQuery(component.createQuabedorService(), (Moshi)component.moshi.get()), new GetInfraEventsQuery(component.createQuabedorService(), (Moshi)component.moshi.get()), new GetInfraFilteredEntitiesGraphQuery(component.createQuabedorService(), (Moshi)component.moshi.get()), new GetInfraGlobalAttributeValuesQuery(component.createQuabedorService(), (Moshi)component.moshi.get()), new GetInfraGlobalAttributesQuery(component.createQuabedorService(), (Moshi)component.moshi.get()), new GetInfraGroupByQuery(component.createQuabedorService(), (Moshi)component.moshi.get()), new GetInfraHealthForGuidsQuery(component.createQuabedorService(), (Moshi)component.moshi.get()), new GetInfraLocalAttributeValuesQuery(component.createQuabedorService(), (Moshi)component.moshi.get()), new GetInfraLocalAttributesQuery(component.createQuabedorService(), (Moshi)component.moshi.get()), new GetInfraNetworkTableQuery(component.createQuabedorService(), (Moshi)component.moshi.get()), new GetInfraProcessesTableQuery(component.createQuabedorService(), (Moshi)component.moshi.get()), new GetInfraSavedViewsQuery(component.createQuabedorService(), (Moshi)component.moshi.get()), new GetInfraStorageTableQuery(component.createQuabedorService(), (Moshi)component.moshi.get()), new GetInfraSuggestedFiltersQuery(component.createQuabedorService(), (Moshi)component.moshi.get()), new GetInfraSystemTableQuery(component.createQuabedorService(), (Moshi)component.moshi.get()));
    }

    public static K8ClusterDetailDao getK8ClusterDetailDao(AppComponent component) {
        // Uses entityCache (id 24), cast to EntityCache, not entityCacheProvider. It sits fifth,
        // between the pod metrics query and the deployment query, so five new services are made
        // around it.
        return DependencyModule.Companion.createKubernetesClusterDao(new K8ClusterDetailCurrentDeploymentQuery(component.createQuabedorService(), (Moshi)component.moshi.get()), new K8ClusterDetailPerformanceSummaryQuery(component.createQuabedorService(), (Moshi)component.moshi.get()), new K8ClusterDetailPodListQuery(component.createQuabedorService(), (Moshi)component.moshi.get()), new K8ClusterDetailPodMetricsQuery(component.createQuabedorService(), (Moshi)component.moshi.get()), (EntityCache) component.entityCache.get(), new KubernetesDeploymentQuery(component.createQuabedorService(), (Moshi)component.moshi.get()));
    }

    public static LambdaFunctionDAOImpl getLambdaFunctionDao(AppComponent component) {
        // Seven lambda queries and seven new services, in the order createInvocationDao takes
        // them: invocation ids, invocation details, events and key set first, then the invocation
        // table, the error table and the error detail.
        return DependencyModule.Companion.createInvocationDao(new InvocationsIdQuery(component.createQuabedorService(), (Moshi) component.moshi.get()), new InvocationsDetailQuery(component.createQuabedorService(), (Moshi) component.moshi.get()), new LambdaEventQuery(component.createQuabedorService(), (Moshi) component.moshi.get()), new LambdaKeySetQuery(component.createQuabedorService(), (Moshi) component.moshi.get()), new InvocationTableQuery(component.createQuabedorService(), (Moshi) component.moshi.get()), new ErrorTableQuery(component.createQuabedorService(), (Moshi) component.moshi.get()), new ErrorDetailQuery(component.createQuabedorService(), (Moshi) component.moshi.get()));
    }

    /**
     * The chart query comes from workloadGuidProvider, which must yield a CdsLogChartQueryV3. All
     * other log queries are built fresh here against QuabedorServiceV2.
     */
    public static LogDAOImpl getLogDao(AppComponent component) {
        // Five new services, one for each query except the chart query, which sits third in the
        // argument list.
        return ServiceProviders.createLogsDao(new GetLogsQuery(component.createQuabedorService(), (Moshi)component.moshi.get()), new GetLogAttributesQuery(component.createQuabedorService(), (Moshi)component.moshi.get()), (CdsLogChartQueryV3) component.workloadGuidProvider.get(), new GetLogQuery(component.createQuabedorService(), (Moshi)component.moshi.get()), new GetLogFilterAttributeValuesQuery(component.createQuabedorService(), (Moshi)component.moshi.get()), new GetLogPartitionsQuery(component.createQuabedorService(), (Moshi)component.moshi.get()));
    }

    /**
     * Returns a new service per call, the same as createQuabedorService.
     */
    public static QuabedorServiceV2 getQuabedorService(AppComponent component) {
        return component.createQuabedorService();
    }

    public static SyntheticsMonitorDao getSyntheticsMonitorDao(AppComponent component) {
        new MonitorQuery(component.createQuabedorService(), (Moshi)component.moshi.get());
        // Eight monitor queries and mutations, each with a new service, handed to
        // app.di2.ServiceProviders.createSyntheticsDao.
        return ServiceProviders.createSyntheticsDao(new MonitorSuccessRateQuery(component.createQuabedorService(), (Moshi)component.moshi.get()), new MonitorRecentChecksQuery(component.createQuabedorService(), (Moshi)component.moshi.get()), new MonitorLocationStatsQuery(component.createQuabedorService(), (Moshi)component.moshi.get()), new MonitorStatusMutation(component.createQuabedorService(), (Moshi)component.moshi.get()), new MonitorRunTestMutation(component.createQuabedorService(), (Moshi)component.moshi.get()), new MonitorLatestLocationResultsQuery(component.createQuabedorService(), (Moshi)component.moshi.get()), new MonitorFailureListQuery(component.createQuabedorService(), (Moshi)component.moshi.get()), new MonitorResultsQuery(component.createQuabedorService(), (Moshi)component.moshi.get()));
    }

    public static WorkloadDao getWorkloadDao(AppComponent component) {
        // favoritesManager (id 12) is resolved three times: for the WorkloadMapper, inside
        // createEntityMappingRepo, and as its own argument. createLocalStore runs once for the
        // mapper and once inside createEntityMappingRepo, so the mapper holds two separate
        // AliasRepository objects. The trailing createEntityDao call builds a whole entity DAO,
        // with its own queries, services and context checks, each time this method runs.
        return DependencyModule.Companion.createWorkloadDao(new WorkloadMapper(component.createLocalStore(), component.createEntityMappingRepo(), (FavoritesManager) component.favoritesManager.get()), (FavoritesManager) component.favoritesManager.get(), new EntitySearchWithQueryByDomain(component.createQuabedorService(), (Moshi)component.moshi.get()), new WorkloadAllEntitiesQuery(component.createQuabedorService(), (Moshi)component.moshi.get()), new WorkloadEntitySearchQuery(component.createQuabedorService(), (Moshi)component.moshi.get()), new WorkloadGuidsQuery(component.createQuabedorService(), (Moshi)component.moshi.get()), (EntityCache) component.entityCache.get(), component.createEntityDao());
    }

    public static NetworkConfig getNetworkConfig(AppComponent component) {
        // Returns the object the constructor received, unchanged.
        return component.networkConfig;
    }

    public static ApplicationHolder getApplicationHolder(AppComponent component) { return component.applicationHolder; }
    /**
     * This and the next two getters return the scoped bindings with ids 78, 93 and 94, held in
     * invocationDetailProvider, teamEntityProvider and teamDetailProvider.
     */
    public static ProviderFactory getDashboardVariablesQueryProvider(AppComponent component) { return component.invocationDetailProvider; }
    public static ProviderFactory getMetricsExplorerGroupByQueryProvider(AppComponent component) { return component.teamEntityProvider; }
    public static ProviderFactory getMetricsExplorerQueryProvider(AppComponent component) { return component.teamDetailProvider; }
    /**
     * The same object as the entityTimeStoreProvider field (k8DeploymentProvider, id 64).
     */
    public static ProviderFactory getEntityTimeStoreProvider(AppComponent component) { return component.k8DeploymentProvider; }
    /**
     * The same object as widgetTemplateLoaderProvider (id 18).
     */
    public static ProviderFactory getWidgetTemplateLoaderProvider(AppComponent component) { return component.entityCacheProvider; }
    public static ProviderFactory getRelationshipsProvider(AppComponent component) { return component.relationshipsProvider; }
    public static ProviderFactory getInfraRepositoryProvider(AppComponent component) { return component.infraRepositoryProvider; }
    /**
     * This is entityWithGuidProvider, id 87.
     */
    public static ProviderFactory getLogFilterStoreProvider(AppComponent component) { return component.entityWithGuidProvider; }
    /**
     * The only getter whose provider is built from a constructor reference instead of a
     * SwitchingProvider id.
     */
    public static ProviderFactory getTimeRangeHolderProvider(AppComponent component) { return component.timeRangeHolderProvider; }
    public static ProviderFactory getCollectionProvider(AppComponent component) { return component.collectionProvider; }
    public static ProviderFactory getAccountProviderProvider(AppComponent component) { return component.accountProvider; }
    /**
     * This is appContext (id 0), the context that ViolationChartBuilder,
     * createNotificationSettings and createPushRegistration resolve, as opposed to
     * applicationHolder.context.
     */
    public static ProviderFactory getContextProvider(AppComponent component) { return component.appContext; }
    public static ProviderFactory getFavoritesManagerProvider(AppComponent component) { return component.favoritesManager; }
    /**
     * Also held as linkSourceHolderProvider (id 79).
     */
    public static ProviderFactory getSyntheticFailureProvider(AppComponent component) { return component.syntheticFailureProvider; }
    /**
     * The session-aware OkHttp client; createCdsService resolves the same provider.
     */
    public static ProviderFactory getOkHttpClientProvider(AppComponent component) { return component.okHttpClient; }
    public static ProviderFactory getNotificationPrefsProvider(AppComponent component) { return component.notificationPrefsProvider; }
    /**
     * Returns the very same object as getNotificationPrefsProvider.
     */
    public static ProviderFactory getTimeChangeListenerRegistryProvider(AppComponent component) { return component.notificationPrefsProvider; }
    /**
     * id 1. It is also the dashboardPreferencesProvider field, and elsewhere in this class its
     * result is cast to DashboardPreferences.
     */
    public static ProviderFactory getDeviceInfoProvider(AppComponent component) { return component.deviceInfoProvider; }
    /**
     * The SingleCheck binding with id 69.
     */
    public static ProviderFactory getAccountCdsProvider(AppComponent component) { return component.accountCdsProvider; }
    /**
     * The same object as moshiProvider.
     */
    public static ProviderFactory getMoshiProvider(AppComponent component) { return component.moshi; }
    /**
     * Also eventTrackerProvider (alertIssueProvider, id 42).
     */
    public static ProviderFactory getEventTrackerProvider(AppComponent component) { return component.alertIssueProvider; }

    /**
     * The application context is checked before any query is built.
     * AlertDetailIncidentNrqlChartQuery and AlertIssueDetailIncidentChartQuery use CdsService. The
     * other alert queries use QuabedorServiceV2, and all take Moshi as their first argument.
     * cdsNrqlQuery must yield a CdsNrqlQueryV3. ViolationChartBuilder uses the context from
     * appContext, not applicationHolder.
     */
    public static AlertDao getAlertDao(AppComponent component) {
        Context context = component.applicationHolder.context;
        KotlinHelpers.checkNotNull(context);
        // Each call makes eight moshi.get() calls, five new QuabeDor services and two new CDS
        // services; the CDS services go to the first and seventh queries. AlertIncidentSource
        // takes only Moshi. app.di2.ServiceProviders.createAlertDao receives the context first,
        // then the account provider, then the NRQL query from cdsNrqlQuery (id 92).
        return ServiceProviders.createAlertDao(context, (AccountProvider) component.accountProvider.get(), (com.newrelic.core.cds.request.CdsNrqlQueryV3) component.cdsNrqlQuery.get(), new AlertDetailIncidentNrqlChartQuery((Moshi) component.moshi.get(), component.createCdsService()), new AlertIncidentAnalysisAttributeQueriesQuery((Moshi) component.moshi.get(), component.createQuabedorService()), new AlertIncidentAnalysisErrorQueriesQuery((Moshi) component.moshi.get(), component.createQuabedorService()), new AlertIncidentDetailQuery((Moshi) component.moshi.get(), component.createQuabedorService()), new AlertIncidentListQuery((Moshi) component.moshi.get(), component.createQuabedorService()), new AlertIssueDetailIncidentChartNrqlQuery((Moshi) component.moshi.get(), component.createQuabedorService()), new AlertIssueDetailIncidentChartQuery((Moshi) component.moshi.get(), component.createCdsService()), new ViolationChartBuilder((Context) component.appContext.get()), new AlertIncidentSource((Moshi)component.moshi.get()));
    }

    /**
     * All five issue queries take Moshi first and a fresh QuabedorServiceV2 second.
     * accountProvider must yield an AccountProvider.
     */
    public static IssueDao getIssueDao(AppComponent component) {
        // Five new services. The account provider goes last, after the queries, whereas
        // getAlertDao passes it second.
        return ServiceProviders.createAlertIssueDao(new AlertIssueListQuery((Moshi) component.moshi.get(), component.createQuabedorService()), new AlertIssueDetailQuery((Moshi)component.moshi.get(), component.createQuabedorService()), new AlertIssueDetailIncidentsQuery((Moshi)component.moshi.get(), component.createQuabedorService()), new AlertIssueDetailLogsQuery((Moshi)component.moshi.get(), component.createQuabedorService()), new AlertIssueAckQuery((Moshi)component.moshi.get(), component.createQuabedorService()), (AccountProvider) component.accountProvider.get());
    }

    /**
     * The agent mapper is a single object.
     */
    public static ApmRealAgentDao getApmRealAgentDao(AppComponent component) {
        // Only one new service per call.
        return DependencyModule.Companion.createApmRealAgentDao(new ApmRealAgentModelQuery(component.createQuabedorService(), (Moshi)component.moshi.get()), ApmRealAgentMapper.INSTANCE);
    }

    public static EntityDAOImpl getEntityDao(AppComponent component) {
        // Static form of createEntityDao, so every call builds a complete new DAO.
        return component.createEntityDao();
    }

    public static EntityFavoritesQueryV2 getFavoritesQuery(AppComponent component) {
        return component.createFavoritesQuery();
    }

    public static AliasRepository getAliasRepository(AppComponent component) {
        // Each call returns a new AliasRepository from createLocalStore, never a shared one, and
        // goes through its context check.
        return component.createLocalStore();
    }

    public static EntityMapper getEntityMapper(AppComponent component) {
        // A new EntityMapper with its own AliasRepository per call; only the FavoritesManager is
        // shared.
        return component.createEntityMappingRepo();
    }

    public final CdsService createCdsService() {
        // Each call asks CdsHiltModule_ProvideCdsFactory.provideCds for a CdsService built on the
        // client from okHttpClient (id 21). getAlertDao calls this twice for every DAO it builds.
        return CdsHiltModule_ProvideCdsFactory.provideCds((OkHttpClient) okHttpClient.get());
    }

    public final EntityDAOImpl createEntityDao() {
        new EntityHomeSearchQuery(createQuabedorService(), (Moshi) moshi.get());
        new SyntheticCountQuery(createQuabedorService(), (Moshi) moshi.get());
        new RelatedTeamEntityQuery(createQuabedorService(), (Moshi) moshi.get());
        // Seventeen arguments in fixed order, resolved left to right. The WidgetTemplateLoader
        // from entityCacheProvider (id 18) and the EntityCache from entityCache (id 24) come from
        // different providers. createEntityMappingRepo and EntityTypeMapper each call
        // createLocalStore, so one call makes two AliasRepository objects and runs two context
        // checks. The last argument comes from entityTypesProvider (id 65), cast to LastViewedDao.
        return DependencyModule.Companion.createEntityDao(
            (WidgetTemplateLoader) entityCacheProvider.get(),
            (FavoritesManager) favoritesManager.get(),
            new EntityTypeInstancesQuery(createQuabedorService(), (Moshi) moshi.get()),
            new EntityTypesQuery(createQuabedorService(), (Moshi) moshi.get()),
            createFavoritesQuery(),
            new CollectionQuery(createQuabedorService(), (Moshi) moshi.get()),
            new DashboardEntitySearchQuery(createQuabedorService(), (Moshi) moshi.get()),
            new DetailedEntityQuery(createQuabedorService(), (Moshi) moshi.get()),
            new EntityWithGuidQuery(createQuabedorService(), (Moshi) moshi.get()),
            new UserSearchQuery(createQuabedorService(), (Moshi) moshi.get()),
            new LambdaInvocationQuery(createQuabedorService(), (Moshi) moshi.get()),
            new RelationshipsQuery(createQuabedorService(), (Moshi) moshi.get()),
            new TeamDetailQuery(createQuabedorService(), (Moshi) moshi.get()),
            (EntityCache) entityCache.get(),
            createEntityMappingRepo(),
            new EntityTypeMapper(createLocalStore()),
            (LastViewedDao) entityTypesProvider.get());
    }

    /**
     * A new query object and a new service on every call. Callers such as createEntityDao,
     * getZennoNoDao and getFavoritesViolationsDao each get their own.
     */
    public final EntityFavoritesQueryV2 createFavoritesQuery() {
        return new EntityFavoritesQueryV2(createQuabedorService(), (Moshi) moshi.get());
    }

    public final AliasRepository createLocalStore() {
        Moshi moshiInstance = (Moshi) moshi.get();
        // The holder's context is read on every call, not kept, so a context set on the holder
        // after the component was built is still picked up. moshi is resolved before this check.
        Context context = applicationHolder.context;
        KotlinHelpers.checkNotNull(context);
        return new AliasRepository(moshiInstance, context);
    }

    public final EntityMapper createEntityMappingRepo() {
        // Each call makes a new AliasRepository through createLocalStore, with its context check,
        // and pairs it with the scoped FavoritesManager (id 12).
        return new EntityMapper(createLocalStore(), (FavoritesManager) favoritesManager.get());
    }

    public final NotificationHelper createNotificationSettings() {
        // Uses appContext (id 0), but createInsightsService below still checks
        // applicationHolder.context, so this method needs both to be available.
        Context context = (Context) appContext.get();
        AccountProvider provider = (AccountProvider) accountProvider.get();
        // The binding with id 1, also exposed as dashboardPreferencesProvider.
        DashboardPreferences preferences = (DashboardPreferences) deviceInfoProvider.get();
        // Each NotificationHelper gets its own InsightsService, built through Retrofit with its
        // own Moshi and thread pool.
        InsightsService service = createInsightsService();
        NotificationPreferencesImpl notificationPrefs = (NotificationPreferencesImpl) notificationPreferences.get();
        accountProvider.get();
        // Both notification factories take no arguments, so each call makes a fresh pair.
        MobileCrashNotificationFactory crashNotificationFactory = new MobileCrashNotificationFactory();
        accountProvider.get();
        IssueNotifications issueNotifications = new IssueNotifications();
        // Seven arguments in NotificationHelper's order: context, account provider, preferences,
        // insights service, notification preferences, then the crash and issue factories.
        return new NotificationHelper(
            context,
            provider,
            preferences,
            service,
            notificationPrefs,
            crashNotificationFactory,
            issueNotifications);
    }

    public final RegisterDeviceForPushMutation createPushRegistration() {
        // A new registration per call, with its own InsightsService. The LoginService comes from
        // loginServiceProvider (id 6, SingleCheck), and the context comes from appContext rather
        // than from the holder.
        return new RegisterDeviceForPushMutation(
            (Context) appContext.get(),
            (DashboardPreferences) deviceInfoProvider.get(),
            (Moshi) moshi.get(),
            (LoginService) loginServiceProvider.get(),
            createInsightsService());
    }

    public final AnalyticsTracker createInsightsRepository() {
        // Pairs a new InsightsService with the id 1 preferences and hands both to
        // app.di2.ServiceProviders.createInsightsDao. The result is typed as AnalyticsTracker.
        return ServiceProviders.createInsightsDao(createInsightsService(), (DashboardPreferences) deviceInfoProvider.get());
    }

    /**
     * Homescreen queries go through HomeScreenService, not QuabedorServiceV2. The synthetic count
     * query is fully qualified because a different SyntheticCountQuery is imported from the entity
     * query package. VisualizationQuery decodes responses through V3WidgetResponseAdapter on top
     * of the shared Moshi. apmQueryProvider must yield a LoginDao.
     */
    public final HomeScreenWidgetDaoImpl createHomescreenDao() {
        // Constructor order differs by query: AlertIncidentCountQuery and ServiceLevelQuery take
        // Moshi first, while the entity search, entity-with-guid and synthetic count queries take
        // the service first. VisualizationQuery takes the adapter before the service.
        return DependencyModule.Companion.createHomescreenDao(
            (WidgetTemplateLoader) entityCacheProvider.get(),
            (AccountProvider) accountProvider.get(),
            new AlertIncidentCountQuery((Moshi) moshi.get(), (HomeScreenService) homescreenServiceProvider.get()),
            new HomescreenEntitySearchQuery((HomeScreenService) homescreenServiceProvider.get(), (Moshi) moshi.get()),
            new HomescreenEntityWithGuidQuery((HomeScreenService) homescreenServiceProvider.get(), (Moshi) moshi.get()),
            new ServiceLevelQuery((Moshi) moshi.get(), (HomeScreenService) homescreenServiceProvider.get()),
            new com.newrelic.data.homescreen.query.SyntheticCountQuery((HomeScreenService) homescreenServiceProvider.get(), (Moshi) moshi.get()),
            new VisualizationQuery(new com.newrelic.core.cds.moshi.V3WidgetResponseAdapter((Moshi) moshi.get()), (HomeScreenService) homescreenServiceProvider.get()),
            (LoginDao) apmQueryProvider.get());
    }

    public final InsightsService createInsightsService() {
        // Runs before the client or Moshi are resolved, so a holder without a context stops the
        // call before any Retrofit work.
        KotlinHelpers.checkNotNull(applicationHolder.context);
        // id 7, a separate provider from the okHttpClient used by the QuabeDor and CDS services.
        OkHttpClient client = (OkHttpClient) insightsHttpClient.get();
        // A private Moshi built on each call with KotlinJsonAdapterFactory, which reads Kotlin
        // classes by reflection. Adapters on the shared moshi binding are not available to this
        // service's converter.
        Moshi moshi2 = new Moshi.Builder().add(new KotlinJsonAdapterFactory()).build();
        // Retrofit hands callbacks to the executor given here, and each call creates a new cached
        // thread pool, which starts threads on demand and lets idle ones end after a timeout.
        // build() requires the base URL to be set, and create() returns an implementation of the
        // InsightsService interface.
        return new Retrofit.Builder()
            .callbackExecutor(Executors.newCachedThreadPool())
            .client(client)
            .baseUrl("https://staging-insights-collector.example")
            .addConverterFactory(MoshiConverterFactory.create(moshi2))
            .build()
            .create(InsightsService.class);
    }

}
