/*
 * Builds one object per call, chosen by the integer id fixed when the provider is made. get()
 * sends ids 0 to 99 to createFirstRange, handles ids 100 to 138 in its own switch, and ends any
 * other id in an AssertionError. Each case gathers its inputs from two graphs, the AppComponent in
 * component and the ViewModelFactories in scope (plus the scope's own scope.component), then calls
 * a constructor or factory. Most cases yield view models, while ids 5, 6, 30 and 71 return what a
 * ServiceProviders method gives. Nothing is cached here, so every get() re-reads the providers,
 * and a case that uses new returns a new object each time.
 */
package app.di5;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;

import androidx.lifecycle.SavedStateHandle;

import app.alias.AliasRepository;
// OUT (app.chart.ChartStyler exists nowhere): import app.chart.ChartStyler;
import analytics.reporting.ReportingPair;
// OUT (app.dashboard.DashboardRepository exists nowhere): import app.dashboard.DashboardRepository;
// OUT (app.dashboard.list.DashboardDao exists nowhere): import app.dashboard.list.DashboardDao;
import dao.DashboardDAO;
import app.di.DependencyModule;
import app.di2.ServiceProviders;
import app.di3.ApplicationProvider;
import app.zennono.TraceDetailFormatter;
import repository.FavoriteEntityRepository;
// OUT (app.filter.ApmFilterStore exists nowhere): import app.filter.ApmFilterStore;
// OUT (app.filter.ZennoNoFilterStore exists nowhere): import app.filter.ZennoNoFilterStore;
import app.util.KotlinHelpers;
import dagger.hilt.android.internal.Contexts;
import app.infra.InfraRepository;
import app.infra.filters.InfraFilterRepository;
// OUT (the view models have no event tracker, and ViewModelInjector.injectEventTracker exists nowhere): import app.inject.ViewModelInjector;
import app.lastviewed.LastViewedDao;
import app.link.LinkSourceHolder;
import logindao.LoginDao;
import app.network.NetworkConfig;
// OUT (app.nrpdashboard.NrpDashboardListRepository exists nowhere): import app.nrpdashboard.NrpDashboardListRepository;
// OUT (app.nrpdashboard.NrpDashboardRepository exists nowhere): import app.nrpdashboard.NrpDashboardRepository;
import com.newrelic.domain.nrql.api.QueryFetcherDAO;
import inject.ProviderFactory;
// OUT (app.services.ServiceModule exists nowhere): import app.services.ServiceModule;
import app.time.TimeRangeFilter;
import app.time.TimeRangeHolder;
import template.TemplateTree;
import analytics.reporting.EventTracker;
import app.variable.VariableDataStore;
import app.widget.pin.VisualizationWidgetPinner;
import callbacks.AppCallbacks;
import dao.AccountDao;
import entity.templates.WidgetTemplateLoader;
import preferences.DashboardPreferences;
import app.filter.NrqlFilterRegistry;
import app.galvedor.filter2.FilterListState;
import app.galvedor.filter2.NrqlFilterState;
import preferences.LoginPreferences;
import prefs.store.PreferencesStore;
// OUT (prefs.usecase.GetPreferencesUseCase exists nowhere): import prefs.usecase.GetPreferencesUseCase;

import com.quararo.keytransaction.ui.KeyTransactionDetailViewModel;
import com.quararo.keytransaction.ui.KeyTransactionErrorsViewModel;
import com.newrelic.common.NotificationPreferencesImpl;
import com.newrelic.common.network.NetworkConnectionMonitor;
import com.newrelic.core.account.provider.AccountProvider;
import com.newrelic.core.cds.api.CdsService;
import com.newrelic.core.cds.request.CdsDashboardVariablesQueryV3;
import com.newrelic.core.cds.request.CdsMetricsExplorerGroupByQuery;
import com.newrelic.core.cds.request.CdsMetricsExplorerQuery;
import com.newrelic.core.favorites.FavoritesManager;
import com.newrelic.core.link.LinkUtil;
import com.newrelic.core.link.ShareLinkProvider;
import com.newrelic.core.link.WebLinkProvider;
import com.newrelic.core.link.service.HurlService;
import com.newrelic.core.quabedor.api.QuabedorServiceV2;
import com.newrelic.data.dashboard.query.DashboardFilterAttributesQuery;
import com.newrelic.data.dashboard.query.DashboardFilterValuesQuery;
import com.newrelic.data.dashboard.query.DashboardListQuery;
import com.newrelic.data.dashboard.query.DetailedDashboardQuery;
import com.newrelic.data.entity.api.MdapiService;
import com.newrelic.data.entity.query.ServiceLevelQuery;
import com.newrelic.data.entity.query.errors_inbox.MobileGetHexBlobId;
import com.newrelic.data.entity.query.kubernetes.KubernetesDeploymentQuery;
import com.newrelic.data.entity.query.synthetics.MonitorJobQuery;
import com.newrelic.data.entity.query.synthetics.MonitorJobSummaryQuery;
// OUT (imported again below): import com.newrelic.data.entity.query.teams.TeamListQuery;
import com.newrelic.data.entity.query.tracedetail.ApmTraceErrorDetailQuery;
import com.newrelic.data.entity.query.tracedetail.MobileCrashDetailQuery;
import com.newrelic.data.feedback.api.FeedbackRequest;
import com.newrelic.data.feedback.api.FeedbackService;
import com.newrelic.data.nrai.query.CreateContextQuery;
import com.newrelic.data.nrai.query.CreateThreadQuery;
import com.newrelic.data.nrai.query.CreateThreadServiceConnectionQuery;
import com.newrelic.data.nrai.query.GetBotResponseQuery;
import com.newrelic.data.nrai.query.GetThreadCommentsQuery;
import com.newrelic.data.nrai.query.GetWebSocketUrl;
import com.newrelic.data.nrai.query.UserInputForSideSheetQuery;
import com.newrelic.data.nrai.query.UserInputQuery;
import com.newrelic.data.query.api.QueryService;
import com.newrelic.domain.alert.dao.AlertDao;
import com.newrelic.domain.alert.dao.IssueDao;
import com.newrelic.domain.alert.filter.AlertFilterStore;
import com.newrelic.domain.dashboard.usecase.NrqlVariableOptionsLoader;
import com.newrelic.domain.devices.dao.DeviceHttpClient;
import com.newrelic.domain.entity.cache.EntityCache;
// OUT (com.newrelic.domain.entity.dao.ApplicationDao exists nowhere): import com.newrelic.domain.entity.dao.ApplicationDao;
import com.newrelic.domain.entity.dao.EntityDAOImpl;
import com.newrelic.domain.entity.dao.EntityTraceDao;
import com.newrelic.domain.entity.dao.ZennoNoRepository;
import com.newrelic.domain.entity.dao.HomeRepository;
import com.newrelic.domain.entity.dao.K8ClusterDetailDao;
import com.newrelic.domain.entity.dao.KubernetesDAOImpl;
import com.newrelic.domain.entity.dao.LambdaFunctionDAOImpl;
import com.newrelic.domain.entity.dao.StackTraceDao;
import com.newrelic.domain.entity.dao.WorkloadDao;
import com.newrelic.domain.entity.mapping.EntityMapper;
import com.newrelic.domain.homescreen.dao.HomeScreenWidgetDaoImpl;
import com.newrelic.domain.infrastructure.dao.InfrastructureDao;
import com.newrelic.domain.logs.LogDAOImpl;
import com.newrelic.domain.logs.filter.LogFilterStore;
import com.newrelic.domain.nrai.dao.NRAIDAOImpl;
import com.newrelic.domain.synthetics.SyntheticsMonitorDao;
import com.newrelic.domain.teams.GetRelationshipIdsUseCaseImpl;
import com.newrelic.feature.accounts.UserAndAccountsViewModel;
import com.newrelic.feature.accounts.ui.administration.AdministrationViewModel;
import com.newrelic.feature.accounts.ui.inviteteammate.InviteTeammateViewModel;
import com.newrelic.feature.accounts.ui.otherusers.OtherUsersViewModel;
import com.newrelic.feature.alert.compose.AlertsViewModel;
import com.newrelic.feature.alert.compose.incident.IncidentListViewModel;
import com.newrelic.feature.alert.compose.incident.detail.IncidentDetailViewModel;
import com.newrelic.feature.alert.compose.incident.detail.payload.IncidentDetailPayloadViewModel;
import com.newrelic.feature.alert.compose.issue.detail.IssueDetailViewModel;
import com.newrelic.feature.alert.compose.issue.list.IssueListViewModel;
import com.newrelic.feature.alert.compose.issue.listByEntity.IssueListByEntityViewModel;
import com.newrelic.feature.apm.entitydetail.ui.ApmEntityDatabasesPillDetailViewModel;
import com.newrelic.feature.apm.entitydetail.ui.ApmEntityDatabasesViewModel;
import com.newrelic.feature.apm.entitydetail.ui.ApmEntityDetailViewModel;
import com.newrelic.feature.apm.entitydetail.ui.ApmEntityErrorsPillDetailViewModel;
import com.newrelic.feature.apm.entitydetail.ui.ApmEntityErrorsViewModel;
import com.newrelic.feature.apm.entitydetail.ui.ApmEntityExternalServicesPillDetailViewModel;
import com.newrelic.feature.apm.entitydetail.ui.ApmEntityExternalServicesViewModel;
import com.newrelic.feature.apm.entitydetail.ui.ApmEntityTransactionsPillDetailViewModel;
import com.newrelic.feature.apm.entitydetail.ui.ApmEntityTransactionsViewModel;
import com.newrelic.feature.apm.entitylanguage.ui.ApmEntityLanguageViewModel;
import com.newrelic.feature.apm.error.detail.ApmErrorTraceDetailViewModel;
import com.newrelic.feature.apm.error.detail.ApmSlowQueryTraceDetailViewModel;
import com.newrelic.feature.apm.filter.ui.ApmFilterViewModel;
import com.newrelic.feature.apm.transactiontrace.detail.ApmTransactionTraceDetailViewModel;
import com.newrelic.feature.browser.ui.BrowserEntityAjaxRequestsPillDetailViewModel;
import com.newrelic.feature.browser.ui.BrowserEntityAjaxRequestsViewModel;
import com.newrelic.feature.browser.ui.BrowserEntityDetailViewModel;
import com.newrelic.feature.browser.ui.BrowserEntityJSErrorsPillDetailViewModel;
import com.newrelic.feature.browser.ui.BrowserEntityJSErrorsViewModel;
import com.newrelic.feature.browser.ui.BrowserEntityPageViewsPillDetailViewModel;
import com.newrelic.feature.browser.ui.BrowserEntityPageViewsViewModel;
import com.newrelic.feature.browser.ui.trace.ui.JsErrorTraceDetailViewModel;
import com.newrelic.feature.dashboard.dashboard.ui.DashboardDetailViewModel;
import com.newrelic.feature.dashboard.dashboard.ui.variables.DashboardDetailVariablesViewModel;
import com.newrelic.feature.dashboard.detail.ui.VisualizationDetailViewModel;
import com.newrelic.feature.dashboard.filter.ui.DashboardFilterViewModel;
import com.newrelic.feature.dashboard.list.ui.DashboardListViewModel;
import com.newrelic.feature.device.DevicesViewModel;
import com.newrelic.feature.editor.EvaluatorSuggestion;
import com.newrelic.feature.editor.EvaluatorSyntaxError;
import com.newrelic.feature.editor.NrqlEditorViewModel;
import com.newrelic.feature.entity.host.network.HostNetworkViewModel;
import com.newrelic.feature.entity.host.process.HostProcessesViewModel;
import com.newrelic.feature.entity.host.storage.HostStorageViewModel;
import com.newrelic.feature.entity.host.system.HostSystemViewModel;
import com.newrelic.feature.errors_inbox.detail.ErrorInboxDetailViewModel;
import com.newrelic.feature.errors_inbox.detail.StackTraceDetailViewModel;
import com.newrelic.feature.errors_inbox.filter.ui.ZennoNoFilterViewModel;
import com.newrelic.feature.errors_inbox.profile.ProfilesViewModel;
import com.newrelic.feature.errors_inbox.ui.ZennoNoViewModel;
import com.newrelic.feature.errors_inbox.ui.entityselector.EntitySelectorStore;
import com.newrelic.feature.errors_inbox.ui.entityselector.EntitySelectorViewModel;
import com.newrelic.feature.explorer.entitydetail.errors.ErrorDetailViewModel;
import com.newrelic.feature.explorer.entitydetail.errors.ErrorsViewModel;
import com.newrelic.feature.explorer.entitydetail.genericentitydetail.CloudWatchViewModel;
import com.newrelic.feature.explorer.entitydetail.genericentitydetail.GenericEntityDetailViewModel;
import com.newrelic.feature.explorer.entitydetail.hostmetrics.HostMetricsViewModel;
import com.newrelic.feature.explorer.entitydetail.invocations.InvocationDetailViewModel;
import com.newrelic.feature.explorer.entitydetail.invocations.InvocationsViewModel;
import com.newrelic.feature.explorer.entitydetail.servicelevel.ServiceLevelViewModel;
import com.newrelic.feature.explorer.entitytypeinstances.ui.EntityTypeInstanceListViewModel;
import com.newrelic.feature.explorer.entitytypes.ui.ExplorerEntityTypeViewModel;
import com.newrelic.feature.explorer.vizdetail.ui.GenericVizDetailViewModel;
import com.newrelic.feature.explorer.vizdetail.ui.HostVizDetailViewModel;
import com.newrelic.feature.feedback.FeedbackViewModel;
import com.newrelic.feature.home.ui.HomeViewModel;
import com.newrelic.feature.homescreen.ui.issues.configurable.IssueWidgetConfigurationViewModel;
import com.newrelic.feature.homescreen.ui.servicelevels.configurable.ServiceLevelWidgetConfigurationViewModel;
import com.newrelic.feature.homescreen.ui.synthetics.configurable.SyntheticWidgetConfigurationViewModel;
import com.newrelic.feature.infrastructure.network.InfrastructureNetworkViewModel;
import com.newrelic.feature.infrastructure.ui.InfrastructureDetailViewModel;
import com.newrelic.feature.infrastructure.ui.container.InfraContainersViewModel;
import com.newrelic.feature.infrastructure.ui.detail.InfrastructureVizDetailViewModel;
import com.newrelic.feature.infrastructure.ui.events.InfraEventsSavedViewsViewModel;
import com.newrelic.feature.infrastructure.ui.events.InfraEventsViewModel;
import com.newrelic.feature.infrastructure.ui.filter.InfraFilterViewModel;
import com.newrelic.feature.infrastructure.ui.filter.InfraSavedViewsViewModel;
import com.newrelic.feature.infrastructure.ui.process.InfraProcessesViewModel;
import com.newrelic.feature.infrastructure.ui.storage.InfraStorageViewModel;
import com.newrelic.feature.infrastructure.ui.system.InfraSystemViewModel;
import com.newrelic.feature.kubernetes.KubernetesContainerViewModel;
import com.newrelic.feature.kubernetes.KubernetesViewModel;
import com.newrelic.feature.kubernetes.clusterdetail.K8ClusterDetailViewModel;
import com.newrelic.feature.login.email.LoginEmailViewModel;
import com.newrelic.feature.login.links.ParseLinkViewModel;
import com.newrelic.feature.login.refreshtoken.RefreshTokenViewModel;
import com.newrelic.feature.login.saml.SamlViewModel;
import com.newrelic.feature.login.startup.StartupViewModel;
import com.newrelic.feature.login.webview.LoginWebViewViewModel;
import com.newrelic.feature.logs.ui.LogsListViewModel;
import com.newrelic.feature.logs.ui.attributes.LogsAttributesViewModel;
import com.newrelic.feature.logs.ui.detail.LogDetailViewModel;
import com.newrelic.feature.logs.ui.filters.LogFilterViewModel;
import com.newrelic.feature.logs.ui.partitions.LogPartitionViewModel;
import com.newrelic.feature.metricsexplorer.MetricsExplorerViewModel;
import com.newrelic.feature.metricsexplorer.query.MetricExplorerQueryViewModel;
import com.newrelic.feature.mobile.ui.MobileEntityCrashesPillDetailViewModel;
import com.newrelic.feature.mobile.ui.MobileEntityCrashesViewModel;
import com.newrelic.feature.mobile.ui.MobileEntityDetailViewModel;
import com.newrelic.feature.mobile.ui.MobileEntityHandledExceptionsPillDetailViewModel;
import com.newrelic.feature.mobile.ui.MobileEntityHandledExceptionsViewModel;
import com.newrelic.feature.mobile.ui.MobileEntityHttpErrorsPillDetailViewModel;
import com.newrelic.feature.mobile.ui.MobileEntityHttpErrorsViewModel;
import com.newrelic.feature.mobile.ui.MobileEntityHttpRequestsViewModel;
import com.newrelic.feature.mobile.ui.MobileHttpRequestsPillDetailViewModel;
import com.newrelic.feature.mobile.ui.trace.ui.MobileCrashTraceDetailViewModel;
import com.newrelic.feature.mobile.ui.trace.ui.MobileHexTraceDetailViewModel;
import com.newrelic.feature.mobile.ui.trace.ui.MobileHttpErrorTraceDetailViewModel;
import com.newrelic.feature.nrai.chat.NRAIViewModel;
import com.newrelic.feature.nrai.feedback.NRAIFeedbackViewModel;
import com.newrelic.feature.nrql.di.NrqlModule_ProvidesNrqlDaoFactory;
import com.newrelic.feature.nrql.di.NrqlSingletonModule_ProvidesMoshiEvalErrorsAdapterFactory;
import com.newrelic.feature.nrql.di.NrqlSingletonModule_ProvidesMoshiEvalSuggestionsAdapterFactory;
import com.newrelic.feature.nrql.features.history.QueryHistoryComposeViewModel;
import com.newrelic.feature.results.QueryResultsViewModel;
import com.newrelic.feature.results.detail.QueryResultDetailViewModel;
import com.newrelic.feature.settings.ui.WhatsNewViewModel;
import com.newrelic.feature.synthetics.ui.MonitorEntityDetailViewModel;
import com.newrelic.feature.synthetics.ui.SyntheticsFailureListViewModel;
import com.newrelic.feature.synthetics.ui.SyntheticsResultDetailViewModel;
import com.newrelic.feature.synthetics.ui.SyntheticsResultsViewModel;
import com.newrelic.feature.tags.EntityTagsViewModel;
import com.newrelic.feature.teams.EntityTeamsViewModel;
import com.newrelic.feature.teams.detail.TeamDetailAndEntitiesViewModel;
import com.newrelic.feature.teams.list.TeamListViewModel;
import com.newrelic.core.quabedor.api.QuabedorServiceV2;
import com.newrelic.data.entity.query.teams.TeamListQuery;
import com.newrelic.feature.teams.owningTeams.OwningTeamsViewModel;
import com.newrelic.feature.timepicker.EntityTimeStore;
import com.newrelic.feature.timepicker.TimeChangeListenerRegistry;
import com.newrelic.feature.timepicker.ui.CustomTimePickerViewModel;
import com.newrelic.feature.timepicker.ui.LogsCustomTimePickerViewModel;
import com.newrelic.feature.timepicker.ui.LogsTimePickerViewModel;
import com.newrelic.feature.timepicker.ui.TimePickerViewModel;
import com.newrelic.feature.workload.WorkloadAllEntitiesViewModel;
import com.newrelic.feature.workload.WorkloadViewModel;
import com.newrelic.login.api.LoginService;
import com.newrelic.login.query.GetUserOtherDomainsQuery;
import com.newrelic.login.query.InviteTeammateQuery;
import com.newrelic.network.di.NetworkModule_ProvideConnectivityManagerFactory;
import com.newrelic.rpm.compose.GlobalViewModel;
import com.pribeto.domain.dashboard.usecase.DashboardUseCases;
import com.pribeto.domain.dashboard.usecase.GetDashboardEntitiesListUseCase;
import com.pribeto.domain.entity.dashboard.GetDashboardFavoritesDetailsUseCase;
import com.pribeto.domain.entity.favorites.FavoriteEntityUseCase;
import com.pribeto.domain.entity.favorites.GetFavoriteGuidsUseCase;
import com.pribeto.domain.entityfilter.usecase.GetNrpEntityFilterListUseCase;
import com.pribeto.domain.entityfilter.usecase.GetNrpEntityFilterListValuesUseCase;
import com.pribeto.domain.link.usecase.GetShareDetailHurlStateUseCase;
import com.pribeto.domaincds.usecase.GetChartDataRawResponseUseCase;
import com.pribeto.domainfeatureflag.usecase.GetNewDashboardEnabledUseCase;
import com.pribeto.domainpreferences.usecase.GetDashboardListRecentSearchesUseCase;
import com.pribeto.feature.dashboard.details.filter.DashboardDetailFilterViewModel;
import com.pribeto.feature.dashboard.details.viewModel.DashboardDetailsWebViewModel;
import cds.ChartDataRepository;
import nrql.parse.NrqlFilterParser;
import com.pribeto.feature.dashboard.list.viewmodel.NrpDashboardListViewModel;
import com.newrelic.domain.teams.GetRelationshipIdsUseCaseImpl;
import com.pribeto.feature.dashboard.search.ui.NrpDashboardListSearchViewModel;
import com.pribeto.feature.entityfilter.viewmodel.NrpEntityListFilterViewModel;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

import java.util.List;

import okhttp3.OkHttpClient;

/**
 * One provider object stands for one id. The three final fields are set once and read by every
 * get(), so calling get() twice on the same provider runs the same case twice and repeats every
 * provider read and every construction in it.
 */
public final class ViewModelSwitchingProvider implements ProviderFactory {
    /**
     * Application-level graph. Most cases read static accessors such as
     * AppComponent.getEntityDao(component) or provider fields such as component.accountProvider
     * from it. The provider fields are read through get() and then cast, so a binding of the wrong
     * type shows up as a ClassCastException when that case runs, not when the code compiles.
     */
    public final AppComponent component;
    /**
     * View-model scope. It supplies the SavedStateHandle, the scope-level providers
     * (dashboardDaoProvider, accountDaoProvider, timeRangeFilterProvider, hurlServiceProvider),
     * per-call factories such as createInfraFilterRepository and createDashboardListQuery, the
     * inject* methods, and a second AppComponent reached as scope.component.
     */
    public final ViewModelFactories scope;
    /**
     * Picks the case in get(). Only 0 to 138 build anything. For example, 57 goes to
     * createFirstRange, 112 goes to the second switch, and 139 or 250 end in AssertionError(id).
     */
    public final int id;

    /**
     * Only stores the three references and checks none of them. Nothing is read from either graph
     * until get() runs, so a null graph only fails inside the case that first dereferences it.
     */
    public ViewModelSwitchingProvider(AppComponent appComponent, ViewModelFactories viewModelFactories, int id) {
        this.component = appComponent;
        this.scope = viewModelFactories;
        this.id = id;
    }

    /** Builds the instances for ids 0 to 99. */
    public final Object createFirstRange() {
        // Copies the fields into locals for the switch. When called directly, this method skips
        // the range split that get() performs: an id of 100 or more falls to the default branch
        // and throws, even though get() would build it.
        ViewModelFactories scope = this.scope;
        AppComponent component = this.component;
        int id = this.id;
        // Each case is a braced block, so locals such as application, handle and provider can
        // reuse their names. Every block ends in a return, so no case falls through to the next.
        switch (id) {
            // Administration screen: an Application from ApplicationProvider over the component's
            // application holder, plus the account provider. No saved state handle is read for it.
            case 0:
                {
                    Application application = ApplicationProvider.provideApplication(AppComponent.getApplicationHolder(component));
                    AccountProvider provider = (AccountProvider) AppComponent.getAccountProviderProvider(component).get();
                    return new AdministrationViewModel(application, provider);
                }
            // Alerts screen, taking (application, alertFilterStore, timeStore, provider). The
            // alert filter store is read from component.alertFilterStoreProvider, the field that
            // ids 58 and 76 also read, so those screens share a store exactly when that provider
            // hands back one instance. The fully qualified EntityTimeStore is the same type that
            // is imported at the top.
            case 1:
                {
                    Application application = ApplicationProvider.provideApplication(AppComponent.getApplicationHolder(component));
                    AlertFilterStore alertFilterStore = (AlertFilterStore) component.alertFilterStoreProvider.get();
                    com.newrelic.feature.timepicker.EntityTimeStore timeStore = (com.newrelic.feature.timepicker.EntityTimeStore) AppComponent.getEntityTimeStoreProvider(component).get();
                    AccountProvider provider = (AccountProvider) AppComponent.getAccountProviderProvider(component).get();
                    return new AlertsViewModel(application, alertFilterStore, timeStore, provider);
                }
            // Pill-detail pattern. Inputs are fetched as application, handle, provider, service,
            // entity DAO, template loader, Moshi and time store, but the constructor takes
            // (templateLoader, application, handle, provider, quabedorService, entityDao,
            // timeStore, moshi): the loader fetched sixth is passed first, and the Moshi fetched
            // seventh is passed last. Ids 3, 7 to 10, 12, 13, 18, 19, 21 to 24, 81, 96, 97, 99 to
            // 103 and 106 use the same argument order.
            case 2:
                {
                    Application application = ApplicationProvider.provideApplication(AppComponent.getApplicationHolder(component));
                    SavedStateHandle handle = ViewModelFactories.getSavedStateHandle(scope);
                    AccountProvider provider = (AccountProvider) AppComponent.getAccountProviderProvider(component).get();
                    QuabedorServiceV2 quabedorService = AppComponent.getQuabedorService(component);
                    EntityDAOImpl entityDao = AppComponent.getEntityDao(component);
                    WidgetTemplateLoader templateLoader = (WidgetTemplateLoader) AppComponent.getWidgetTemplateLoaderProvider(component).get();
                    Moshi moshi = (Moshi) AppComponent.getMoshiProvider(component).get();
                    EntityTimeStore timeStore = (EntityTimeStore) AppComponent.getEntityTimeStoreProvider(component).get();
                    return new ApmEntityDatabasesPillDetailViewModel(templateLoader, application, handle, provider,
                            quabedorService, entityDao, timeStore, moshi);
                }
            // Databases list: the same eight inputs, fetched and passed in the same order as the
            // pill detail in id 2. Only the constructed class differs.
            case 3:
                {
                    Application application = ApplicationProvider.provideApplication(AppComponent.getApplicationHolder(component));
                    SavedStateHandle handle = ViewModelFactories.getSavedStateHandle(scope);
                    AccountProvider provider = (AccountProvider) AppComponent.getAccountProviderProvider(component).get();
                    QuabedorServiceV2 quabedorService = AppComponent.getQuabedorService(component);
                    EntityDAOImpl entityDao = AppComponent.getEntityDao(component);
                    WidgetTemplateLoader templateLoader = (WidgetTemplateLoader) AppComponent.getWidgetTemplateLoaderProvider(component).get();
                    Moshi moshi = (Moshi) AppComponent.getMoshiProvider(component).get();
                    EntityTimeStore timeStore = (EntityTimeStore) AppComponent.getEntityTimeStoreProvider(component).get();
                    return new ApmEntityDatabasesViewModel(templateLoader, application, handle, provider,
                            quabedorService, entityDao, timeStore, moshi);
                }
            case 4:
                {
                    // Factory arguments in order: application, handle, entity DAO, the scope's
                    // TimeRangeFilter, account provider, share link provider, the ApmQueryHolder
                    // cast from component.entitySearchProvider (also read by ids 11 and 15),
                    // favorites manager, and time store. Each is resolved left to right before the
                    // factory runs.
                    ApmEntityDetailViewModel model = app.di.DependencyModule.Companion.createApmEntityDetailViewModel(
                            ApplicationProvider.provideApplication(AppComponent.getApplicationHolder(component)),
                            ViewModelFactories.getSavedStateHandle(scope), AppComponent.getEntityDao(component),
                            (TimeRangeFilter) ViewModelFactories.getTimeRangeFilterProvider(scope).get(),
                            (AccountProvider) AppComponent.getAccountProviderProvider(component).get(),
                            ViewModelFactories.getShareLinkProvider(scope),
                            (app.filter.ApmQueryHolder) component.entitySearchProvider.get(),
                            (FavoritesManager) AppComponent.getFavoritesManagerProvider(component).get(),
                            (EntityTimeStore) AppComponent.getEntityTimeStoreProvider(component).get());
                    // Post-construction injection into the returned model. Whatever this injector
                    // sets is absent while the factory and the constructor run. Returning before
                    // this call would hand the caller a model without those members. Ids 20, 80
                    // and 98 follow the same factory-then-inject order.
                    ViewModelFactories.injectApmEntityDetailViewModel(scope, model);
                    return model;
                }
            // Not a view model: the result of providers.ServiceProviders.provideDefaultSource(),
            // taken with no input from component or scope.
            case 5:
                return providers.ServiceProviders.provideDefaultSource();
            // Not a view model: the result of provideHurlService over the component's
            // NetworkConfig and its OkHttpClient. The client is cast after the provider's get().
            case 6:
                {
                    NetworkConfig networkConfig = AppComponent.getNetworkConfig(component);
                    Context context = (Context) AppComponent.getContextProvider(component).get();
                    return providers.ServiceProviders.provideHurlService(networkConfig,
                            (OkHttpClient) AppComponent.getOkHttpClientProvider(component).get());
                }
            // Errors pill detail. Its inputs come from the same accessors and go in the same
            // eight-argument order as id 2.
            case 7:
                {
                    Application application = ApplicationProvider.provideApplication(AppComponent.getApplicationHolder(component));
                    SavedStateHandle handle = ViewModelFactories.getSavedStateHandle(scope);
                    AccountProvider provider = (AccountProvider) AppComponent.getAccountProviderProvider(component).get();
                    QuabedorServiceV2 quabedorService = AppComponent.getQuabedorService(component);
                    EntityDAOImpl entityDao = AppComponent.getEntityDao(component);
                    WidgetTemplateLoader templateLoader = (WidgetTemplateLoader) AppComponent.getWidgetTemplateLoaderProvider(component).get();
                    Moshi moshi = (Moshi) AppComponent.getMoshiProvider(component).get();
                    EntityTimeStore timeStore = (EntityTimeStore) AppComponent.getEntityTimeStoreProvider(component).get();
                    return new ApmEntityErrorsPillDetailViewModel(templateLoader, application, handle, provider,
                            quabedorService, entityDao, timeStore, moshi);
                }
            // Errors list, built exactly like id 7 apart from the class.
            case 8:
                {
                    Application application = ApplicationProvider.provideApplication(AppComponent.getApplicationHolder(component));
                    SavedStateHandle handle = ViewModelFactories.getSavedStateHandle(scope);
                    AccountProvider provider = (AccountProvider) AppComponent.getAccountProviderProvider(component).get();
                    QuabedorServiceV2 quabedorService = AppComponent.getQuabedorService(component);
                    EntityDAOImpl entityDao = AppComponent.getEntityDao(component);
                    WidgetTemplateLoader templateLoader = (WidgetTemplateLoader) AppComponent.getWidgetTemplateLoaderProvider(component).get();
                    Moshi moshi = (Moshi) AppComponent.getMoshiProvider(component).get();
                    EntityTimeStore timeStore = (EntityTimeStore) AppComponent.getEntityTimeStoreProvider(component).get();
                    return new ApmEntityErrorsViewModel(templateLoader, application, handle, provider,
                            quabedorService, entityDao, timeStore, moshi);
                }
            // External-services pill detail. The argument order puts the template loader first and
            // Moshi last, as in id 2.
            case 9:
                {
                    Application application = ApplicationProvider.provideApplication(AppComponent.getApplicationHolder(component));
                    SavedStateHandle handle = ViewModelFactories.getSavedStateHandle(scope);
                    AccountProvider provider = (AccountProvider) AppComponent.getAccountProviderProvider(component).get();
                    QuabedorServiceV2 quabedorService = AppComponent.getQuabedorService(component);
                    EntityDAOImpl entityDao = AppComponent.getEntityDao(component);
                    WidgetTemplateLoader templateLoader = (WidgetTemplateLoader) AppComponent.getWidgetTemplateLoaderProvider(component).get();
                    Moshi moshi = (Moshi) AppComponent.getMoshiProvider(component).get();
                    EntityTimeStore timeStore = (EntityTimeStore) AppComponent.getEntityTimeStoreProvider(component).get();
                    return new ApmEntityExternalServicesPillDetailViewModel(templateLoader, application, handle,
                            provider, quabedorService, entityDao, timeStore, moshi);
                }
            // External-services list. It takes the same eight values as id 9, each read again on
            // this call.
            case 10:
                {
                    Application application = ApplicationProvider.provideApplication(AppComponent.getApplicationHolder(component));
                    SavedStateHandle handle = ViewModelFactories.getSavedStateHandle(scope);
                    AccountProvider provider = (AccountProvider) AppComponent.getAccountProviderProvider(component).get();
                    QuabedorServiceV2 quabedorService = AppComponent.getQuabedorService(component);
                    EntityDAOImpl entityDao = AppComponent.getEntityDao(component);
                    WidgetTemplateLoader templateLoader = (WidgetTemplateLoader) AppComponent.getWidgetTemplateLoaderProvider(component).get();
                    Moshi moshi = (Moshi) AppComponent.getMoshiProvider(component).get();
                    EntityTimeStore timeStore = (EntityTimeStore) AppComponent.getEntityTimeStoreProvider(component).get();
                    return new ApmEntityExternalServicesViewModel(templateLoader, application, handle, provider,
                            quabedorService, entityDao, timeStore, moshi);
                }
            // Language screen, with seven arguments: (application, handle, ApmQueryHolder,
            // entityDao, templateLoader, timeStore, provider). The account provider comes last
            // here, unlike in the pill views. The holder is the component.entitySearchProvider
            // value that ids 4 and 15 also receive.
            case 11:
                {
                    Application application = ApplicationProvider.provideApplication(AppComponent.getApplicationHolder(component));
                    SavedStateHandle handle = ViewModelFactories.getSavedStateHandle(scope);
                    app.filter.ApmQueryHolder apmFilterStore = (app.filter.ApmQueryHolder) component.entitySearchProvider.get();
                    TimeRangeFilter timeRangeFilter = (TimeRangeFilter) ViewModelFactories.getTimeRangeFilterProvider(scope).get();
                    EntityDAOImpl entityDao = AppComponent.getEntityDao(component);
                    WidgetTemplateLoader templateLoader = (WidgetTemplateLoader) AppComponent.getWidgetTemplateLoaderProvider(component).get();
                    EntityTimeStore timeStore = (EntityTimeStore) AppComponent.getEntityTimeStoreProvider(component).get();
                    AccountProvider provider = (AccountProvider) AppComponent.getAccountProviderProvider(component).get();
                    return new ApmEntityLanguageViewModel(application, handle, apmFilterStore, entityDao,
                            templateLoader, timeStore, provider);
                }
            // Transactions pill detail, using the eight-argument pill order of id 2.
            case 12:
                {
                    Application application = ApplicationProvider.provideApplication(AppComponent.getApplicationHolder(component));
                    SavedStateHandle handle = ViewModelFactories.getSavedStateHandle(scope);
                    AccountProvider provider = (AccountProvider) AppComponent.getAccountProviderProvider(component).get();
                    QuabedorServiceV2 quabedorService = AppComponent.getQuabedorService(component);
                    EntityDAOImpl entityDao = AppComponent.getEntityDao(component);
                    WidgetTemplateLoader templateLoader = (WidgetTemplateLoader) AppComponent.getWidgetTemplateLoaderProvider(component).get();
                    Moshi moshi = (Moshi) AppComponent.getMoshiProvider(component).get();
                    EntityTimeStore timeStore = (EntityTimeStore) AppComponent.getEntityTimeStoreProvider(component).get();
                    return new ApmEntityTransactionsPillDetailViewModel(templateLoader, application, handle, provider,
                            quabedorService, entityDao, timeStore, moshi);
                }
            // Transactions list, built like id 12 with a different class.
            case 13:
                {
                    Application application = ApplicationProvider.provideApplication(AppComponent.getApplicationHolder(component));
                    SavedStateHandle handle = ViewModelFactories.getSavedStateHandle(scope);
                    AccountProvider provider = (AccountProvider) AppComponent.getAccountProviderProvider(component).get();
                    QuabedorServiceV2 quabedorService = AppComponent.getQuabedorService(component);
                    EntityDAOImpl entityDao = AppComponent.getEntityDao(component);
                    WidgetTemplateLoader templateLoader = (WidgetTemplateLoader) AppComponent.getWidgetTemplateLoaderProvider(component).get();
                    Moshi moshi = (Moshi) AppComponent.getMoshiProvider(component).get();
                    EntityTimeStore timeStore = (EntityTimeStore) AppComponent.getEntityTimeStoreProvider(component).get();
                    return new ApmEntityTransactionsViewModel(templateLoader, application, handle, provider,
                            quabedorService, entityDao, timeStore, moshi);
                }
            // Trace-detail pattern: (application, handle, provider, traceDao, shareLinkProvider,
            // timeStore), fetched in that same order. Ids 16, 78, 95, 104 and 105 use it too. The
            // trace DAO comes from AppComponent.getTraceDao(component), and the share link
            // provider from the scope on each call.
            case 14:
                {
                    Application application = ApplicationProvider.provideApplication(AppComponent.getApplicationHolder(component));
                    SavedStateHandle handle = ViewModelFactories.getSavedStateHandle(scope);
                    AccountProvider provider = (AccountProvider) AppComponent.getAccountProviderProvider(component).get();
                    EntityTraceDao traceDao = AppComponent.getTraceDao(component);
                    ShareLinkProvider shareLinkProvider = ViewModelFactories.getShareLinkProvider(scope);
                    EntityTimeStore timeStore = (EntityTimeStore) AppComponent.getEntityTimeStoreProvider(component).get();
                    return new ApmErrorTraceDetailViewModel(application, handle, provider, traceDao, shareLinkProvider,
                            timeStore);
                }
            // Filter screen with no Application: (handle, ApmQueryHolder, provider, agentDao,
            // entityDao). The agent DAO comes from AppComponent.getApmRealAgentDao. The holder
            // comes from the same provider field that ids 4 and 11 read, so filters set here reach
            // those screens only if that provider returns a shared instance.
            case 15:
                {
                    SavedStateHandle handle = ViewModelFactories.getSavedStateHandle(scope);
                    app.filter.ApmQueryHolder apmFilterStore = (app.filter.ApmQueryHolder) component.entitySearchProvider.get();
                    AccountProvider provider = (AccountProvider) AppComponent.getAccountProviderProvider(component).get();
                    com.newrelic.domain.entity.dao.ApmRealAgentDao applicationDao = AppComponent.getApmRealAgentDao(component);
                    EntityDAOImpl entityDao = AppComponent.getEntityDao(component);
                    return new ApmFilterViewModel(handle, apmFilterStore, provider, applicationDao, entityDao);
                }
            case 16:
                {
                    Application application = ApplicationProvider.provideApplication(AppComponent.getApplicationHolder(component));
                    SavedStateHandle handle = ViewModelFactories.getSavedStateHandle(scope);
                    AccountProvider provider = (AccountProvider) AppComponent.getAccountProviderProvider(component).get();
                    EntityTraceDao traceDao = AppComponent.getTraceDao(component);
                    ShareLinkProvider shareLinkProvider = ViewModelFactories.getShareLinkProvider(scope);
                    EntityTimeStore timeStore = (EntityTimeStore) AppComponent.getEntityTimeStoreProvider(component).get();
                    return new ApmSlowQueryTraceDetailViewModel(application, handle, provider, traceDao,
                            shareLinkProvider, timeStore);
                }
            // Transaction trace detail: the only trace screen built without an Application
            // argument or a time store. It takes (handle, traceRepository, provider, traceDao,
            // shareLinkProvider).
            case 17:
                {
                    ApplicationProvider.provideApplication(AppComponent.getApplicationHolder(component));
                    SavedStateHandle handle = ViewModelFactories.getSavedStateHandle(scope);
                    // The metric name templates are the trace formatter's own.
                    TemplateTree traceRepository = ((TraceDetailFormatter) component.traceDetailFormatterProvider.get()).transactionNamer;
                    AccountProvider provider = (AccountProvider) AppComponent.getAccountProviderProvider(component).get();
                    EntityTraceDao traceDao = AppComponent.getTraceDao(component);
                    ShareLinkProvider shareLinkProvider = ViewModelFactories.getShareLinkProvider(scope);
                    return new ApmTransactionTraceDetailViewModel(handle, traceRepository, provider, traceDao,
                            shareLinkProvider);
                }
            // Browser AJAX pill detail, with the eight-argument pill order of id 2.
            case 18:
                {
                    Application application = ApplicationProvider.provideApplication(AppComponent.getApplicationHolder(component));
                    SavedStateHandle handle = ViewModelFactories.getSavedStateHandle(scope);
                    AccountProvider provider = (AccountProvider) AppComponent.getAccountProviderProvider(component).get();
                    QuabedorServiceV2 quabedorService = AppComponent.getQuabedorService(component);
                    EntityDAOImpl entityDao = AppComponent.getEntityDao(component);
                    WidgetTemplateLoader templateLoader = (WidgetTemplateLoader) AppComponent.getWidgetTemplateLoaderProvider(component).get();
                    Moshi moshi = (Moshi) AppComponent.getMoshiProvider(component).get();
                    EntityTimeStore timeStore = (EntityTimeStore) AppComponent.getEntityTimeStoreProvider(component).get();
                    return new BrowserEntityAjaxRequestsPillDetailViewModel(templateLoader, application, handle,
                            provider, quabedorService, entityDao, timeStore, moshi);
                }
            // Browser AJAX list, with the same inputs as id 18.
            case 19:
                {
                    Application application = ApplicationProvider.provideApplication(AppComponent.getApplicationHolder(component));
                    SavedStateHandle handle = ViewModelFactories.getSavedStateHandle(scope);
                    AccountProvider provider = (AccountProvider) AppComponent.getAccountProviderProvider(component).get();
                    QuabedorServiceV2 quabedorService = AppComponent.getQuabedorService(component);
                    EntityDAOImpl entityDao = AppComponent.getEntityDao(component);
                    WidgetTemplateLoader templateLoader = (WidgetTemplateLoader) AppComponent.getWidgetTemplateLoaderProvider(component).get();
                    Moshi moshi = (Moshi) AppComponent.getMoshiProvider(component).get();
                    EntityTimeStore timeStore = (EntityTimeStore) AppComponent.getEntityTimeStoreProvider(component).get();
                    return new BrowserEntityAjaxRequestsViewModel(templateLoader, application, handle, provider,
                            quabedorService, entityDao, timeStore, moshi);
                }
            // Same factory-then-inject sequence as id 4, but without the ApmQueryHolder. The eight
            // factory arguments end with the favorites manager and the time store, and
            // injectBrowserEntityDetailViewModel runs on the result before it is returned.
            case 20:
                {
                    BrowserEntityDetailViewModel model = app.di.DependencyModule.Companion.createBrowserEntityDetailViewModel(
                            ApplicationProvider.provideApplication(AppComponent.getApplicationHolder(component)),
                            ViewModelFactories.getSavedStateHandle(scope), AppComponent.getEntityDao(component),
                            (TimeRangeFilter) ViewModelFactories.getTimeRangeFilterProvider(scope).get(),
                            (AccountProvider) AppComponent.getAccountProviderProvider(component).get(),
                            ViewModelFactories.getShareLinkProvider(scope),
                            (FavoritesManager) AppComponent.getFavoritesManagerProvider(component).get(),
                            (EntityTimeStore) AppComponent.getEntityTimeStoreProvider(component).get());
                    ViewModelFactories.injectBrowserEntityDetailViewModel(scope, model);
                    return model;
                }
            // Browser JS-errors pill detail, using the pill order of id 2.
            case 21:
                {
                    Application application = ApplicationProvider.provideApplication(AppComponent.getApplicationHolder(component));
                    SavedStateHandle handle = ViewModelFactories.getSavedStateHandle(scope);
                    AccountProvider provider = (AccountProvider) AppComponent.getAccountProviderProvider(component).get();
                    QuabedorServiceV2 quabedorService = AppComponent.getQuabedorService(component);
                    EntityDAOImpl entityDao = AppComponent.getEntityDao(component);
                    WidgetTemplateLoader templateLoader = (WidgetTemplateLoader) AppComponent.getWidgetTemplateLoaderProvider(component).get();
                    Moshi moshi = (Moshi) AppComponent.getMoshiProvider(component).get();
                    EntityTimeStore timeStore = (EntityTimeStore) AppComponent.getEntityTimeStoreProvider(component).get();
                    return new BrowserEntityJSErrorsPillDetailViewModel(templateLoader, application, handle, provider,
                            quabedorService, entityDao, timeStore, moshi);
                }
            // The template loader is fetched before the entity DAO here, but the constructor still
            // receives the loader first and the DAO sixth. Fetch order and argument order are
            // independent.
            case 22:
                {
                    Application application = ApplicationProvider.provideApplication(AppComponent.getApplicationHolder(component));
                    SavedStateHandle handle = ViewModelFactories.getSavedStateHandle(scope);
                    AccountProvider provider = (AccountProvider) AppComponent.getAccountProviderProvider(component).get();
                    QuabedorServiceV2 quabedorService = AppComponent.getQuabedorService(component);
                    WidgetTemplateLoader templateLoader = (WidgetTemplateLoader) AppComponent.getWidgetTemplateLoaderProvider(component).get();
                    EntityDAOImpl entityDao = AppComponent.getEntityDao(component);
                    Moshi moshi = (Moshi) AppComponent.getMoshiProvider(component).get();
                    EntityTimeStore timeStore = (EntityTimeStore) AppComponent.getEntityTimeStoreProvider(component).get();
                    return new BrowserEntityJSErrorsViewModel(templateLoader, application, handle, provider,
                            quabedorService, entityDao, timeStore, moshi);
                }
            // Browser page-views pill detail, with the pill order of id 2.
            case 23:
                {
                    Application application = ApplicationProvider.provideApplication(AppComponent.getApplicationHolder(component));
                    SavedStateHandle handle = ViewModelFactories.getSavedStateHandle(scope);
                    AccountProvider provider = (AccountProvider) AppComponent.getAccountProviderProvider(component).get();
                    QuabedorServiceV2 quabedorService = AppComponent.getQuabedorService(component);
                    EntityDAOImpl entityDao = AppComponent.getEntityDao(component);
                    WidgetTemplateLoader templateLoader = (WidgetTemplateLoader) AppComponent.getWidgetTemplateLoaderProvider(component).get();
                    Moshi moshi = (Moshi) AppComponent.getMoshiProvider(component).get();
                    EntityTimeStore timeStore = (EntityTimeStore) AppComponent.getEntityTimeStoreProvider(component).get();
                    return new BrowserEntityPageViewsPillDetailViewModel(templateLoader, application, handle, provider,
                            quabedorService, entityDao, timeStore, moshi);
                }
            // Page-views list. Like id 22, it fetches the loader before the DAO but keeps the
            // standard pill argument order.
            case 24:
                {
                    Application application = ApplicationProvider.provideApplication(AppComponent.getApplicationHolder(component));
                    SavedStateHandle handle = ViewModelFactories.getSavedStateHandle(scope);
                    AccountProvider provider = (AccountProvider) AppComponent.getAccountProviderProvider(component).get();
                    QuabedorServiceV2 quabedorService = AppComponent.getQuabedorService(component);
                    WidgetTemplateLoader templateLoader = (WidgetTemplateLoader) AppComponent.getWidgetTemplateLoaderProvider(component).get();
                    EntityDAOImpl entityDao = AppComponent.getEntityDao(component);
                    Moshi moshi = (Moshi) AppComponent.getMoshiProvider(component).get();
                    EntityTimeStore timeStore = (EntityTimeStore) AppComponent.getEntityTimeStoreProvider(component).get();
                    return new BrowserEntityPageViewsViewModel(templateLoader, application, handle, provider,
                            quabedorService, entityDao, timeStore, moshi);
                }
            // CloudWatch screen, taking four arguments in the order (application, handle,
            // templateLoader, timeStore).
            case 25:
                {
                    Application application = ApplicationProvider.provideApplication(AppComponent.getApplicationHolder(component));
                    SavedStateHandle handle = ViewModelFactories.getSavedStateHandle(scope);
                    AccountProvider provider = (AccountProvider) AppComponent.getAccountProviderProvider(component).get();
                    WidgetTemplateLoader templateLoader = (WidgetTemplateLoader) AppComponent.getWidgetTemplateLoaderProvider(component).get();
                    EntityTimeStore timeStore = (EntityTimeStore) AppComponent.getEntityTimeStoreProvider(component).get();
                    return new CloudWatchViewModel(application, handle, templateLoader, timeStore);
                }
            // Custom time picker, taking (handle, listenerRegistry, timeStore). The registry is
            // read here through AppComponent.getTimeChangeListenerRegistryProvider, while id 133
            // reads component.timeChangeListenerRegistryProvider.
            case 26:
                {
                    SavedStateHandle handle = ViewModelFactories.getSavedStateHandle(scope);
                    TimeChangeListenerRegistry listenerRegistry = (TimeChangeListenerRegistry) AppComponent.getTimeChangeListenerRegistryProvider(component).get();
                    EventTracker eventTracker = (EventTracker) AppComponent.getEventTrackerProvider(component).get();
                    AccountProvider provider = (AccountProvider) AppComponent.getAccountProviderProvider(component).get();
                    EntityTimeStore timeStore = (EntityTimeStore) AppComponent.getEntityTimeStoreProvider(component).get();
                    return new CustomTimePickerViewModel(handle, listenerRegistry, timeStore);
                }
            // Both use cases are made by scope factories on every call and share the type
            // DashboardUseCases. The attributes one must stay second and the values one third,
            // because swapping them still compiles.
            case 27:
                {
                    SavedStateHandle handle = ViewModelFactories.getSavedStateHandle(scope);
                    DashboardUseCases attributesUseCase = ViewModelFactories.createDashboardFilterAttributesUseCase(scope);
                    DashboardUseCases valuesUseCase = ViewModelFactories.createDashboardFilterValuesUseCase(scope);
                    return new DashboardDetailFilterViewModel(handle, attributesUseCase, valuesUseCase);
                }
            // Variables panel. variableState is read once and handed both to the
            // NrqlVariableOptionsLoader and to the view model, so within one get() the two hold
            // the same MapStateHolder reference.
            case 28:
                {
                    SavedStateHandle handle = ViewModelFactories.getSavedStateHandle(scope);
                    Application application = ApplicationProvider.provideApplication(AppComponent.getApplicationHolder(component));
                    EntityCache entityCache = (EntityCache) component.entityCache.get();
                    WidgetTemplateLoader templateLoader = (WidgetTemplateLoader) AppComponent.getWidgetTemplateLoaderProvider(component).get();
                    DashboardPreferences dashboardPreferences = (DashboardPreferences) component.dashboardPreferencesProvider.get();
                    VariableDataStore variableDataStore = (VariableDataStore) component.variableDataStoreProvider.get();
                    // The variables' state holder (id 68), shared with the classic detail (id 29).
                    app.galvedor.filter3.MapStateHolder variableState = (app.galvedor.filter3.MapStateHolder) component.homescreenSearchProvider.get();
                    AppComponent scopeComponent = scope.component;
                    // The loader's DashboardUseCases is made new over scope.component's
                    // nrpDashboardRepositoryProvider value, cast to
                    // DashboardVariablesRepositoryImpl. It comes from the scope's graph, not from
                    // component.
                    com.pribeto.data.dashboard.DashboardVariablesRepositoryImpl nrpDashboardRepository = (com.pribeto.data.dashboard.DashboardVariablesRepositoryImpl) scopeComponent.nrpDashboardRepositoryProvider.get();
                    DashboardUseCases dashboardUseCases = new DashboardUseCases(nrpDashboardRepository);
                    DashboardPreferences scopeDashboardPreferences = (DashboardPreferences) scopeComponent.dashboardPreferencesProvider.get();
                    NrqlVariableOptionsLoader optionsLoader = new NrqlVariableOptionsLoader(dashboardUseCases,
                            variableState);
                    // Argument order: (handle, application, entityCache, templateLoader,
                    // variableState, variableDataStore, optionsLoader). The handle precedes the
                    // application here, unlike most screens in this method.
                    return new DashboardDetailVariablesViewModel(handle, application, entityCache, templateLoader,
                            variableState, variableDataStore, optionsLoader);
                }
            // Classic dashboard detail: (application, handle, filterStore, variableState,
            // dashboardDao, provider, shareLinkProvider, timeStore). The filter store is read from
            // component.apmAgentProvider, which ids 31, 32 and 135 also read.
            case 29:
                {
                    Application application = ApplicationProvider.provideApplication(AppComponent.getApplicationHolder(component));
                    SavedStateHandle handle = ViewModelFactories.getSavedStateHandle(scope);
                    // The filter store (id 71) and the variables' state holder (id 68), both shared
                    // with the dashboard's other screens.
                    app.galvedor.filter3.QueryTextStore filterStore = (app.galvedor.filter3.QueryTextStore) component.apmAgentProvider.get();
                    app.galvedor.filter3.MapStateHolder variableState = (app.galvedor.filter3.MapStateHolder) component.homescreenSearchProvider.get();
                    // The DAO comes from scope.dashboardDaoProvider, the scope-level field that
                    // ids 32, 33 and 135 also read, rather than from component.
                    DashboardDAO dashboardDao = (DashboardDAO) scope.dashboardDaoProvider.get();
                    AccountProvider provider = (AccountProvider) AppComponent.getAccountProviderProvider(component).get();
                    ShareLinkProvider shareLinkProvider = ViewModelFactories.getShareLinkProvider(scope);
                    EntityTimeStore timeStore = (EntityTimeStore) AppComponent.getEntityTimeStoreProvider(component).get();
                    return new DashboardDetailViewModel(application, handle, filterStore, variableState,
                            dashboardDao, provider, shareLinkProvider, timeStore);
                }
            // Not a view model: this case assembles the dashboard repository. Four queries (list,
            // detailed, filter attributes, filter values) are made new by scope factories on this
            // call. The variables query, favorites manager, entity mapper and entity cache come
            // from component.
            case 30:
                {
                    // Each create* call runs on every get() of this id, so the repository never
                    // reuses a query object built by an earlier call from this provider.
                    DashboardListQuery listQuery = ViewModelFactories.createDashboardListQuery(scope);
                    FavoritesManager manager = (FavoritesManager) AppComponent.getFavoritesManagerProvider(component).get();
                    EntityMapper entityMapper = AppComponent.getEntityMapper(component);
                    DetailedDashboardQuery detailedQuery = ViewModelFactories.createDetailedDashboardQuery(scope);
                    CdsDashboardVariablesQueryV3 variablesQuery = (CdsDashboardVariablesQueryV3) AppComponent.getDashboardVariablesQueryProvider(component).get();
                    DashboardFilterAttributesQuery attributesQuery = ViewModelFactories.createDashboardFilterAttributesQuery(scope);
                    DashboardFilterValuesQuery valuesQuery = ViewModelFactories.createDashboardFilterValuesQuery(scope);
                    EntityCache entityCache = (EntityCache) component.entityCache.get();
                    // The factory's argument order differs from the fetch order above: the
                    // variables query comes first, the list query fifth and the entity mapper
                    // last. The favorites query is built inline. Check positions against the
                    // factory when editing.
                    return providers.ServiceProviders.provideDashboardRepository(variablesQuery, manager, attributesQuery, valuesQuery,
                            listQuery, detailedQuery, component.createFavoritesQuery(), entityCache,
                            entityMapper);
                }
            // Web dashboard details, the widest case here: sixteen constructor arguments drawn
            // from both graphs, several of which are runs of the same type.
            case 31:
                {
                    SavedStateHandle handle = ViewModelFactories.getSavedStateHandle(scope);
                    // The details and chart-data use cases are built on every call, over the
                    // dashboard data source (id 72) and the chart data source (id 29).
                    DashboardUseCases detailsUseCase = new DashboardUseCases(scope.component.nrpDashboardListRepositoryProvider.get());
                    // The chart-data use case wraps component.cdsQueryProvider's value, cast to
                    // ChartDataRepository. The details use case above wraps scope.component's list
                    // repository. The two come from different graphs.
                    GetChartDataRawResponseUseCase chartDataUseCase = new GetChartDataRawResponseUseCase((ChartDataRepository) component.cdsQueryProvider.get());
                    AppComponent scopeComponent = scope.component;
                    com.pribeto.data.dashboard.DashboardVariablesRepositoryImpl nrpDashboardRepository = (com.pribeto.data.dashboard.DashboardVariablesRepositoryImpl) scopeComponent.nrpDashboardRepositoryProvider.get();
                    DashboardUseCases dashboardUseCases = new DashboardUseCases(nrpDashboardRepository);
                    DashboardPreferences scopeDashboardPreferences = (DashboardPreferences) scopeComponent.dashboardPreferencesProvider.get();
                    // Built as in id 28, except that the MapStateHolder comes from a fresh
                    // component.homescreenSearchProvider.get() inside the call. The view model
                    // never receives that holder directly, only the loader that holds it.
                    NrqlVariableOptionsLoader optionsLoader = new NrqlVariableOptionsLoader(dashboardUseCases,
                            (app.galvedor.filter3.MapStateHolder) component.homescreenSearchProvider.get());
                    // The dashboard's filter store (id 71), as for the classic detail.
                    app.galvedor.filter3.QueryTextStore dashboardRepository = (app.galvedor.filter3.QueryTextStore) component.apmAgentProvider.get();
                    EntityTimeStore timeStore = (EntityTimeStore) AppComponent.getEntityTimeStoreProvider(component).get();
                    // These four stores and the link source holder come from scope.component and
                    // go only into the hurl-state use case. The view model's own four stores and
                    // its link source holder, further down, come from component instead.
                    PreferencesStore linkPreferencesStore1 = (PreferencesStore) scopeComponent.preferencesStoreProvider.get();
                    PreferencesStore linkPreferences1 = linkPreferencesStore1;
                    PreferencesStore linkPreferencesStore2 = (PreferencesStore) scopeComponent.preferencesStoreProvider.get();
                    PreferencesStore linkPreferences2 = linkPreferencesStore2;
                    PreferencesStore linkPreferencesStore3 = (PreferencesStore) scopeComponent.preferencesStoreProvider.get();
                    PreferencesStore linkPreferences3 = linkPreferencesStore3;
                    PreferencesStore linkPreferencesStore4 = (PreferencesStore) scopeComponent.preferencesStoreProvider.get();
                    PreferencesStore linkPreferences4 = linkPreferencesStore4;
                    LinkSourceHolder scopeLinkSourceHolder = (LinkSourceHolder) scopeComponent.linkSourceHolderProvider.get();
                    // All four leading arguments are PreferencesStore, each its own
                    // preferencesStoreProvider.get() from scope.component. Because they share one
                    // type, nothing at compile time tells them apart if reordered. Their positions
                    // here are the only thing that matches each to its parameter.
                    GetShareDetailHurlStateUseCase hurlStateUseCase = new GetShareDetailHurlStateUseCase(
                            linkPreferences1, linkPreferences2, linkPreferences3, linkPreferences4,
                            scopeLinkSourceHolder);
                    // From here the inputs come from component: the variable data store, the
                    // dashboard preferences, four preferences stores, the link source holder and
                    // the ReportingPair. Including the four stores above, that makes eight
                    // preferencesStoreProvider.get() calls in this case.
                    VariableDataStore variableDataStore = (VariableDataStore) component.variableDataStoreProvider.get();
                    DashboardPreferences dashboardPreferences = (DashboardPreferences) component.dashboardPreferencesProvider.get();
                    PreferencesStore preferencesStore1 = (PreferencesStore) component.preferencesStoreProvider.get();
                    PreferencesStore preferences1 = preferencesStore1;
                    PreferencesStore preferencesStore2 = (PreferencesStore) component.preferencesStoreProvider.get();
                    PreferencesStore preferences2 = preferencesStore2;
                    PreferencesStore preferencesStore3 = (PreferencesStore) component.preferencesStoreProvider.get();
                    PreferencesStore preferences3 = preferencesStore3;
                    PreferencesStore preferencesStore4 = (PreferencesStore) component.preferencesStoreProvider.get();
                    PreferencesStore preferences4 = preferencesStore4;
                    LinkSourceHolder linkSourceHolder = (LinkSourceHolder) component.linkSourceHolderProvider.get();
                    ReportingPair appConfig = (ReportingPair) component.appConfigProvider.get();
                    // The filter parser is constructed directly on every call, not taken from
                    // either graph.
                    NrqlFilterParser chartStyler = new NrqlFilterParser();
                    // Argument positions: handle 1, details 2, chart data 3, loader 4, filter
                    // store 5, time store 6, hurl state 7, variable data 8, dashboard preferences
                    // 9, the component's four stores 10 to 13, link source 14, ReportingPair 15,
                    // filter parser 16.
                    return new DashboardDetailsWebViewModel(handle, detailsUseCase, chartDataUseCase, optionsLoader,
                            dashboardRepository, timeStore, hurlStateUseCase, variableDataStore, dashboardPreferences,
                            preferences1, preferences2, preferences3, preferences4, linkSourceHolder, appConfig,
                            chartStyler);
                }
            // Dashboard filter sheet: (handle, filterStore, provider, dashboardDao). It receives
            // the same component.apmAgentProvider store and scope.dashboardDaoProvider DAO fields
            // as the detail in id 29.
            case 32:
                {
                    SavedStateHandle handle = ViewModelFactories.getSavedStateHandle(scope);
                    // The dashboard's filter store (id 71), the one the detail screen shows.
                    app.galvedor.filter3.QueryTextStore filterStore = (app.galvedor.filter3.QueryTextStore) component.apmAgentProvider.get();
                    AccountProvider provider = (AccountProvider) AppComponent.getAccountProviderProvider(component).get();
                    DashboardDAO dashboardDao = (DashboardDAO) scope.dashboardDaoProvider.get();
                    return new DashboardFilterViewModel(handle, filterStore, provider, dashboardDao);
                }
            // Classic dashboard list: (dashboardDao, manager, provider, preferences store,
            // new-dashboard flag use case, ReportingPair). The preferences store is
            // scope.component's. The flag use case is the component field that ids 48, 111 and 116
            // also read, and the ReportingPair the one ids 31 and 111 read.
            case 33:
                {
                    ViewModelFactories.getSavedStateHandle(scope);
                    DashboardDAO dashboardDao = (DashboardDAO) scope.dashboardDaoProvider.get();
                    EventTracker eventTracker = (EventTracker) AppComponent.getEventTrackerProvider(component).get();
                    FavoritesManager manager = (FavoritesManager) AppComponent.getFavoritesManagerProvider(component).get();
                    AccountProvider provider = (AccountProvider) AppComponent.getAccountProviderProvider(component).get();
                    PreferencesStore preferencesStore = (PreferencesStore) scope.component.preferencesStoreProvider.get();
                    PreferencesStore preferencesUseCase = preferencesStore;
                    GetNewDashboardEnabledUseCase newDashboardEnabledUseCase = (GetNewDashboardEnabledUseCase) component.newDashboardEnabledUseCaseProvider.get();
                    ReportingPair appConfig = (ReportingPair) component.appConfigProvider.get();
                    return new DashboardListViewModel(dashboardDao, manager, provider, preferencesUseCase,
                            newDashboardEnabledUseCase, appConfig);
                }
            // Devices screen. The device repository is created by the scope's
            // createDeviceRepository on each call and passed between the application and the
            // account provider.
            case 34:
                {
                    Application application = ApplicationProvider.provideApplication(AppComponent.getApplicationHolder(component));
                    ViewModelFactories.getSavedStateHandle(scope);
                    DeviceHttpClient devicesDao = ViewModelFactories.createDeviceRepository(scope);
                    AccountProvider provider = (AccountProvider) AppComponent.getAccountProviderProvider(component).get();
                    return new DevicesViewModel(application, devicesDao, provider);
                }
            // Entity selector: eight arguments, starting with the handle. The selector store from
            // component.entitySelectorStoreProvider also goes to ids 41 and 42, and the
            // last-viewed DAO to id 49, so selections reach those screens only through whatever
            // instance the providers hold.
            case 35:
                {
                    SavedStateHandle handle = ViewModelFactories.getSavedStateHandle(scope);
                    AccountProvider provider = (AccountProvider) AppComponent.getAccountProviderProvider(component).get();
                    AliasRepository aliasRepository = AppComponent.getAliasRepository(component);
                    FavoritesManager manager = (FavoritesManager) AppComponent.getFavoritesManagerProvider(component).get();
                    ZennoNoRepository zennoNoRepository = AppComponent.getZennoNoRepository(component);
                    WorkloadDao workloadDao = AppComponent.getWorkloadDao(component);
                    EntitySelectorStore selectorStore = (EntitySelectorStore) component.entitySelectorStoreProvider.get();
                    LastViewedDao lastViewedDao = (LastViewedDao) component.lastViewedDaoProvider.get();
                    return new EntitySelectorViewModel(handle, provider, aliasRepository, manager,
                            zennoNoRepository, workloadDao, selectorStore, lastViewedDao);
                }
            // Tags screen, with three arguments: (handle, provider, entityDao).
            case 36:
                {
                    ApplicationProvider.provideApplication(AppComponent.getApplicationHolder(component));
                    SavedStateHandle handle = ViewModelFactories.getSavedStateHandle(scope);
                    AccountProvider provider = (AccountProvider) AppComponent.getAccountProviderProvider(component).get();
                    EntityDAOImpl entityDao = AppComponent.getEntityDao(component);
                    return new EntityTagsViewModel(handle, provider, entityDao);
                }
            // This teams screen needs only the handle and the entity DAO. Id 115 builds its
            // owning-teams model with the same two arguments, but gets the DAO from
            // component.createEntityDao().
            case 37:
                {
                    SavedStateHandle handle = ViewModelFactories.getSavedStateHandle(scope);
                    AccountProvider provider = (AccountProvider) AppComponent.getAccountProviderProvider(component).get();
                    EntityDAOImpl entityDao = AppComponent.getEntityDao(component);
                    return new EntityTeamsViewModel(handle, entityDao);
                }
            // Entity instance list: (handle, entityDao, provider, preferences, manager,
            // appSettings). The DashboardPreferences argument comes from
            // AppComponent.getDeviceInfoProvider and is cast, rather than read from
            // component.dashboardPreferencesProvider, so its type is checked only at runtime.
            case 38:
                {
                    SavedStateHandle handle = ViewModelFactories.getSavedStateHandle(scope);
                    EntityDAOImpl entityDao = AppComponent.getEntityDao(component);
                    AccountProvider provider = (AccountProvider) AppComponent.getAccountProviderProvider(component).get();
                    DashboardPreferences preferences = (DashboardPreferences) AppComponent.getDeviceInfoProvider(component).get();
                    FavoritesManager manager = (FavoritesManager) AppComponent.getFavoritesManagerProvider(component).get();
                    AppCallbacks appSettings = (AppCallbacks) component.appCallbacksProvider.get();
                    return new EntityTypeInstanceListViewModel(handle, entityDao, provider, preferences, manager,
                            appSettings);
                }
            // Error detail, with nine arguments. The log DAO, log filter store, TimeRangeHolder,
            // the NrqlFilterState from component.entityFavoritesQuery and the FilterListState from
            // component.userSearchProvider are read exactly as ids 85, 86 and 91 read them.
            case 39:
                {
                    SavedStateHandle handle = ViewModelFactories.getSavedStateHandle(scope);
                    AccountProvider provider = (AccountProvider) AppComponent.getAccountProviderProvider(component).get();
                    LogDAOImpl logDao = AppComponent.getLogDao(component);
                    LambdaFunctionDAOImpl lambdaDao = AppComponent.getLambdaFunctionDao(component);
                    NrqlFilterState attributesStore = (NrqlFilterState) component.entityFavoritesQuery.get();
                    LogFilterStore logFilterStore = (LogFilterStore) AppComponent.getLogFilterStoreProvider(component).get();
                    FilterListState partitionStore = (FilterListState) component.userSearchProvider.get();
                    TimeRangeHolder timeRangeHolder = (TimeRangeHolder) AppComponent.getTimeRangeHolderProvider(component).get();
                    ShareLinkProvider shareLinkProvider = ViewModelFactories.getShareLinkProvider(scope);
                    // The log attribute (columns) and partition stores are those of the logs list.
                    return new ErrorDetailViewModel(handle, provider, logDao, lambdaDao, attributesStore,
                            logFilterStore, partitionStore, timeRangeHolder, shareLinkProvider);
                }
            // Errors inbox detail: (handle, provider, shareLinkProvider, repository, timeStore).
            // The repository comes from AppComponent.getZennoNoRepository, the same accessor used
            // by ids 35, 41, 42 and 117.
            case 40:
                {
                    SavedStateHandle handle = ViewModelFactories.getSavedStateHandle(scope);
                    AccountProvider provider = (AccountProvider) AppComponent.getAccountProviderProvider(component).get();
                    ShareLinkProvider shareLinkProvider = ViewModelFactories.getShareLinkProvider(scope);
                    ZennoNoRepository zennoNoRepository = AppComponent.getZennoNoRepository(component);
                    EntityTimeStore timeStore = (EntityTimeStore) AppComponent.getEntityTimeStoreProvider(component).get();
                    return new ErrorInboxDetailViewModel(handle, provider, shareLinkProvider, zennoNoRepository,
                            timeStore);
                }
            // Inbox filter sheet: (handle, filterStore, provider, selectorStore, timeStore,
            // repository). The NrqlFilterRegistry is cast from component.detailedEntityProvider.
            // The selector store is the field that ids 35 and 42 also read.
            case 41:
                {
                    SavedStateHandle handle = ViewModelFactories.getSavedStateHandle(scope);
                    NrqlFilterRegistry filterStore = (NrqlFilterRegistry) component.detailedEntityProvider.get();
                    AccountProvider provider = (AccountProvider) AppComponent.getAccountProviderProvider(component).get();
                    EntitySelectorStore selectorStore = (EntitySelectorStore) component.entitySelectorStoreProvider.get();
                    EntityTimeStore timeStore = (EntityTimeStore) AppComponent.getEntityTimeStoreProvider(component).get();
                    ZennoNoRepository zennoNoRepository = AppComponent.getZennoNoRepository(component);
                    return new ZennoNoFilterViewModel(handle, filterStore, provider, selectorStore, timeStore,
                            zennoNoRepository);
                }
            // Inbox list, with nine arguments: (handle, provider, timeStore, shareLinkProvider,
            // repository, workloadDao, eventTracker, selectorStore, filterStore). The event
            // tracker goes in seventh position.
            case 42:
                {
                    SavedStateHandle handle = ViewModelFactories.getSavedStateHandle(scope);
                    AccountProvider provider = (AccountProvider) AppComponent.getAccountProviderProvider(component).get();
                    EntityTimeStore timeStore = (EntityTimeStore) AppComponent.getEntityTimeStoreProvider(component).get();
                    ShareLinkProvider shareLinkProvider = ViewModelFactories.getShareLinkProvider(scope);
                    ZennoNoRepository zennoNoRepository = AppComponent.getZennoNoRepository(component);
                    WorkloadDao workloadDao = AppComponent.getWorkloadDao(component);
                    EventTracker eventTracker = (EventTracker) AppComponent.getEventTrackerProvider(component).get();
                    EntitySelectorStore selectorStore = (EntitySelectorStore) component.entitySelectorStoreProvider.get();
                    // The inbox filters are the filter registry id 41 reads.
                    NrqlFilterRegistry filterStore = (NrqlFilterRegistry) component.detailedEntityProvider.get();
                    return new ZennoNoViewModel(handle, provider, timeStore, shareLinkProvider,
                            zennoNoRepository, workloadDao, eventTracker, selectorStore, filterStore);
                }
            // Lambda errors: (handle, timeStore, provider, lambdaDao, shareLinkProvider). The time
            // store sits second here, the same order that id 73 uses for invocations.
            case 43:
                {
                    SavedStateHandle handle = ViewModelFactories.getSavedStateHandle(scope);
                    EntityTimeStore timeStore = (EntityTimeStore) AppComponent.getEntityTimeStoreProvider(component).get();
                    AccountProvider provider = (AccountProvider) AppComponent.getAccountProviderProvider(component).get();
                    LambdaFunctionDAOImpl lambdaDao = AppComponent.getLambdaFunctionDao(component);
                    ShareLinkProvider shareLinkProvider = ViewModelFactories.getShareLinkProvider(scope);
                    return new ErrorsViewModel(handle, timeStore, provider, lambdaDao, shareLinkProvider);
                }
            // Explorer entity types, with two arguments: (provider, entityDao), account provider
            // first.
            case 44:
                {
                    ViewModelFactories.getSavedStateHandle(scope);
                    EntityDAOImpl entityDao = AppComponent.getEntityDao(component);
                    AccountProvider provider = (AccountProvider) AppComponent.getAccountProviderProvider(component).get();
                    Moshi moshi = (Moshi) AppComponent.getMoshiProvider(component).get();
                    return new ExplorerEntityTypeViewModel(provider, entityDao);
                }
            // Feedback. The FeedbackRequest is built new from scope.component's Moshi and a
            // feedback service made over scope.component's OkHttpClient, in (moshi, service)
            // order. Only the account provider comes from component. Id 108 repeats this assembly.
            case 45:
                {
                    ViewModelFactories.getSavedStateHandle(scope);
                    AppComponent scopeComponent = scope.component;
                    Moshi moshi = (Moshi) scopeComponent.moshiProvider.get();
                    FeedbackService service = providers.ServiceProviders.provideFeedbackService((OkHttpClient) scopeComponent.okHttpClientProvider.get());
                    FeedbackRequest request = new FeedbackRequest(moshi, service);
                    AccountProvider provider = (AccountProvider) AppComponent.getAccountProviderProvider(component).get();
                    return new FeedbackViewModel(request, provider);
                }
            case 46:
                {
                    // The factory arguments mirror id 20's eight. The fully qualified
                    // TimeRangeFilter and EntityTimeStore name the same types that are imported at
                    // the top.
                    GenericEntityDetailViewModel model = ServiceProviders.createGenericEntityDetailViewModel(
                            ApplicationProvider.provideApplication(AppComponent.getApplicationHolder(component)),
                            ViewModelFactories.getSavedStateHandle(scope), AppComponent.getEntityDao(component),
                            (app.time.TimeRangeFilter) ViewModelFactories.getTimeRangeFilterProvider(scope).get(),
                            (AccountProvider) AppComponent.getAccountProviderProvider(component).get(),
                            ViewModelFactories.getShareLinkProvider(scope),
                            (FavoritesManager) AppComponent.getFavoritesManagerProvider(component).get(),
                            (com.newrelic.feature.timepicker.EntityTimeStore) AppComponent.getEntityTimeStoreProvider(component).get());
                    // Built through ServiceProviders, then injected
                    // the same way before return, after construction.
                    ViewModelFactories.injectGenericEntityDetailViewModel(scope, model);
                    return model;
                }
            // Generic visualization detail: (application, handle, entityDao, templateLoader,
            // provider, query, timeStore). The query is built new below, and everything else comes
            // from component or the scope.
            case 47:
                {
                    Application application = ApplicationProvider.provideApplication(AppComponent.getApplicationHolder(component));
                    SavedStateHandle handle = ViewModelFactories.getSavedStateHandle(scope);
                    Moshi moshi = (Moshi) AppComponent.getMoshiProvider(component).get();
                    EntityDAOImpl entityDao = AppComponent.getEntityDao(component);
                    WidgetTemplateLoader templateLoader = (WidgetTemplateLoader) AppComponent.getWidgetTemplateLoaderProvider(component).get();
                    AccountProvider provider = (AccountProvider) AppComponent.getAccountProviderProvider(component).get();
                    AppComponent scopeComponent;
                    // scopeComponent is assigned inside the first argument and read in the second.
                    // Java evaluates arguments left to right, so scope.component is captured
                    // before moshiProvider is read. The query's service and Moshi therefore come
                    // from scope.component, not from component.
                    ServiceLevelQuery query = new ServiceLevelQuery(
                            (scopeComponent = scope.component).createQuabedorService(),
                            (Moshi) scopeComponent.moshiProvider.get());
                    EntityTimeStore timeStore = (EntityTimeStore) AppComponent.getEntityTimeStoreProvider(component).get();
                    return new GenericVizDetailViewModel(application, handle, entityDao, templateLoader, provider,
                            query, timeStore);
                }
            // Global app state. Of the eight values gathered, seven are passed, with the
            // connection monitor built first from the scope's context.
            case 48:
                {
                    ViewModelFactories.getSavedStateHandle(scope);
                    AppComponent scopeComponent = scope.component;
                    // Each call makes a new NetworkConnectionMonitor around a ConnectivityManager
                    // derived from scope.component's context. Ids 49, 109 and 126 build theirs the
                    // same way, so no monitor built in this class is shared between view models.
                    Context context = scopeComponent.applicationHolder.context;
                    KotlinHelpers.checkNotNull(context);
                    ConnectivityManager connectivityManager = NetworkModule_ProvideConnectivityManagerFactory.provideConnectivityManager(context);
                    NetworkConnectionMonitor monitor = new NetworkConnectionMonitor(connectivityManager);
                    LoginDao loginDao = (LoginDao) component.loginDaoProvider.get();
                    LoginPreferences loginPreferences = (LoginPreferences) component.loginPreferencesProvider.get();
                    AccountProvider provider = (AccountProvider) AppComponent.getAccountProviderProvider(component).get();
                    DashboardPreferences dashboardPreferences = (DashboardPreferences) component.dashboardPreferencesProvider.get();
                    GetNewDashboardEnabledUseCase newDashboardEnabledUseCase = (GetNewDashboardEnabledUseCase) component.newDashboardEnabledUseCaseProvider.get();
                    PreferencesStore preferencesStore = (PreferencesStore) scopeComponent.preferencesStoreProvider.get();
                    // Connectivity monitoring uses scope.component's context, and the preferences
                    // store also comes from scope.component. The login, account, dashboard
                    // preferences and dashboard-flag inputs come from this provider's component.
                    return new GlobalViewModel(monitor, loginDao, loginPreferences, provider, dashboardPreferences,
                            newDashboardEnabledUseCase, preferencesStore);
                }
            // Home: (application, homeRepository, manager, provider, dashboardPreferences,
            // lastViewedDao, monitor). The home repository comes from
            // AppComponent.getHomeRepository, and the last-viewed DAO is the field that id 35 also
            // reads.
            case 49:
                {
                    Application application = ApplicationProvider.provideApplication(AppComponent.getApplicationHolder(component));
                    ViewModelFactories.getSavedStateHandle(scope);
                    HomeRepository homeRepository = AppComponent.getHomeRepository(component);
                    LoginDao loginDao = (LoginDao) component.loginDaoProvider.get();
                    FavoritesManager manager = (FavoritesManager) AppComponent.getFavoritesManagerProvider(component).get();
                    AccountProvider provider = (AccountProvider) AppComponent.getAccountProviderProvider(component).get();
                    DashboardPreferences dashboardPreferences = (DashboardPreferences) component.dashboardPreferencesProvider.get();
                    LastViewedDao lastViewedDao = (LastViewedDao) component.lastViewedDaoProvider.get();
                    Context context = scope.component.applicationHolder.context;
                    KotlinHelpers.checkNotNull(context);
                    ConnectivityManager connectivityManager = NetworkModule_ProvideConnectivityManagerFactory.provideConnectivityManager(context);
                    NetworkConnectionMonitor monitor = new NetworkConnectionMonitor(connectivityManager);
                    return new HomeViewModel(application, homeRepository, manager, provider, dashboardPreferences,
                            lastViewedDao, monitor);
                }
            // Host metrics: (application, handle, provider, infraRepository, shareLinkProvider,
            // timeStore). Unlike the eight-argument infra screens, it gets no filter repository
            // and no favorites manager.
            case 50:
                {
                    Application application = ApplicationProvider.provideApplication(AppComponent.getApplicationHolder(component));
                    SavedStateHandle handle = ViewModelFactories.getSavedStateHandle(scope);
                    AccountProvider provider = (AccountProvider) AppComponent.getAccountProviderProvider(component).get();
                    // Host metrics reads its charts through the component's infra repository.
                    InfraRepository filterRepository = (InfraRepository) AppComponent.getInfraRepositoryProvider(component).get();
                    ShareLinkProvider shareLinkProvider = ViewModelFactories.getShareLinkProvider(scope);
                    EntityTimeStore timeStore = (EntityTimeStore) AppComponent.getEntityTimeStoreProvider(component).get();
                    return new HostMetricsViewModel(application, handle, provider, filterRepository,
                            shareLinkProvider, timeStore);
                }
            case 51:
                {
                    SavedStateHandle handle = ViewModelFactories.getSavedStateHandle(scope);
                    Application application = ApplicationProvider.provideApplication(AppComponent.getApplicationHolder(component));
                    AccountProvider provider = (AccountProvider) AppComponent.getAccountProviderProvider(component).get();
                    // The filter repository is built by the scope on every call and passed fourth,
                    // after the handle. Ids 52 to 54, 59, 63, 65, 66 and 68 share this
                    // eight-argument order.
                    InfraFilterRepository filterRepository = ViewModelFactories.createInfraFilterRepository(scope);
                    // The infrastructure repository is fetched fifth but passed first, and the
                    // favorites manager, fetched last, is passed sixth. The full order is
                    // (infraRepository, application, handle, filterRepository, provider, manager,
                    // shareLinkProvider, timeStore).
                    InfraRepository infraRepository = (InfraRepository) AppComponent.getInfraRepositoryProvider(component).get();
                    EntityTimeStore timeStore = (EntityTimeStore) AppComponent.getEntityTimeStoreProvider(component).get();
                    ShareLinkProvider shareLinkProvider = ViewModelFactories.getShareLinkProvider(scope);
                    FavoritesManager manager = (FavoritesManager) AppComponent.getFavoritesManagerProvider(component).get();
                    return new HostNetworkViewModel(infraRepository, application, handle, filterRepository, provider,
                            manager, shareLinkProvider, timeStore);
                }
            // Host processes, with the same eight reads and the same argument order as id 51.
            case 52:
                {
                    SavedStateHandle handle = ViewModelFactories.getSavedStateHandle(scope);
                    Application application = ApplicationProvider.provideApplication(AppComponent.getApplicationHolder(component));
                    AccountProvider provider = (AccountProvider) AppComponent.getAccountProviderProvider(component).get();
                    // A fresh filter repository is requested from the scope factory for each view
                    // model built here. Whether the factory reuses anything internally is decided
                    // inside ViewModelFactories.
                    InfraFilterRepository filterRepository = ViewModelFactories.createInfraFilterRepository(scope);
                    InfraRepository infraRepository = (InfraRepository) AppComponent.getInfraRepositoryProvider(component).get();
                    EntityTimeStore timeStore = (EntityTimeStore) AppComponent.getEntityTimeStoreProvider(component).get();
                    ShareLinkProvider shareLinkProvider = ViewModelFactories.getShareLinkProvider(scope);
                    FavoritesManager manager = (FavoritesManager) AppComponent.getFavoritesManagerProvider(component).get();
                    return new HostProcessesViewModel(infraRepository, application, handle, filterRepository, provider,
                            manager, shareLinkProvider, timeStore);
                }
            // Host storage, with the eight-argument infra order of id 51.
            case 53:
                {
                    SavedStateHandle handle = ViewModelFactories.getSavedStateHandle(scope);
                    Application application = ApplicationProvider.provideApplication(AppComponent.getApplicationHolder(component));
                    AccountProvider provider = (AccountProvider) AppComponent.getAccountProviderProvider(component).get();
                    InfraFilterRepository filterRepository = ViewModelFactories.createInfraFilterRepository(scope);
                    InfraRepository infraRepository = (InfraRepository) AppComponent.getInfraRepositoryProvider(component).get();
                    EntityTimeStore timeStore = (EntityTimeStore) AppComponent.getEntityTimeStoreProvider(component).get();
                    ShareLinkProvider shareLinkProvider = ViewModelFactories.getShareLinkProvider(scope);
                    FavoritesManager manager = (FavoritesManager) AppComponent.getFavoritesManagerProvider(component).get();
                    return new HostStorageViewModel(infraRepository, application, handle, filterRepository, provider,
                            manager, shareLinkProvider, timeStore);
                }
            // Host system, with the eight-argument infra order of id 51.
            case 54:
                {
                    SavedStateHandle handle = ViewModelFactories.getSavedStateHandle(scope);
                    Application application = ApplicationProvider.provideApplication(AppComponent.getApplicationHolder(component));
                    AccountProvider provider = (AccountProvider) AppComponent.getAccountProviderProvider(component).get();
                    InfraFilterRepository filterRepository = ViewModelFactories.createInfraFilterRepository(scope);
                    InfraRepository infraRepository = (InfraRepository) AppComponent.getInfraRepositoryProvider(component).get();
                    EntityTimeStore timeStore = (EntityTimeStore) AppComponent.getEntityTimeStoreProvider(component).get();
                    ShareLinkProvider shareLinkProvider = ViewModelFactories.getShareLinkProvider(scope);
                    FavoritesManager manager = (FavoritesManager) AppComponent.getFavoritesManagerProvider(component).get();
                    return new HostSystemViewModel(infraRepository, application, handle, filterRepository, provider,
                            manager, shareLinkProvider, timeStore);
                }
            // Host visualization detail, with only four arguments: (application, handle, provider,
            // timeStore).
            case 55:
                {
                    Application application = ApplicationProvider.provideApplication(AppComponent.getApplicationHolder(component));
                    SavedStateHandle handle = ViewModelFactories.getSavedStateHandle(scope);
                    AccountProvider provider = (AccountProvider) AppComponent.getAccountProviderProvider(component).get();
                    EntityTimeStore timeStore = (EntityTimeStore) AppComponent.getEntityTimeStoreProvider(component).get();
                    return new HostVizDetailViewModel(application, handle, provider, timeStore);
                }
            // The handle is fetched first but passed second: (application, handle).
            case 56:
                {
                    SavedStateHandle handle = ViewModelFactories.getSavedStateHandle(scope);
                    Application application = ApplicationProvider.provideApplication(AppComponent.getApplicationHolder(component));
                    return new IncidentDetailPayloadViewModel(application, handle);
                }
            case 57:
                // Built in one expression, whose arguments resolve left to right, so the saved
                // handle is read before the alert DAO and the Application. The order is (handle,
                // alertDao, application, provider, shareLinkProvider).
                return new IncidentDetailViewModel(ViewModelFactories.getSavedStateHandle(scope),
                        AppComponent.getAlertDao(component),
                        ApplicationProvider.provideApplication(AppComponent.getApplicationHolder(component)),
                        (AccountProvider) AppComponent.getAccountProviderProvider(component).get(),
                        ViewModelFactories.getShareLinkProvider(scope));
            // Incident list: (application, alertDao, timeStore, alertFilterStore). It has the same
            // shape as id 76, with the alert DAO where id 76 has the issue DAO.
            case 58:
                {
                    Application application = ApplicationProvider.provideApplication(AppComponent.getApplicationHolder(component));
                    AlertDao alertDao = AppComponent.getAlertDao(component);
                    com.newrelic.feature.timepicker.EntityTimeStore timeStore = (com.newrelic.feature.timepicker.EntityTimeStore) AppComponent.getEntityTimeStoreProvider(component).get();
                    AlertFilterStore alertFilterStore = (AlertFilterStore) component.alertFilterStoreProvider.get();
                    AccountProvider provider = (AccountProvider) AppComponent.getAccountProviderProvider(component).get();
                    return new IncidentListViewModel(application, alertDao, timeStore, alertFilterStore);
                }
            // Containers screen, using the eight-argument infra order of id 51.
            case 59:
                {
                    Application application = ApplicationProvider.provideApplication(AppComponent.getApplicationHolder(component));
                    SavedStateHandle handle = ViewModelFactories.getSavedStateHandle(scope);
                    AccountProvider provider = (AccountProvider) AppComponent.getAccountProviderProvider(component).get();
                    InfraFilterRepository filterRepository = ViewModelFactories.createInfraFilterRepository(scope);
                    InfraRepository infraRepository = (InfraRepository) AppComponent.getInfraRepositoryProvider(component).get();
                    EntityTimeStore timeStore = (EntityTimeStore) AppComponent.getEntityTimeStoreProvider(component).get();
                    ShareLinkProvider shareLinkProvider = ViewModelFactories.getShareLinkProvider(scope);
                    FavoritesManager manager = (FavoritesManager) AppComponent.getFavoritesManagerProvider(component).get();
                    return new InfraContainersViewModel(infraRepository, application, handle, filterRepository,
                            provider, manager, shareLinkProvider, timeStore);
                }
            case 60:
                {
                    ViewModelFactories.getSavedStateHandle(scope);
                    // The saved-views models take the DAO, the filter repository and the account provider only.
                    // Id 61 additionally passes the time store between the DAO and the filter repository.
                    InfrastructureDao infrastructureDao = AppComponent.getInfrastructureDao(component);
                    EntityTimeStore timeStore = (EntityTimeStore) AppComponent.getEntityTimeStoreProvider(component).get();
                    InfraFilterRepository filterRepository = ViewModelFactories.createInfraFilterRepository(scope);
                    AccountProvider provider = (AccountProvider) AppComponent.getAccountProviderProvider(component).get();
                    return new InfraEventsSavedViewsViewModel(infrastructureDao, filterRepository, provider);
                }
            case 61:
                {
                    ViewModelFactories.getSavedStateHandle(scope);
                    InfrastructureDao infrastructureDao = AppComponent.getInfrastructureDao(component);
                    EntityTimeStore timeStore = (EntityTimeStore) AppComponent.getEntityTimeStoreProvider(component).get();
                    InfraFilterRepository filterRepository = ViewModelFactories.createInfraFilterRepository(scope);
                    AccountProvider provider = (AccountProvider) AppComponent.getAccountProviderProvider(component).get();
                    // The time store sits between the infrastructure DAO and the filter repository.
                    return new InfraEventsViewModel(infrastructureDao, timeStore, filterRepository, provider);
                }
            case 62:
                {
                    SavedStateHandle handle = ViewModelFactories.getSavedStateHandle(scope);
                    AccountProvider provider = (AccountProvider) AppComponent.getAccountProviderProvider(component).get();
                    InfraRepository infraRepository = (InfraRepository) AppComponent.getInfraRepositoryProvider(component).get();
                    InfrastructureDao infrastructureDao = AppComponent.getInfrastructureDao(component);
                    // The filter view model takes the filter repository third and the
                    // infrastructure repository fifth, after the infrastructure DAO.
                    InfraFilterRepository filterRepository = ViewModelFactories.createInfraFilterRepository(scope);
                    EntityTimeStore timeStore = (EntityTimeStore) AppComponent.getEntityTimeStoreProvider(component).get();
                    return new InfraFilterViewModel(handle, provider, filterRepository, infrastructureDao,
                            infraRepository, timeStore);
                }
            // Processes screen, with the infra order of id 51, each input read afresh on this
            // call.
            case 63:
                {
                    SavedStateHandle handle = ViewModelFactories.getSavedStateHandle(scope);
                    Application application = ApplicationProvider.provideApplication(AppComponent.getApplicationHolder(component));
                    AccountProvider provider = (AccountProvider) AppComponent.getAccountProviderProvider(component).get();
                    InfraFilterRepository filterRepository = ViewModelFactories.createInfraFilterRepository(scope);
                    InfraRepository infraRepository = (InfraRepository) AppComponent.getInfraRepositoryProvider(component).get();
                    EntityTimeStore timeStore = (EntityTimeStore) AppComponent.getEntityTimeStoreProvider(component).get();
                    ShareLinkProvider shareLinkProvider = ViewModelFactories.getShareLinkProvider(scope);
                    FavoritesManager manager = (FavoritesManager) AppComponent.getFavoritesManagerProvider(component).get();
                    return new InfraProcessesViewModel(infraRepository, application, handle, filterRepository,
                            provider, manager, shareLinkProvider, timeStore);
                }
            case 64:
                {
                    ViewModelFactories.getSavedStateHandle(scope);
                    InfrastructureDao infrastructureDao = AppComponent.getInfrastructureDao(component);
                    EntityTimeStore timeStore = (EntityTimeStore) AppComponent.getEntityTimeStoreProvider(component).get();
                    InfraFilterRepository filterRepository = ViewModelFactories.createInfraFilterRepository(scope);
                    AccountProvider provider = (AccountProvider) AppComponent.getAccountProviderProvider(component).get();
                    return new InfraSavedViewsViewModel(infrastructureDao, filterRepository, provider);
                }
            // Storage screen, with the infra order of id 51.
            case 65:
                {
                    Application application = ApplicationProvider.provideApplication(AppComponent.getApplicationHolder(component));
                    SavedStateHandle handle = ViewModelFactories.getSavedStateHandle(scope);
                    AccountProvider provider = (AccountProvider) AppComponent.getAccountProviderProvider(component).get();
                    InfraFilterRepository filterRepository = ViewModelFactories.createInfraFilterRepository(scope);
                    InfraRepository infraRepository = (InfraRepository) AppComponent.getInfraRepositoryProvider(component).get();
                    EntityTimeStore timeStore = (EntityTimeStore) AppComponent.getEntityTimeStoreProvider(component).get();
                    ShareLinkProvider shareLinkProvider = ViewModelFactories.getShareLinkProvider(scope);
                    FavoritesManager manager = (FavoritesManager) AppComponent.getFavoritesManagerProvider(component).get();
                    return new InfraStorageViewModel(infraRepository, application, handle, filterRepository, provider,
                            manager, shareLinkProvider, timeStore);
                }
            // System screen, with the infra order of id 51.
            case 66:
                {
                    SavedStateHandle handle = ViewModelFactories.getSavedStateHandle(scope);
                    Application application = ApplicationProvider.provideApplication(AppComponent.getApplicationHolder(component));
                    AccountProvider provider = (AccountProvider) AppComponent.getAccountProviderProvider(component).get();
                    InfraFilterRepository filterRepository = ViewModelFactories.createInfraFilterRepository(scope);
                    InfraRepository infraRepository = (InfraRepository) AppComponent.getInfraRepositoryProvider(component).get();
                    EntityTimeStore timeStore = (EntityTimeStore) AppComponent.getEntityTimeStoreProvider(component).get();
                    ShareLinkProvider shareLinkProvider = ViewModelFactories.getShareLinkProvider(scope);
                    FavoritesManager manager = (FavoritesManager) AppComponent.getFavoritesManagerProvider(component).get();
                    return new InfraSystemViewModel(infraRepository, application, handle, filterRepository, provider,
                            manager, shareLinkProvider, timeStore);
                }
            case 67:
                {
                    Application application = ApplicationProvider.provideApplication(AppComponent.getApplicationHolder(component));
                    SavedStateHandle handle = ViewModelFactories.getSavedStateHandle(scope);
                    InfraFilterRepository filterRepository = ViewModelFactories.createInfraFilterRepository(scope);
                    EntityTimeStore timeStore = (EntityTimeStore) AppComponent.getEntityTimeStoreProvider(component).get();
                    InfraRepository infraRepository = (InfraRepository) AppComponent.getInfraRepositoryProvider(component).get();
                    // This infrastructure model takes no account provider or share link provider.
                    // The infrastructure repository comes third here and the filter repository last.
                    return new InfrastructureDetailViewModel(application, handle, infraRepository, timeStore,
                            filterRepository);
                }
            // Network screen, with the infra order of id 51.
            case 68:
                {
                    SavedStateHandle handle = ViewModelFactories.getSavedStateHandle(scope);
                    Application application = ApplicationProvider.provideApplication(AppComponent.getApplicationHolder(component));
                    AccountProvider provider = (AccountProvider) AppComponent.getAccountProviderProvider(component).get();
                    InfraFilterRepository filterRepository = ViewModelFactories.createInfraFilterRepository(scope);
                    InfraRepository infraRepository = (InfraRepository) AppComponent.getInfraRepositoryProvider(component).get();
                    EntityTimeStore timeStore = (EntityTimeStore) AppComponent.getEntityTimeStoreProvider(component).get();
                    ShareLinkProvider shareLinkProvider = ViewModelFactories.getShareLinkProvider(scope);
                    FavoritesManager manager = (FavoritesManager) AppComponent.getFavoritesManagerProvider(component).get();
                    return new InfrastructureNetworkViewModel(infraRepository, application, handle, filterRepository,
                            provider, manager, shareLinkProvider, timeStore);
                }
            // Infrastructure visualization detail, with two arguments: (handle, provider).
            case 69:
                {
                    SavedStateHandle handle = ViewModelFactories.getSavedStateHandle(scope);
                    AccountProvider provider = (AccountProvider) AppComponent.getAccountProviderProvider(component).get();
                    return new InfrastructureVizDetailViewModel(handle, provider);
                }
            // Invite teammate takes only the scope's AccountDao. Ids 77, 114, 124, 127 and 134
            // read the same scope.accountDaoProvider.
            case 70:
                {
                    AccountDao accountDao = (AccountDao) scope.accountDaoProvider.get();
                    return new InviteTeammateViewModel(accountDao);
                }
            // Not a view model: returns what ServiceProviders.createAccountDao builds from four
            // values gathered here.
            case 71:
                {
                    AccountProvider provider = (AccountProvider) AppComponent.getAccountProviderProvider(component).get();
                    LoginDao loginDao = (LoginDao) component.loginDaoProvider.get();
                    Moshi moshi = (Moshi) component.moshiProvider.get();
                    LoginService service = (LoginService) component.loginServiceProvider.get();
                    GetUserOtherDomainsQuery domainsQuery = new GetUserOtherDomainsQuery(moshi, service);
                    InviteTeammateQuery inviteQuery = ViewModelFactories.createInviteTeammateQuery(scope);
                    LoginPreferences loginPreferences = (LoginPreferences) component.loginPreferencesProvider.get();
                    // The account DAO of the view models' scope (accountDaoProvider).
                    // GetUserOtherDomainsQuery is built on the component's Moshi and LoginService,
                    // (Moshi, service) order, and the invite query comes from a scope factory.
                    return ServiceProviders.createAccountDao(provider, loginDao, domainsQuery, inviteQuery);
                }
            case 72:
                {
                    SavedStateHandle handle = ViewModelFactories.getSavedStateHandle(scope);
                    AccountProvider provider = (AccountProvider) AppComponent.getAccountProviderProvider(component).get();
                    LambdaFunctionDAOImpl lambdaDao = AppComponent.getLambdaFunctionDao(component);
                    // The invocation detail shows its summary and event; the log stores of id 39
                    // (LogAttributesStore, LogPartitionStore) exist nowhere, so it takes no logs tab.
                    return new InvocationDetailViewModel(handle, provider, lambdaDao);
                }
            // Invocations: (handle, timeStore, provider, lambdaDao, shareLinkProvider), the same
            // order as id 43.
            case 73:
                {
                    SavedStateHandle handle = ViewModelFactories.getSavedStateHandle(scope);
                    EntityTimeStore timeStore = (EntityTimeStore) AppComponent.getEntityTimeStoreProvider(component).get();
                    AccountProvider provider = (AccountProvider) AppComponent.getAccountProviderProvider(component).get();
                    LambdaFunctionDAOImpl lambdaDao = AppComponent.getLambdaFunctionDao(component);
                    ShareLinkProvider shareLinkProvider = ViewModelFactories.getShareLinkProvider(scope);
                    return new InvocationsViewModel(handle, timeStore, provider, lambdaDao, shareLinkProvider);
                }
            // Issue detail: (handle, issueDao, shareLinkProvider, provider). The account provider
            // comes last here.
            case 74:
                {
                    SavedStateHandle handle = ViewModelFactories.getSavedStateHandle(scope);
                    IssueDao issueDao = AppComponent.getIssueDao(component);
                    com.newrelic.core.link.ShareLinkProvider shareLinkProvider = ViewModelFactories.getShareLinkProvider(scope);
                    AccountProvider provider = (AccountProvider) AppComponent.getAccountProviderProvider(component).get();
                    return new IssueDetailViewModel(handle, issueDao, shareLinkProvider, provider);
                }
            // Issues for one entity, taking just the handle and the issue DAO.
            case 75:
                {
                    SavedStateHandle handle = ViewModelFactories.getSavedStateHandle(scope);
                    IssueDao issueDao = AppComponent.getIssueDao(component);
                    return new IssueListByEntityViewModel(handle, issueDao);
                }
            // Issue list: (application, issueDao, timeStore, alertFilterStore), in the layout of
            // id 58. The alert filter store is the same component field that ids 1 and 58 read.
            case 76:
                {
                    Application application = ApplicationProvider.provideApplication(AppComponent.getApplicationHolder(component));
                    IssueDao issueDao = AppComponent.getIssueDao(component);
                    com.newrelic.feature.timepicker.EntityTimeStore timeStore = (com.newrelic.feature.timepicker.EntityTimeStore) AppComponent.getEntityTimeStoreProvider(component).get();
                    AlertFilterStore alertFilterStore = (AlertFilterStore) component.alertFilterStoreProvider.get();
                    AccountProvider provider = (AccountProvider) AppComponent.getAccountProviderProvider(component).get();
                    return new IssueListViewModel(application, issueDao, timeStore, alertFilterStore);
                }
            // Issue widget configuration: (application, accountDao, provider), the same shape as
            // id 134.
            case 77:
                {
                    Application application = ApplicationProvider.provideApplication(AppComponent.getApplicationHolder(component));
                    app.time.TimeRangeFilter timeRangeFilter = (app.time.TimeRangeFilter) ViewModelFactories.getTimeRangeFilterProvider(scope).get();
                    AccountDao accountDao = (AccountDao) scope.accountDaoProvider.get();
                    AccountProvider provider = (AccountProvider) AppComponent.getAccountProviderProvider(component).get();
                    return new IssueWidgetConfigurationViewModel(application, accountDao, provider);
                }
            // JS error trace detail, using the six-argument trace order of id 14.
            case 78:
                {
                    Application application = ApplicationProvider.provideApplication(AppComponent.getApplicationHolder(component));
                    SavedStateHandle handle = ViewModelFactories.getSavedStateHandle(scope);
                    AccountProvider provider = (AccountProvider) AppComponent.getAccountProviderProvider(component).get();
                    EntityTraceDao traceDao = AppComponent.getTraceDao(component);
                    ShareLinkProvider shareLinkProvider = ViewModelFactories.getShareLinkProvider(scope);
                    EntityTimeStore timeStore = (EntityTimeStore) AppComponent.getEntityTimeStoreProvider(component).get();
                    return new JsErrorTraceDetailViewModel(application, handle, provider, traceDao, shareLinkProvider,
                            timeStore);
                }
            // Cluster detail: (handle, provider, clusterDao, shareLinkProvider, timeStore). The
            // DAO comes from AppComponent.getK8ClusterDetailDao.
            case 79:
                {
                    SavedStateHandle handle = ViewModelFactories.getSavedStateHandle(scope);
                    AccountProvider provider = (AccountProvider) AppComponent.getAccountProviderProvider(component).get();
                    K8ClusterDetailDao clusterDao = AppComponent.getK8ClusterDetailDao(component);
                    ShareLinkProvider shareLinkProvider = ViewModelFactories.getShareLinkProvider(scope);
                    EntityTimeStore timeStore = (EntityTimeStore) AppComponent.getEntityTimeStoreProvider(component).get();
                    return new K8ClusterDetailViewModel(handle, provider, clusterDao, shareLinkProvider, timeStore);
                }
            // Key transaction detail uses factory-then-inject, as in id 4. Its seventh factory
            // argument is a query made by the scope's createKeyTransactionQuery on each call.
            case 80:
                {
                    KeyTransactionDetailViewModel model = app.di.DependencyModule.Companion.createKeyTransactionViewModel(
                            ApplicationProvider.provideApplication(AppComponent.getApplicationHolder(component)),
                            ViewModelFactories.getSavedStateHandle(scope), AppComponent.getEntityDao(component),
                            (TimeRangeFilter) ViewModelFactories.getTimeRangeFilterProvider(scope).get(),
                            (AccountProvider) AppComponent.getAccountProviderProvider(component).get(),
                            ViewModelFactories.getShareLinkProvider(scope),
                            ViewModelFactories.createKeyTransactionQuery(scope),
                            (FavoritesManager) AppComponent.getFavoritesManagerProvider(component).get(),
                            (EntityTimeStore) AppComponent.getEntityTimeStoreProvider(component).get());
                    ViewModelFactories.injectKeyTransactionDetailViewModel(scope, model);
                    return model;
                }
            // Key transaction errors reuse the eight-argument pill order of id 2.
            case 81:
                {
                    Application application = ApplicationProvider.provideApplication(AppComponent.getApplicationHolder(component));
                    SavedStateHandle handle = ViewModelFactories.getSavedStateHandle(scope);
                    AccountProvider provider = (AccountProvider) AppComponent.getAccountProviderProvider(component).get();
                    QuabedorServiceV2 quabedorService = AppComponent.getQuabedorService(component);
                    EntityDAOImpl entityDao = AppComponent.getEntityDao(component);
                    WidgetTemplateLoader templateLoader = (WidgetTemplateLoader) AppComponent.getWidgetTemplateLoaderProvider(component).get();
                    Moshi moshi = (Moshi) AppComponent.getMoshiProvider(component).get();
                    EntityTimeStore timeStore = (EntityTimeStore) AppComponent.getEntityTimeStoreProvider(component).get();
                    return new KeyTransactionErrorsViewModel(templateLoader, application, handle, provider,
                            quabedorService, entityDao, timeStore, moshi);
                }
            case 82:
                {
                    SavedStateHandle handle = ViewModelFactories.getSavedStateHandle(scope);
                    AccountProvider provider = (AccountProvider) AppComponent.getAccountProviderProvider(component).get();
                    // The Kubernetes DAO is assembled inline, and its deployment query has its own
                    // createQuabedorService() call. Id 83 repeats this assembly exactly, so edits
                    // to one should be mirrored in the other.
                    KubernetesDAOImpl kubernetesDao = DependencyModule.Companion.createKubernetesDeploymentDao(
                            (WidgetTemplateLoader) component.widgetTemplateLoaderProvider.get(),
                            (EntityCache) component.entityCache.get(),
                            new KubernetesDeploymentQuery(component.createQuabedorService(),
                                    (Moshi) component.moshiProvider.get()));
                    EntityTimeStore timeStore = (EntityTimeStore) AppComponent.getEntityTimeStoreProvider(component).get();
                    ShareLinkProvider shareLinkProvider = ViewModelFactories.getShareLinkProvider(scope);
                    return new KubernetesContainerViewModel(handle, provider, kubernetesDao, timeStore,
                            shareLinkProvider);
                }
            case 83:
                {
                    SavedStateHandle handle = ViewModelFactories.getSavedStateHandle(scope);
                    AccountProvider provider = (AccountProvider) AppComponent.getAccountProviderProvider(component).get();
                    KubernetesDAOImpl kubernetesDao = DependencyModule.Companion.createKubernetesDeploymentDao(
                            (WidgetTemplateLoader) component.widgetTemplateLoaderProvider.get(),
                            (EntityCache) component.entityCache.get(),
                            new KubernetesDeploymentQuery(component.createQuabedorService(),
                                    (Moshi) component.moshiProvider.get()));
                    EntityTimeStore timeStore = (EntityTimeStore) AppComponent.getEntityTimeStoreProvider(component).get();
                    ShareLinkProvider shareLinkProvider = ViewModelFactories.getShareLinkProvider(scope);
                    return new KubernetesViewModel(handle, provider, kubernetesDao, timeStore, shareLinkProvider);
                }
            // Log detail: (handle, shareLinkProvider, logDao, logFilterStore, provider,
            // dashboardPreferences). The dashboard preferences are read inline as the last
            // argument.
            case 84:
                {
                    SavedStateHandle handle = ViewModelFactories.getSavedStateHandle(scope);
                    ShareLinkProvider shareLinkProvider = ViewModelFactories.getShareLinkProvider(scope);
                    Moshi moshi = (Moshi) AppComponent.getMoshiProvider(component).get();
                    LogDAOImpl logDao = AppComponent.getLogDao(component);
                    LogFilterStore logFilterStore = (LogFilterStore) AppComponent.getLogFilterStoreProvider(component).get();
                    AccountProvider provider = (AccountProvider) AppComponent.getAccountProviderProvider(component).get();
                    EventTracker eventTracker = (EventTracker) AppComponent.getEventTrackerProvider(component).get();
                    return new LogDetailViewModel(handle, shareLinkProvider, logDao, logFilterStore, provider,
                            (DashboardPreferences) component.dashboardPreferencesProvider.get());
                }
            // Log filter: (handle, logFilterStore, attributesStore, timeRangeHolder, logDao,
            // provider). The log filter store precedes the attribute store here, the reverse of id
            // 91.
            case 85:
                {
                    SavedStateHandle handle = ViewModelFactories.getSavedStateHandle(scope);
                    LogFilterStore logFilterStore = (LogFilterStore) AppComponent.getLogFilterStoreProvider(component).get();
                    NrqlFilterState attributesStore = (NrqlFilterState) component.entityFavoritesQuery.get();
                    TimeRangeHolder timeRangeHolder = (TimeRangeHolder) AppComponent.getTimeRangeHolderProvider(component).get();
                    LogDAOImpl logDao = AppComponent.getLogDao(component);
                    AccountProvider provider = (AccountProvider) AppComponent.getAccountProviderProvider(component).get();
                    return new LogFilterViewModel(handle, logFilterStore, attributesStore, timeRangeHolder, logDao,
                            provider);
                }
            // Log partitions: (partitionStore, logFilterStore, logDao), with no handle or account
            // provider.
            case 86:
                {
                    ViewModelFactories.getSavedStateHandle(scope);
                    FilterListState partitionStore = (FilterListState) component.userSearchProvider.get();
                    LogFilterStore logFilterStore = (LogFilterStore) AppComponent.getLogFilterStoreProvider(component).get();
                    LogDAOImpl logDao = AppComponent.getLogDao(component);
                    AccountProvider provider = (AccountProvider) AppComponent.getAccountProviderProvider(component).get();
                    return new LogPartitionViewModel(partitionStore, logFilterStore, logDao);
                }
            case 87:
                {
                    SavedStateHandle handle = ViewModelFactories.getSavedStateHandle(scope);
                    LoginPreferences loginPreferences = (LoginPreferences) component.loginPreferencesProvider.get();
                    AppCallbacks appCallbacks = (AppCallbacks) component.appCallbacksProvider.get();
                    DashboardPreferences dashboardPreferences = (DashboardPreferences) component.dashboardPreferencesProvider.get();
                    // Login preferences, remote config and dashboard preferences come from component fields.
                    return new LoginEmailViewModel(handle, loginPreferences, appCallbacks, dashboardPreferences);
                }
            // Login web view: (application, provider, loginPreferences).
            case 88:
                {
                    Application application = ApplicationProvider.provideApplication(AppComponent.getApplicationHolder(component));
                    AccountProvider provider = (AccountProvider) AppComponent.getAccountProviderProvider(component).get();
                    LoginPreferences loginPreferences = (LoginPreferences) component.loginPreferencesProvider.get();
                    return new LoginWebViewViewModel(application, provider, loginPreferences);
                }
            // Log attributes takes only the NrqlFilterState cast from
            // component.entityFavoritesQuery, the field that ids 39, 85 and 91 also read.
            case 89:
                {
                    ViewModelFactories.getSavedStateHandle(scope);
                    NrqlFilterState attributesStore = (NrqlFilterState) component.entityFavoritesQuery.get();
                    return new LogsAttributesViewModel(attributesStore);
                }
            // Takes only the TimeRangeHolder from AppComponent.getTimeRangeHolderProvider, the
            // accessor that ids 39, 85, 91 and 92 also use.
            case 90:
                {
                    ViewModelFactories.getSavedStateHandle(scope);
                    TimeRangeHolder timeRangeHolder = (TimeRangeHolder) AppComponent.getTimeRangeHolderProvider(component).get();
                    return new LogsCustomTimePickerViewModel(timeRangeHolder);
                }
            // Logs list, with eight arguments: (handle, logDao, attributesStore, logFilterStore,
            // partitionStore, timeRangeHolder, provider, shareLinkProvider). The attribute store
            // precedes the log filter store, the reverse of id 85.
            case 91:
                {
                    SavedStateHandle handle = ViewModelFactories.getSavedStateHandle(scope);
                    LogDAOImpl logDao = AppComponent.getLogDao(component);
                    NrqlFilterState attributesStore = (NrqlFilterState) component.entityFavoritesQuery.get();
                    LogFilterStore logFilterStore = (LogFilterStore) AppComponent.getLogFilterStoreProvider(component).get();
                    FilterListState partitionStore = (FilterListState) component.userSearchProvider.get();
                    TimeRangeHolder timeRangeHolder = (TimeRangeHolder) AppComponent.getTimeRangeHolderProvider(component).get();
                    AccountProvider provider = (AccountProvider) AppComponent.getAccountProviderProvider(component).get();
                    ShareLinkProvider shareLinkProvider = ViewModelFactories.getShareLinkProvider(scope);
                    return new LogsListViewModel(handle, logDao, attributesStore, logFilterStore, partitionStore,
                            timeRangeHolder, provider, shareLinkProvider);
                }
            // Same single input as id 90, the component's TimeRangeHolder, for the non-custom
            // picker.
            case 92:
                {
                    ViewModelFactories.getSavedStateHandle(scope);
                    TimeRangeHolder timeRangeHolder = (TimeRangeHolder) AppComponent.getTimeRangeHolderProvider(component).get();
                    return new LogsTimePickerViewModel(timeRangeHolder);
                }
            // Metric explorer query. nrqlDao is built new from providesNrqlDao over
            // component.createCdsService() and a query service on the component's OkHttpClient.
            // Ids 118 and 120 assemble theirs identically.
            case 93:
                {
                    Application application = ApplicationProvider.provideApplication(AppComponent.getApplicationHolder(component));
                    SavedStateHandle handle = ViewModelFactories.getSavedStateHandle(scope);
                    AccountProvider provider = (AccountProvider) AppComponent.getAccountProviderProvider(component).get();
                    CdsMetricsExplorerGroupByQuery groupByQuery = (CdsMetricsExplorerGroupByQuery) AppComponent.getMetricsExplorerGroupByQueryProvider(component).get();
                    QueryFetcherDAO nrqlDao = NrqlModule_ProvidesNrqlDaoFactory.providesNrqlDao(component.createCdsService(),
                            providers.ServiceProviders.provideQuabeDorQueryService((OkHttpClient) component.okHttpClientProvider.get()));
                    Moshi moshi = (Moshi) AppComponent.getMoshiProvider(component).get();
                    ShareLinkProvider shareLinkProvider = ViewModelFactories.getShareLinkProvider(scope);
                    EntityTimeStore timeStore = (EntityTimeStore) AppComponent.getEntityTimeStoreProvider(component).get();
                    return new MetricExplorerQueryViewModel(application, handle, provider, groupByQuery, nrqlDao,
                            moshi, shareLinkProvider, timeStore);
                }
            // Metrics explorer: (application, handle, provider, explorerQuery, timeStore). The
            // query comes from AppComponent.getMetricsExplorerQueryProvider.
            case 94:
                {
                    Application application = ApplicationProvider.provideApplication(AppComponent.getApplicationHolder(component));
                    SavedStateHandle handle = ViewModelFactories.getSavedStateHandle(scope);
                    AccountProvider provider = (AccountProvider) AppComponent.getAccountProviderProvider(component).get();
                    CdsMetricsExplorerQuery explorerQuery = (CdsMetricsExplorerQuery) AppComponent.getMetricsExplorerQueryProvider(component).get();
                    EntityTimeStore timeStore = (EntityTimeStore) AppComponent.getEntityTimeStoreProvider(component).get();
                    return new MetricsExplorerViewModel(application, handle, provider, explorerQuery, timeStore);
                }
            // Crash trace detail, using the trace order of id 14.
            case 95:
                {
                    Application application = ApplicationProvider.provideApplication(AppComponent.getApplicationHolder(component));
                    SavedStateHandle handle = ViewModelFactories.getSavedStateHandle(scope);
                    AccountProvider provider = (AccountProvider) AppComponent.getAccountProviderProvider(component).get();
                    EntityTraceDao traceDao = AppComponent.getTraceDao(component);
                    ShareLinkProvider shareLinkProvider = ViewModelFactories.getShareLinkProvider(scope);
                    EntityTimeStore timeStore = (EntityTimeStore) AppComponent.getEntityTimeStoreProvider(component).get();
                    return new MobileCrashTraceDetailViewModel(application, handle, provider, traceDao,
                            shareLinkProvider, timeStore);
                }
            // Crashes pill detail, using the pill order of id 2.
            case 96:
                {
                    Application application = ApplicationProvider.provideApplication(AppComponent.getApplicationHolder(component));
                    SavedStateHandle handle = ViewModelFactories.getSavedStateHandle(scope);
                    AccountProvider provider = (AccountProvider) AppComponent.getAccountProviderProvider(component).get();
                    QuabedorServiceV2 quabedorService = AppComponent.getQuabedorService(component);
                    EntityDAOImpl entityDao = AppComponent.getEntityDao(component);
                    WidgetTemplateLoader templateLoader = (WidgetTemplateLoader) AppComponent.getWidgetTemplateLoaderProvider(component).get();
                    Moshi moshi = (Moshi) AppComponent.getMoshiProvider(component).get();
                    EntityTimeStore timeStore = (EntityTimeStore) AppComponent.getEntityTimeStoreProvider(component).get();
                    return new MobileEntityCrashesPillDetailViewModel(templateLoader, application, handle, provider,
                            quabedorService, entityDao, timeStore, moshi);
                }
            // Crashes list, built like id 96.
            case 97:
                {
                    Application application = ApplicationProvider.provideApplication(AppComponent.getApplicationHolder(component));
                    SavedStateHandle handle = ViewModelFactories.getSavedStateHandle(scope);
                    AccountProvider provider = (AccountProvider) AppComponent.getAccountProviderProvider(component).get();
                    QuabedorServiceV2 quabedorService = AppComponent.getQuabedorService(component);
                    EntityDAOImpl entityDao = AppComponent.getEntityDao(component);
                    WidgetTemplateLoader templateLoader = (WidgetTemplateLoader) AppComponent.getWidgetTemplateLoaderProvider(component).get();
                    Moshi moshi = (Moshi) AppComponent.getMoshiProvider(component).get();
                    EntityTimeStore timeStore = (EntityTimeStore) AppComponent.getEntityTimeStoreProvider(component).get();
                    return new MobileEntityCrashesViewModel(templateLoader, application, handle, provider,
                            quabedorService, entityDao, timeStore, moshi);
                }
            // Mobile entity detail: factory-then-inject, with the same eight factory arguments as
            // id 20, followed by injectMobileEntityDetailViewModel.
            case 98:
                {
                    MobileEntityDetailViewModel model = app.di.DependencyModule.Companion.createMobileEntityDetailViewModel(
                            ApplicationProvider.provideApplication(AppComponent.getApplicationHolder(component)),
                            ViewModelFactories.getSavedStateHandle(scope), AppComponent.getEntityDao(component),
                            (TimeRangeFilter) ViewModelFactories.getTimeRangeFilterProvider(scope).get(),
                            (AccountProvider) AppComponent.getAccountProviderProvider(component).get(),
                            ViewModelFactories.getShareLinkProvider(scope),
                            (FavoritesManager) AppComponent.getFavoritesManagerProvider(component).get(),
                            (EntityTimeStore) AppComponent.getEntityTimeStoreProvider(component).get());
                    ViewModelFactories.injectMobileEntityDetailViewModel(scope, model);
                    return model;
                }
            // Handled-exceptions pill detail, the last id in this method, using the pill order of
            // id 2.
            case 99:
                {
                    Application application = ApplicationProvider.provideApplication(AppComponent.getApplicationHolder(component));
                    SavedStateHandle handle = ViewModelFactories.getSavedStateHandle(scope);
                    AccountProvider provider = (AccountProvider) AppComponent.getAccountProviderProvider(component).get();
                    QuabedorServiceV2 quabedorService = AppComponent.getQuabedorService(component);
                    EntityDAOImpl entityDao = AppComponent.getEntityDao(component);
                    WidgetTemplateLoader templateLoader = (WidgetTemplateLoader) AppComponent.getWidgetTemplateLoaderProvider(component).get();
                    Moshi moshi = (Moshi) AppComponent.getMoshiProvider(component).get();
                    EntityTimeStore timeStore = (EntityTimeStore) AppComponent.getEntityTimeStoreProvider(component).get();
                    return new MobileEntityHandledExceptionsPillDetailViewModel(templateLoader, application, handle,
                            provider, quabedorService, entityDao, timeStore, moshi);
                }
            // Reached for ids outside 0 to 99. That includes negatives that get() routes here and
            // ids of 100 or more when createFirstRange is called directly. The AssertionError
            // carries the id.
            default:
                throw new AssertionError(id);
        }
    }

    // Ids 0-99 are built by createFirstRange, ids 100-138 here.
    @Override
    public final Object get() {
        int id = this.id;
        // Integer division picks the block: 57 / 100 is 0 and 112 / 100 is 1, while 250 / 100 is 2
        // and -150 / 100 is -1, both of which are rejected below.
        int range = id / 100;
        // Range 0 skips this whole block and falls to the createFirstRange call at the end.
        if (range != 0) {
            // Any range other than 0 or 1 means the id is 200 or more, or -100 or less.
            if (range != 1) {
                throw new AssertionError(id);
            }
            // Read once before the switch. Only ids 119 and 120 pass it on: it goes fourth in id
            // 119 and fifth in id 120.
            VisualizationWidgetPinner pinner = VisualizationWidgetPinner.INSTANCE;
            ViewModelFactories scope = this.scope;
            AppComponent component = this.component;
            // The ids 100 to 138 are spread over one switch, and every case returns, so no case
            // falls through.
            switch (id) {
                case 100:
                    {
                        // In this block the Application is derived from the component's context
                        // through Contexts and checked with KotlinHelpers. Ids 0 to 99 use
                        // ApplicationProvider over the application holder instead. Most providers
                        // here are read from fields rather than static accessors, but the trace
                        // DAO, share link provider, monitor DAO, errors inbox repository and
                        // workload DAO still use the static helpers. Both styles compile in either
                        // method.
                        Application application = Contexts.getApplication(component.applicationHolder.context);
                        KotlinHelpers.checkNotNull(application);
                        SavedStateHandle handle = scope.savedStateHandle;
                        AccountProvider provider = (AccountProvider) component.accountProvider.get();
                        QuabedorServiceV2 quabedorService = component.createQuabedorService();
                        EntityDAOImpl entityDao = component.createEntityDao();
                        WidgetTemplateLoader templateLoader = (WidgetTemplateLoader) component.widgetTemplateLoaderProvider.get();
                        Moshi moshi = (Moshi) component.moshiProvider.get();
                        EntityTimeStore timeStore = (EntityTimeStore) component.entityTimeStoreProvider.get();
                        return new MobileEntityHandledExceptionsViewModel(templateLoader, application, handle, provider,
                                quabedorService, entityDao, timeStore, moshi);
                    }
                // HTTP errors pill detail. Only the source of each input differs from id 2 (fields
                // and Contexts instead of static accessors); the argument order is the same.
                case 101:
                    {
                        Application application = Contexts.getApplication(component.applicationHolder.context);
                        KotlinHelpers.checkNotNull(application);
                        SavedStateHandle handle = scope.savedStateHandle;
                        AccountProvider provider = (AccountProvider) component.accountProvider.get();
                        QuabedorServiceV2 quabedorService = component.createQuabedorService();
                        EntityDAOImpl entityDao = component.createEntityDao();
                        WidgetTemplateLoader templateLoader = (WidgetTemplateLoader) component.widgetTemplateLoaderProvider.get();
                        Moshi moshi = (Moshi) component.moshiProvider.get();
                        EntityTimeStore timeStore = (EntityTimeStore) component.entityTimeStoreProvider.get();
                        return new MobileEntityHttpErrorsPillDetailViewModel(templateLoader, application, handle,
                                provider, quabedorService, entityDao, timeStore, moshi);
                    }
                // HTTP errors list, with the same reads as id 101.
                case 102:
                    {
                        Application application = Contexts.getApplication(component.applicationHolder.context);
                        KotlinHelpers.checkNotNull(application);
                        SavedStateHandle handle = scope.savedStateHandle;
                        AccountProvider provider = (AccountProvider) component.accountProvider.get();
                        QuabedorServiceV2 quabedorService = component.createQuabedorService();
                        EntityDAOImpl entityDao = component.createEntityDao();
                        WidgetTemplateLoader templateLoader = (WidgetTemplateLoader) component.widgetTemplateLoaderProvider.get();
                        Moshi moshi = (Moshi) component.moshiProvider.get();
                        EntityTimeStore timeStore = (EntityTimeStore) component.entityTimeStoreProvider.get();
                        return new MobileEntityHttpErrorsViewModel(templateLoader, application, handle, provider,
                                quabedorService, entityDao, timeStore, moshi);
                    }
                // HTTP requests list, using the pill argument order of id 2.
                case 103:
                    {
                        Application application = Contexts.getApplication(component.applicationHolder.context);
                        KotlinHelpers.checkNotNull(application);
                        SavedStateHandle handle = scope.savedStateHandle;
                        AccountProvider provider = (AccountProvider) component.accountProvider.get();
                        QuabedorServiceV2 quabedorService = component.createQuabedorService();
                        EntityDAOImpl entityDao = component.createEntityDao();
                        WidgetTemplateLoader templateLoader = (WidgetTemplateLoader) component.widgetTemplateLoaderProvider.get();
                        Moshi moshi = (Moshi) component.moshiProvider.get();
                        EntityTimeStore timeStore = (EntityTimeStore) component.entityTimeStoreProvider.get();
                        return new MobileEntityHttpRequestsViewModel(templateLoader, application, handle, provider,
                                quabedorService, entityDao, timeStore, moshi);
                    }
                // Hex trace detail, using the trace order of id 14. Trace DAO and share link
                // provider still come from the static helpers.
                case 104:
                    {
                        Application application = Contexts.getApplication(component.applicationHolder.context);
                        KotlinHelpers.checkNotNull(application);
                        SavedStateHandle handle = scope.savedStateHandle;
                        AccountProvider provider = (AccountProvider) component.accountProvider.get();
                        EntityTraceDao traceDao = AppComponent.getTraceDao(component);
                        ShareLinkProvider shareLinkProvider = ViewModelFactories.getShareLinkProvider(scope);
                        EntityTimeStore timeStore = (EntityTimeStore) component.entityTimeStoreProvider.get();
                        return new MobileHexTraceDetailViewModel(application, handle, provider, traceDao,
                                shareLinkProvider, timeStore);
                    }
                // HTTP error trace detail, built exactly like id 104 apart from the class.
                case 105:
                    {
                        Application application = Contexts.getApplication(component.applicationHolder.context);
                        KotlinHelpers.checkNotNull(application);
                        SavedStateHandle handle = scope.savedStateHandle;
                        AccountProvider provider = (AccountProvider) component.accountProvider.get();
                        EntityTraceDao traceDao = AppComponent.getTraceDao(component);
                        ShareLinkProvider shareLinkProvider = ViewModelFactories.getShareLinkProvider(scope);
                        EntityTimeStore timeStore = (EntityTimeStore) component.entityTimeStoreProvider.get();
                        return new MobileHttpErrorTraceDetailViewModel(application, handle, provider, traceDao,
                                shareLinkProvider, timeStore);
                    }
                // HTTP requests pill detail, using the pill order of id 2.
                case 106:
                    {
                        Application application = Contexts.getApplication(component.applicationHolder.context);
                        KotlinHelpers.checkNotNull(application);
                        SavedStateHandle handle = scope.savedStateHandle;
                        AccountProvider provider = (AccountProvider) component.accountProvider.get();
                        QuabedorServiceV2 quabedorService = component.createQuabedorService();
                        EntityDAOImpl entityDao = component.createEntityDao();
                        WidgetTemplateLoader templateLoader = (WidgetTemplateLoader) component.widgetTemplateLoaderProvider.get();
                        Moshi moshi = (Moshi) component.moshiProvider.get();
                        EntityTimeStore timeStore = (EntityTimeStore) component.entityTimeStoreProvider.get();
                        return new MobileHttpRequestsPillDetailViewModel(templateLoader, application, handle, provider,
                                quabedorService, entityDao, timeStore, moshi);
                    }
                case 107:
                    {
                        Application application = Contexts.getApplication(component.applicationHolder.context);
                        KotlinHelpers.checkNotNull(application);
                        // Nine factory arguments. The seventh is the synthetics monitor DAO from
                        // AppComponent.getSyntheticsMonitorDao, the accessor that ids 128 and 130
                        // also use. The saved handle and time range filter are read from scope
                        // fields.
                        MonitorEntityDetailViewModel model = ServiceProviders.createMonitorEntityDetailViewModel(
                                application, scope.savedStateHandle, component.createEntityDao(),
                                (TimeRangeFilter) scope.timeRangeFilterProvider.get(),
                                (AccountProvider) component.accountProvider.get(),
                                ViewModelFactories.getShareLinkProvider(scope),
                                AppComponent.getSyntheticsMonitorDao(component),
                                (FavoritesManager) component.favoritesManager.get(),
                                (EntityTimeStore) component.entityTimeStoreProvider.get());
                        // The event tracker is set only after the factory has returned the model.
                        // It is therefore absent during the model's constructor and during
                        // anything the factory call runs. It is read from scope.component, while
                        // the other inputs of this case come from this provider's component and
                        // scope.
                        // OUT (the view models have no event tracker, and ViewModelInjector.injectEventTracker exists nowhere): ViewModelInjector.injectEventTracker(model, (EventTracker) scope.component.eventTrackerProvider.get());
                        return model;
                    }
                // NRAI feedback: the same FeedbackRequest assembly as id 45, with the handle added
                // in front: (handle, request, provider).
                case 108:
                    {
                        SavedStateHandle handle = scope.savedStateHandle;
                        AppComponent scopeComponent = scope.component;
                        Moshi moshi = (Moshi) scopeComponent.moshiProvider.get();
                        FeedbackService service = providers.ServiceProviders.provideFeedbackService((OkHttpClient) scopeComponent.okHttpClientProvider.get());
                        FeedbackRequest request = new FeedbackRequest(moshi, service);
                        AccountProvider provider = (AccountProvider) component.accountProvider.get();
                        return new NRAIFeedbackViewModel(handle, request, provider);
                    }
                // AI chat. The DAO below is assembled on every call from seven freshly built
                // queries and the component's OkHttpClient; the monitor and app callbacks are then
                // added.
                case 109:
                    {
                        SavedStateHandle handle = scope.savedStateHandle;
                        Application application = Contexts.getApplication(component.applicationHolder.context);
                        KotlinHelpers.checkNotNull(application);
                        AccountProvider provider = (AccountProvider) component.accountProvider.get();
                        // Each query gets its own moshiProvider.get() and createQuabedorService()
                        // call. Whether these produce distinct objects depends on the component,
                        // not on this code.
                        Moshi webSocketMoshi = (Moshi) component.moshiProvider.get();
                        QuabedorServiceV2 webSocketService = component.createQuabedorService();
                        GetWebSocketUrl webSocketUrl = new GetWebSocketUrl(webSocketMoshi, webSocketService);
                        Moshi contextMoshi = (Moshi) component.moshiProvider.get();
                        QuabedorServiceV2 contextService = component.createQuabedorService();
                        CreateContextQuery contextQuery = new CreateContextQuery(contextMoshi, contextService);
                        Moshi threadMoshi = (Moshi) component.moshiProvider.get();
                        QuabedorServiceV2 threadService = component.createQuabedorService();
                        CreateThreadQuery threadQuery = new CreateThreadQuery(threadMoshi, threadService);
                        Moshi connectionMoshi = (Moshi) component.moshiProvider.get();
                        QuabedorServiceV2 connectionService = component.createQuabedorService();
                        CreateThreadServiceConnectionQuery connectionQuery = new CreateThreadServiceConnectionQuery(
                                connectionMoshi, connectionService);
                        Moshi userInputMoshi = (Moshi) component.moshiProvider.get();
                        QuabedorServiceV2 userInputService = component.createQuabedorService();
                        UserInputQuery userInputQuery = new UserInputQuery(userInputMoshi, userInputService);
                        UserInputForSideSheetQuery sideSheetQuery = new UserInputForSideSheetQuery(
                                (Moshi) component.moshiProvider.get(), component.createQuabedorService());
                        Moshi commentsMoshi = (Moshi) component.moshiProvider.get();
                        QuabedorServiceV2 commentsService = component.createQuabedorService();
                        new GetThreadCommentsQuery(commentsMoshi, commentsService);
                        Moshi botResponseMoshi = (Moshi) component.moshiProvider.get();
                        QuabedorServiceV2 botResponseService = component.createQuabedorService();
                        // Order of the createNrAiDao arguments: web socket URL, context query,
                        // thread query, service connection query, user input query, side-sheet
                        // input query, bot response query, then the OkHttpClient. Each query's
                        // constructor takes (moshi, service), the reverse of the queries in id
                        // 125.
                        NRAIDAOImpl nraiDao = ServiceProviders.createNrAiDao(webSocketUrl, contextQuery, threadQuery,
                                connectionQuery, userInputQuery, sideSheetQuery,
                                new GetBotResponseQuery(botResponseMoshi, botResponseService),
                                (OkHttpClient) component.okHttpClientProvider.get());
                        // As in id 48, the monitor's context comes from scope.component, while the
                        // other inputs of this case come from component.
                        Context context = scope.component.applicationHolder.context;
                        KotlinHelpers.checkNotNull(context);
                        ConnectivityManager connectivityManager = NetworkModule_ProvideConnectivityManagerFactory.provideConnectivityManager(context);
                        NetworkConnectionMonitor monitor = new NetworkConnectionMonitor(connectivityManager);
                        AppCallbacks appSettings = (AppCallbacks) component.appCallbacksProvider.get();
                        // Argument order: (handle, application, provider, nraiDao, monitor,
                        // appSettings). The handle comes before the application.
                        return new NRAIViewModel(handle, application, provider, nraiDao, monitor, appSettings);
                    }
                // Dashboard search. Every repository and preferences store here is its own get()
                // on scope.component: four preferences reads and three favorite-repository reads,
                // and nothing from component.
                case 110:
                    {
                        PreferencesStore recentSearchesStore = (PreferencesStore) scope.component.preferencesStoreProvider.get();
                        GetDashboardListRecentSearchesUseCase recentSearchesUseCase = new GetDashboardListRecentSearchesUseCase(
                                recentSearchesStore);
                        AppComponent scopeComponent = scope.component;
                        PreferencesStore preferencesStore = (PreferencesStore) scopeComponent.preferencesStoreProvider.get();
                        PreferencesStore preferencesUseCase = preferencesStore;
                        domain.DashboardRepository listRepository = (domain.DashboardRepository) scopeComponent.nrpDashboardListRepositoryProvider.get();
                        FavoriteEntityRepository guidsRepository = (FavoriteEntityRepository) scopeComponent.favoriteEntityRepositoryProvider.get();
                        GetFavoriteGuidsUseCase favoriteGuidsUseCase = new GetFavoriteGuidsUseCase(guidsRepository);
                        // The entities-list use case takes the list repository and a
                        // GetFavoriteGuidsUseCase made over a separate favorite-repository get().
                        GetDashboardEntitiesListUseCase entitiesListUseCase = new GetDashboardEntitiesListUseCase(
                                listRepository, favoriteGuidsUseCase);
                        FavoriteEntityRepository favoriteRepository = (FavoriteEntityRepository) scopeComponent.favoriteEntityRepositoryProvider.get();
                        PreferencesStore favoritePreferencesStore = (PreferencesStore) scopeComponent.preferencesStoreProvider.get();
                        PreferencesStore favoritePreferencesUseCase = favoritePreferencesStore;
                        // The two FavoriteEntityUseCase objects are built the same way except for
                        // the third constructor argument, 0 here and 1 below. They are passed
                        // fourth and fifth, and because both share one type, swapping either the
                        // literals or the argument positions still compiles.
                        FavoriteEntityUseCase favoriteUseCase = new FavoriteEntityUseCase(favoriteRepository,
                                favoritePreferencesUseCase, 0);
                        FavoriteEntityRepository unfavoriteRepository = (FavoriteEntityRepository) scopeComponent.favoriteEntityRepositoryProvider.get();
                        PreferencesStore unfavoritePreferencesStore = (PreferencesStore) scopeComponent.preferencesStoreProvider.get();
                        PreferencesStore unfavoritePreferencesUseCase = unfavoritePreferencesStore;
                        FavoriteEntityUseCase unfavoriteUseCase = new FavoriteEntityUseCase(unfavoriteRepository,
                                unfavoritePreferencesUseCase, 1);
                        // Argument order: (recentSearchesUseCase, preferences store,
                        // entitiesListUseCase, use case with 0, use case with 1).
                        return new NrpDashboardListSearchViewModel(recentSearchesUseCase, preferencesUseCase,
                                entitiesListUseCase, favoriteUseCase, unfavoriteUseCase);
                    }
                // Dashboard list, with twelve arguments. The relationship-ids use case, flag use
                // case, account provider, ReportingPair and favorites manager come from component.
                // Every repository and preferences store comes from scope.component: eight
                // preferences reads and five favorite-repository reads.
                case 111:
                    {
                        GetRelationshipIdsUseCaseImpl relationshipIdsUseCase = (GetRelationshipIdsUseCaseImpl) component.relationshipIdsUseCaseProvider.get();
                        PreferencesStore preferencesStore = (PreferencesStore) scope.component.preferencesStoreProvider.get();
                        PreferencesStore preferencesUseCase = preferencesStore;
                        AppComponent scopeComponent = scope.component;
                        domain.DashboardRepository listRepository = (domain.DashboardRepository) scopeComponent.nrpDashboardListRepositoryProvider.get();
                        FavoriteEntityRepository guidsRepository = (FavoriteEntityRepository) scopeComponent.favoriteEntityRepositoryProvider.get();
                        GetFavoriteGuidsUseCase favoriteGuidsUseCase = new GetFavoriteGuidsUseCase(guidsRepository);
                        GetDashboardEntitiesListUseCase entitiesListUseCase = new GetDashboardEntitiesListUseCase(
                                listRepository, favoriteGuidsUseCase);
                        FavoriteEntityRepository detailsRepository = (FavoriteEntityRepository) scopeComponent.favoriteEntityRepositoryProvider.get();
                        FavoriteEntityRepository detailsGuidsRepository = (FavoriteEntityRepository) scopeComponent.favoriteEntityRepositoryProvider.get();
                        GetFavoriteGuidsUseCase detailsGuidsUseCase = new GetFavoriteGuidsUseCase(detailsGuidsRepository);
                        // The favorites-details use case takes two favorite-repository reads: one
                        // passed directly, and one wrapped in its own GetFavoriteGuidsUseCase.
                        GetDashboardFavoritesDetailsUseCase favoritesDetailsUseCase = new GetDashboardFavoritesDetailsUseCase(
                                detailsRepository, detailsGuidsUseCase);
                        FavoriteEntityRepository favoriteRepository = (FavoriteEntityRepository) scopeComponent.favoriteEntityRepositoryProvider.get();
                        PreferencesStore favoritePreferencesStore = (PreferencesStore) scopeComponent.preferencesStoreProvider.get();
                        PreferencesStore favoritePreferencesUseCase = favoritePreferencesStore;
                        FavoriteEntityUseCase favoriteUseCase = new FavoriteEntityUseCase(favoriteRepository,
                                favoritePreferencesUseCase, 0);
                        FavoriteEntityRepository unfavoriteRepository = (FavoriteEntityRepository) scopeComponent.favoriteEntityRepositoryProvider.get();
                        PreferencesStore unfavoritePreferencesStore = (PreferencesStore) scopeComponent.preferencesStoreProvider.get();
                        PreferencesStore unfavoritePreferencesUseCase = unfavoritePreferencesStore;
                        FavoriteEntityUseCase unfavoriteUseCase = new FavoriteEntityUseCase(unfavoriteRepository,
                                unfavoritePreferencesUseCase, 1);
                        PreferencesStore linkPreferencesStore1 = (PreferencesStore) scopeComponent.preferencesStoreProvider.get();
                        PreferencesStore linkPreferences1 = linkPreferencesStore1;
                        PreferencesStore linkPreferencesStore2 = (PreferencesStore) scopeComponent.preferencesStoreProvider.get();
                        PreferencesStore linkPreferences2 = linkPreferencesStore2;
                        PreferencesStore linkPreferencesStore3 = (PreferencesStore) scopeComponent.preferencesStoreProvider.get();
                        PreferencesStore linkPreferences3 = linkPreferencesStore3;
                        PreferencesStore linkPreferencesStore4 = (PreferencesStore) scopeComponent.preferencesStoreProvider.get();
                        PreferencesStore linkPreferences4 = linkPreferencesStore4;
                        LinkSourceHolder linkSourceHolder = (LinkSourceHolder) scopeComponent.linkSourceHolderProvider.get();
                        // Same four-store pattern as id 31. Four PreferencesStore arguments
                        // of one type, each over a separate get() from scope.component, are passed
                        // in a fixed order.
                        GetShareDetailHurlStateUseCase hurlStateUseCase = new GetShareDetailHurlStateUseCase(
                                linkPreferences1, linkPreferences2, linkPreferences3, linkPreferences4,
                                linkSourceHolder);
                        // Another scope.component store, passed eighth. The constructor receives
                        // PreferencesStore in second and eighth place, and only position separates
                        // the two.
                        PreferencesStore listPreferencesStore = (PreferencesStore) scopeComponent.preferencesStoreProvider.get();
                        PreferencesStore listPreferencesUseCase = listPreferencesStore;
                        GetNewDashboardEnabledUseCase newDashboardEnabledUseCase = (GetNewDashboardEnabledUseCase) component.newDashboardEnabledUseCaseProvider.get();
                        AccountProvider provider = (AccountProvider) component.accountProvider.get();
                        ReportingPair appConfig = (ReportingPair) component.appConfigProvider.get();
                        FavoritesManager manager = (FavoritesManager) component.favoritesManager.get();
                        // Positions: relationship ids 1, preferences 2, entities list 3, favorites
                        // details 4, the use cases with 0 and 1 at 5 and 6, hurl state 7, list
                        // preferences 8, flag 9, provider 10, ReportingPair 11, manager 12.
                        return new NrpDashboardListViewModel(relationshipIdsUseCase, preferencesUseCase,
                                entitiesListUseCase, favoritesDetailsUseCase, favoriteUseCase, unfavoriteUseCase,
                                hurlStateUseCase, listPreferencesUseCase, newDashboardEnabledUseCase, provider,
                                appConfig, manager);
                    }
                case 112:
                    {
                        SavedStateHandle handle = scope.savedStateHandle;
                        PreferencesStore preferencesStore = (PreferencesStore) component.preferencesStoreProvider.get();
                        // OUT (GetPreferencesUseCase exists nowhere; the view model takes the store itself): GetPreferencesUseCase preferencesUseCase = new GetPreferencesUseCase(preferencesStore);
                        // Both filter use cases come from component fields (ids 100 and 103). The
                        // preferences store is also read from this provider's component, whereas
                        // ids 110 and 111 read theirs from scope.component.
                        GetNrpEntityFilterListUseCase filterListUseCase = (GetNrpEntityFilterListUseCase) component.retrofitSyncProviderTwo.get();
                        GetNrpEntityFilterListValuesUseCase filterValuesUseCase = (GetNrpEntityFilterListValuesUseCase) component.pushRegistrationProvider.get();
                        // The handle comes first, then the preferences store and the two filter
                        // use cases.
                        return new NrpEntityListFilterViewModel(handle, preferencesStore, filterListUseCase,
                                filterValuesUseCase);
                    }
                // NRQL editor: (application, provider, queryService, cdsService,
                // suggestionsAdapter, errorsAdapter, moshi). Each adapter comes from its
                // NrqlSingletonModule factory over its own moshiProvider.get(), and a third get()
                // supplies the raw Moshi.
                case 113:
                    {
                        Application application = Contexts.getApplication(component.applicationHolder.context);
                        KotlinHelpers.checkNotNull(application);
                        AccountProvider provider = (AccountProvider) component.accountProvider.get();
                        QueryService queryService = providers.ServiceProviders.provideQuabeDorQueryService((OkHttpClient) component.okHttpClientProvider.get());
                        com.newrelic.core.cds.api.CdsService cdsService = component.createCdsService();
                        JsonAdapter<List<EvaluatorSuggestion>> suggestionsAdapter = NrqlSingletonModule_ProvidesMoshiEvalSuggestionsAdapterFactory.providesMoshiEvalSuggestionsAdapter((Moshi) component.moshiProvider.get());
                        JsonAdapter<List<EvaluatorSyntaxError>> errorsAdapter = NrqlSingletonModule_ProvidesMoshiEvalErrorsAdapterFactory.providesMoshiEvalErrorsAdapter((Moshi) component.moshiProvider.get());
                        Moshi moshi = (Moshi) component.moshiProvider.get();
                        return new NrqlEditorViewModel(application, provider, queryService, cdsService,
                                suggestionsAdapter, errorsAdapter, moshi);
                    }
                // Other users: (application, accountDao, loginDao, provider, loginPreferences).
                // The account DAO comes from the scope, the rest from component.
                case 114:
                    {
                        Application application = Contexts.getApplication(component.applicationHolder.context);
                        KotlinHelpers.checkNotNull(application);
                        SavedStateHandle handle = scope.savedStateHandle;
                        AccountDao accountDao = (AccountDao) scope.accountDaoProvider.get();
                        LoginDao loginDao = (LoginDao) component.loginDaoProvider.get();
                        AccountProvider provider = (AccountProvider) component.accountProvider.get();
                        LoginPreferences loginPreferences = (LoginPreferences) component.loginPreferencesProvider.get();
                        return new OtherUsersViewModel(application, accountDao, loginDao, provider, loginPreferences);
                    }
                // Owning teams, taking the handle and a DAO made by component.createEntityDao() on
                // this call.
                case 115:
                    {
                        SavedStateHandle handle = scope.savedStateHandle;
                        EntityDAOImpl entityDao = component.createEntityDao();
                        return new OwningTeamsViewModel(handle, entityDao);
                    }
                case 116:
                    {
                        Application application = Contexts.getApplication(component.applicationHolder.context);
                        KotlinHelpers.checkNotNull(application);
                        SavedStateHandle handle = scope.savedStateHandle;
                        AccountProvider provider = (AccountProvider) component.accountProvider.get();
                        LoginDao loginDao = (LoginDao) component.loginDaoProvider.get();
                        HurlService hurlService = (HurlService) scope.hurlServiceProvider.get();
                        AppComponent scopeComponent = scope.component;
                        LoginPreferences scopeLoginPreferences = (LoginPreferences) scopeComponent.loginPreferencesProvider.get();
                        // WebLinkProvider is made new over the scope's hurl service and
                        // scope.component's login preferences. The view model's other login and
                        // link inputs come from component.
                        WebLinkProvider webLinkProvider = new WebLinkProvider(hurlService, scopeLoginPreferences);
                        LinkUtil linkUtil = (LinkUtil) component.linkUtilProvider.get();
                        LoginPreferences loginPreferences = (LoginPreferences) component.loginPreferencesProvider.get();
                        GetNewDashboardEnabledUseCase newDashboardEnabledUseCase = (GetNewDashboardEnabledUseCase) component.newDashboardEnabledUseCaseProvider.get();
                        // The preferences store comes from scope.component, as for id 48.
                        PreferencesStore preferencesStore = (PreferencesStore) scopeComponent.preferencesStoreProvider.get();
                        // Argument order: (application, handle, provider, loginDao,
                        // webLinkProvider, linkUtil, flag use case, preferences store).
                        return new ParseLinkViewModel(application, handle, provider, loginDao, webLinkProvider,
                                linkUtil, newDashboardEnabledUseCase, preferencesStore);
                    }
                // Profiles: (handle, provider, repository, timeStore). The repository is the same
                // ZennoNo accessor used by id 40.
                case 117:
                    {
                        SavedStateHandle handle = scope.savedStateHandle;
                        AccountProvider provider = (AccountProvider) component.accountProvider.get();
                        ViewModelFactories.getShareLinkProvider(scope);
                        ZennoNoRepository zennoNoRepository = AppComponent.getZennoNoRepository(component);
                        EntityTimeStore timeStore = (EntityTimeStore) component.entityTimeStoreProvider.get();
                        return new ProfilesViewModel(handle, provider, zennoNoRepository, timeStore);
                    }
                // Query history: (provider, nrqlDao), with the DAO assembled as in id 93.
                case 118:
                    {
                        AccountProvider provider = (AccountProvider) component.accountProvider.get();
                        QueryFetcherDAO nrqlDao = NrqlModule_ProvidesNrqlDaoFactory.providesNrqlDao(component.createCdsService(),
                                providers.ServiceProviders.provideQuabeDorQueryService((OkHttpClient) component.okHttpClientProvider.get()));
                        return new QueryHistoryComposeViewModel(provider, nrqlDao);
                    }
                // Query result detail: (application, handle, provider, pinner, shareLinkProvider,
                // moshi). The pinner is the instance read before the switch, passed fourth here.
                case 119:
                    {
                        Application application = Contexts.getApplication(component.applicationHolder.context);
                        KotlinHelpers.checkNotNull(application);
                        SavedStateHandle handle = scope.savedStateHandle;
                        AccountProvider provider = (AccountProvider) component.accountProvider.get();
                        ShareLinkProvider shareLinkProvider = ViewModelFactories.getShareLinkProvider(scope);
                        Moshi moshi = (Moshi) component.moshiProvider.get();
                        return new QueryResultDetailViewModel(application, handle, provider, pinner, shareLinkProvider,
                                moshi);
                    }
                // Query results: (application, handle, provider, nrqlDao, pinner, moshi). The DAO
                // is built as in id 93, and the pinner goes fifth.
                case 120:
                    {
                        Application application = Contexts.getApplication(component.applicationHolder.context);
                        KotlinHelpers.checkNotNull(application);
                        SavedStateHandle handle = scope.savedStateHandle;
                        AccountProvider provider = (AccountProvider) component.accountProvider.get();
                        QueryFetcherDAO nrqlDao = NrqlModule_ProvidesNrqlDaoFactory.providesNrqlDao(component.createCdsService(),
                                providers.ServiceProviders.provideQuabeDorQueryService((OkHttpClient) component.okHttpClientProvider.get()));
                        Moshi moshi = (Moshi) component.moshiProvider.get();
                        return new QueryResultsViewModel(application, handle, provider, nrqlDao, pinner, moshi);
                    }
                // Refresh token: (application, handle, provider, loginDao, loginPreferences).
                case 121:
                    {
                        Application application = Contexts.getApplication(component.applicationHolder.context);
                        KotlinHelpers.checkNotNull(application);
                        SavedStateHandle handle = scope.savedStateHandle;
                        AccountProvider provider = (AccountProvider) component.accountProvider.get();
                        LoginDao loginDao = (LoginDao) component.loginDaoProvider.get();
                        LoginPreferences loginPreferences = (LoginPreferences) component.loginPreferencesProvider.get();
                        return new RefreshTokenViewModel(application, handle, provider, loginDao, loginPreferences);
                    }
                // SAML login takes the same values as id 121 minus the handle: (application,
                // provider, loginDao, loginPreferences).
                case 122:
                    {
                        Application application = Contexts.getApplication(component.applicationHolder.context);
                        KotlinHelpers.checkNotNull(application);
                        SavedStateHandle handle = scope.savedStateHandle;
                        AccountProvider provider = (AccountProvider) component.accountProvider.get();
                        LoginDao loginDao = (LoginDao) component.loginDaoProvider.get();
                        LoginPreferences loginPreferences = (LoginPreferences) component.loginPreferencesProvider.get();
                        return new SamlViewModel(application, provider, loginDao, loginPreferences);
                    }
                // Service level detail: ten factory arguments. The ServiceLevelQuery is built from
                // scope.component exactly as in id 47, and the template loader sits between the
                // share link provider and the query.
                case 123:
                    {
                        Application application = Contexts.getApplication(component.applicationHolder.context);
                        KotlinHelpers.checkNotNull(application);
                        AppComponent scopeComponent;
                        ServiceLevelViewModel model = ServiceProviders.createServiceLevelViewModel(application,
                                scope.savedStateHandle, component.createEntityDao(),
                                (TimeRangeFilter) scope.timeRangeFilterProvider.get(),
                                (AccountProvider) component.accountProvider.get(),
                                ViewModelFactories.getShareLinkProvider(scope),
                                (WidgetTemplateLoader) component.widgetTemplateLoaderProvider.get(),
                                new ServiceLevelQuery((scopeComponent = scope.component).createQuabedorService(),
                                        (Moshi) scopeComponent.moshiProvider.get()),
                                (FavoritesManager) component.favoritesManager.get(),
                                (EntityTimeStore) component.entityTimeStoreProvider.get());
                        // scopeComponent is assigned inside the ServiceLevelQuery argument above.
                        // Java evaluates arguments left to right and finishes them before this
                        // statement, so the variable is definitely assigned here. If the query
                        // construction moves out of that call or is dropped, assign scopeComponent
                        // explicitly first, or this line stops compiling.
                        // OUT (the view models have no event tracker, and ViewModelInjector.injectEventTracker exists nowhere): ViewModelInjector.injectEventTracker(model, (EventTracker) scopeComponent.eventTrackerProvider.get());
                        return model;
                    }
                // Service level widget: (application, accountDao, provider, widgetDao). The widget
                // DAO is made new by component.createHomeScreenWidgetDao(), as in id 127.
                case 124:
                    {
                        Application application = Contexts.getApplication(component.applicationHolder.context);
                        KotlinHelpers.checkNotNull(application);
                        AccountDao accountDao = (AccountDao) scope.accountDaoProvider.get();
                        AccountProvider provider = (AccountProvider) component.accountProvider.get();
                        HomeScreenWidgetDaoImpl widgetDao = component.createHomeScreenWidgetDao();
                        return new ServiceLevelWidgetConfigurationViewModel(application, accountDao, provider,
                                widgetDao);
                    }
                // Stack trace detail, which takes only the handle and a DAO assembled on every
                // call from three new queries.
                case 125:
                    {
                        SavedStateHandle handle = scope.savedStateHandle;
                        AccountProvider provider = (AccountProvider) component.accountProvider.get();
                        ViewModelFactories.getShareLinkProvider(scope);
                        QuabedorServiceV2 hexBlobService = component.createQuabedorService();
                        Moshi hexBlobMoshi = (Moshi) component.moshiProvider.get();
                        // MobileGetHexBlobId, MobileCrashDetailQuery and ApmTraceErrorDetailQuery
                        // all take (service, moshi), the reverse of the queries in id 109. Each
                        // gets its own createQuabedorService() and moshiProvider.get().
                        MobileGetHexBlobId hexBlobId = new MobileGetHexBlobId(hexBlobService, hexBlobMoshi);
                        QuabedorServiceV2 crashService = component.createQuabedorService();
                        Moshi crashMoshi = (Moshi) component.moshiProvider.get();
                        // Order of the createMobileCrashDao arguments: hex blob id, crash detail
                        // query, trace error query, the TraceDetailFormatter from the component
                        // provider, and the MdapiService.
                        StackTraceDao stackTraceDao = DependencyModule.Companion.createMobileCrashDao(hexBlobId,
                                new MobileCrashDetailQuery(crashService, crashMoshi),
                                new ApmTraceErrorDetailQuery(component.createQuabedorService(),
                                        (Moshi) component.moshiProvider.get()),
                                (TraceDetailFormatter) component.traceDetailFormatterProvider.get(),
                                (MdapiService) component.mdapiServiceProvider.get());
                        return new StackTraceDetailViewModel(handle, stackTraceDao);
                    }
                // Startup, with eight arguments: (application, handle, loginPreferences,
                // notificationPreferences, provider, appSettings, linkUtil, monitor). The monitor
                // is built from scope.component's context, as in id 48.
                case 126:
                    {
                        Application application = Contexts.getApplication(component.applicationHolder.context);
                        KotlinHelpers.checkNotNull(application);
                        SavedStateHandle handle = scope.savedStateHandle;
                        LoginPreferences loginPreferences = (LoginPreferences) component.loginPreferencesProvider.get();
                        NotificationPreferencesImpl notificationPreferences = (NotificationPreferencesImpl) component.notificationPreferencesProvider.get();
                        AccountProvider provider = (AccountProvider) component.accountProvider.get();
                        AppCallbacks appSettings = (AppCallbacks) component.appCallbacksProvider.get();
                        LinkUtil linkUtil = (LinkUtil) component.linkUtilProvider.get();
                        Context context = scope.component.applicationHolder.context;
                        KotlinHelpers.checkNotNull(context);
                        ConnectivityManager connectivityManager = NetworkModule_ProvideConnectivityManagerFactory.provideConnectivityManager(context);
                        NetworkConnectionMonitor monitor = new NetworkConnectionMonitor(connectivityManager);
                        return new StartupViewModel(application, handle, loginPreferences, notificationPreferences,
                                provider, appSettings, linkUtil, monitor);
                    }
                // Synthetic widget: (application, accountDao, provider, widgetDao), the same shape
                // as id 124.
                case 127:
                    {
                        Application application = Contexts.getApplication(component.applicationHolder.context);
                        KotlinHelpers.checkNotNull(application);
                        TimeRangeFilter timeRangeFilter = (TimeRangeFilter) scope.timeRangeFilterProvider.get();
                        AccountDao accountDao = (AccountDao) scope.accountDaoProvider.get();
                        AccountProvider provider = (AccountProvider) component.accountProvider.get();
                        HomeScreenWidgetDaoImpl widgetDao = component.createHomeScreenWidgetDao();
                        return new SyntheticWidgetConfigurationViewModel(application, accountDao, provider, widgetDao);
                    }
                // Synthetics failures: (application, handle, provider, monitorDao, timeStore).
                case 128:
                    {
                        Application application = Contexts.getApplication(component.applicationHolder.context);
                        KotlinHelpers.checkNotNull(application);
                        SavedStateHandle handle = scope.savedStateHandle;
                        AccountProvider provider = (AccountProvider) component.accountProvider.get();
                        SyntheticsMonitorDao monitorDao = AppComponent.getSyntheticsMonitorDao(component);
                        EventTracker eventTracker = (EventTracker) component.eventTrackerProvider.get();
                        EntityTimeStore timeStore = (EntityTimeStore) component.entityTimeStoreProvider.get();
                        return new SyntheticsFailureListViewModel(application, handle, provider, monitorDao, timeStore);
                    }
                // Synthetics result detail: (handle, provider, jobQuery, summaryQuery). Both
                // queries are taken from component providers rather than built here.
                case 129:
                    {
                        SavedStateHandle handle = scope.savedStateHandle;
                        AccountProvider provider = (AccountProvider) component.accountProvider.get();
                        MonitorJobQuery jobQuery = (MonitorJobQuery) component.monitorJobQueryProvider.get();
                        MonitorJobSummaryQuery summaryQuery = (MonitorJobSummaryQuery) component.monitorJobSummaryQueryProvider.get();
                        return new SyntheticsResultDetailViewModel(handle, provider, jobQuery, summaryQuery);
                    }
                // Synthetics results: (application, handle, entityDao, provider, monitorDao,
                // timeStore). The entity DAO comes from component.createEntityDao().
                case 130:
                    {
                        Application application = Contexts.getApplication(component.applicationHolder.context);
                        KotlinHelpers.checkNotNull(application);
                        SavedStateHandle handle = scope.savedStateHandle;
                        Moshi moshi = (Moshi) component.moshiProvider.get();
                        EntityDAOImpl entityDao = component.createEntityDao();
                        AccountProvider provider = (AccountProvider) component.accountProvider.get();
                        SyntheticsMonitorDao monitorDao = AppComponent.getSyntheticsMonitorDao(component);
                        EventTracker eventTracker = (EventTracker) component.eventTrackerProvider.get();
                        EntityTimeStore timeStore = (EntityTimeStore) component.entityTimeStoreProvider.get();
                        return new SyntheticsResultsViewModel(application, handle, entityDao, provider, monitorDao,
                                timeStore);
                    }
                // Team detail: (handle, provider, workloadDao, timeStore, manager,
                // shareLinkProvider).
                case 131:
                    {
                        SavedStateHandle handle = scope.savedStateHandle;
                        AccountProvider provider = (AccountProvider) component.accountProvider.get();
                        component.createEntityDao();
                        WorkloadDao workloadDao = AppComponent.getWorkloadDao(component);
                        EntityTimeStore timeStore = (EntityTimeStore) component.entityTimeStoreProvider.get();
                        FavoritesManager manager = (FavoritesManager) component.favoritesManager.get();
                        ShareLinkProvider shareLinkProvider = ViewModelFactories.getShareLinkProvider(scope);
                        return new TeamDetailAndEntitiesViewModel(handle, provider, workloadDao, timeStore, manager,
                                shareLinkProvider);
                    }
                // The TeamListQuery is made new from scope.component's service and Moshi, in
                // (service, moshi) order. The view model takes (query, provider, manager).
                case 132:
                    {
                        AppComponent scopeComponent = scope.component;
                        QuabedorServiceV2 quabedorService = scopeComponent.createQuabedorService();
                        Moshi moshi = (Moshi) scopeComponent.moshiProvider.get();
                        TeamListQuery query = new TeamListQuery(quabedorService, moshi);
                        AccountProvider provider = (AccountProvider) component.accountProvider.get();
                        FavoritesManager manager = (FavoritesManager) component.favoritesManager.get();
                        return new TeamListViewModel(query, provider, manager);
                    }
                // Time picker: (handle, timeRangeFilter, listenerRegistry, dashboardPreferences,
                // timeStore, provider). The filter comes from the scope, the registry and
                // preferences from component.
                case 133:
                    {
                        SavedStateHandle handle = scope.savedStateHandle;
                        app.time.TimeRangeFilter timeRangeFilter = (app.time.TimeRangeFilter) scope.timeRangeFilterProvider.get();
                        TimeChangeListenerRegistry listenerRegistry = (TimeChangeListenerRegistry) component.timeChangeListenerRegistryProvider.get();
                        EventTracker eventTracker = (EventTracker) component.eventTrackerProvider.get();
                        EntityTimeStore timeStore = (EntityTimeStore) component.entityTimeStoreProvider.get();
                        AccountProvider provider = (AccountProvider) component.accountProvider.get();
                        return new TimePickerViewModel(handle, timeRangeFilter, listenerRegistry, (DashboardPreferences) component.dashboardPreferencesProvider.get(),
                                timeStore, provider);
                    }
                // Users and accounts: (application, accountDao, provider), with the account DAO
                // from the scope.
                case 134:
                    {
                        SavedStateHandle handle = scope.savedStateHandle;
                        Application application = Contexts.getApplication(component.applicationHolder.context);
                        KotlinHelpers.checkNotNull(application);
                        AccountDao accountDao = (AccountDao) scope.accountDaoProvider.get();
                        AccountProvider provider = (AccountProvider) component.accountProvider.get();
                        return new UserAndAccountsViewModel(application, accountDao, provider);
                    }
                // Visualization detail: (application, handle, filterStore, shareLinkProvider,
                // dashboardDao, provider, timeStore). The time store is read through the static
                // accessor and the account provider through the field.
                case 135:
                    {
                        Application application = Contexts.getApplication(component.applicationHolder.context);
                        KotlinHelpers.checkNotNull(application);
                        SavedStateHandle handle = scope.savedStateHandle;
                        // The filter store (id 71), shared with the dashboard detail, whose page the added filters go to.
                        app.galvedor.filter3.QueryTextStore dashboardRepository = (app.galvedor.filter3.QueryTextStore) component.apmAgentProvider.get();
                        ShareLinkProvider shareLinkProvider = ViewModelFactories.getShareLinkProvider(scope);
                        DashboardDAO dashboardDao = (DashboardDAO) scope.dashboardDaoProvider.get();
                        AccountProvider provider = (AccountProvider) component.accountProvider.get();
                        EntityTimeStore timeStore = (EntityTimeStore) AppComponent.getEntityTimeStoreProvider(component).get();
                        return new VisualizationDetailViewModel(application, handle, dashboardRepository,
                                shareLinkProvider, dashboardDao, provider, timeStore);
                    }
                // What's new takes only the component's AppCallbacks.
                case 136:
                    {
                        SavedStateHandle handle = scope.savedStateHandle;
                        AppCallbacks appSettings = (AppCallbacks) component.appCallbacksProvider.get();
                        return new WhatsNewViewModel(appSettings);
                    }
                // Workload entities: (handle, provider, workloadDao, manager).
                case 137:
                    {
                        SavedStateHandle handle = scope.savedStateHandle;
                        AccountProvider provider = (AccountProvider) component.accountProvider.get();
                        WorkloadDao workloadDao = AppComponent.getWorkloadDao(component);
                        FavoritesManager manager = (FavoritesManager) component.favoritesManager.get();
                        ViewModelFactories.getShareLinkProvider(scope);
                        return new WorkloadAllEntitiesViewModel(handle, provider, workloadDao, manager);
                    }
                // Workload: (handle, provider, workloadDao, timeStore, manager, shareLinkProvider,
                // entityDao). The entity DAO, made by component.createEntityDao(), comes last.
                case 138:
                    {
                        SavedStateHandle handle = scope.savedStateHandle;
                        AccountProvider provider = (AccountProvider) component.accountProvider.get();
                        WorkloadDao workloadDao = AppComponent.getWorkloadDao(component);
                        EntityTimeStore timeStore = (EntityTimeStore) component.entityTimeStoreProvider.get();
                        FavoritesManager manager = (FavoritesManager) component.favoritesManager.get();
                        ShareLinkProvider shareLinkProvider = ViewModelFactories.getShareLinkProvider(scope);
                        EntityDAOImpl entityDao = component.createEntityDao();
                        return new WorkloadViewModel(handle, provider, workloadDao, timeStore, manager,
                                shareLinkProvider, entityDao);
                    }
                // Ids 139 to 199 land here: they pass the range check but match no case.
                default:
                    throw new AssertionError(id);
            }
        }
        // Range 0 covers ids 0 to 99, and also negative ids down to -99, because integer division
        // truncates toward zero (-5 / 100 is 0). createFirstRange then throws for those negatives
        // in its default branch.
        return createFirstRange();
    }
}
