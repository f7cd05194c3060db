/*
 * Supplies the program's dependencies through static factory methods and holds no state of its
 * own. The host getters give base addresses for the four Retrofit builders. Those builders combine
 * an address with the OkHttp client from createOkHttpClient and the Gson from createGson, and
 * createAuthTokenRefreshService turns one of the resulting Retrofit instances into a service.
 * createDataStore and createEncryptionKeyProvider produce the two arguments
 * createPreferenceAccessor needs, and the key provider makes sure the keystore key exists before
 * it is returned. The remaining methods hand their arguments unchanged to a constructor, so the
 * caller decides which instances are wired together.
 */
package app.di2;

import android.app.Application;
import android.content.Context;
import android.security.keystore.KeyGenParameterSpec;

import androidx.datastore.core.DataStore;
import androidx.lifecycle.SavedStateHandle;

import tracking.AnalyticsTracker;
import preferences.DashboardPreferences;
import inject.ProviderFactory;
import app.incident.chart.AlertIncidentSource;
import app.incident.chart.ViolationChartBuilder;
import logindao.LoginDao;
import repository.TeamsRelationshipRepository;
import app.time.TimeRangeFilter;
import app.util.KotlinHelpers;
import entity.templates.WidgetTemplateLoader;
import prefs.PreferencesStore;

import com.google.common.collect.ImmutableSet;
import com.google.gson.Gson;
import com.newrelic.analytics.insights.InsightsService;
import com.newrelic.core.account.provider.AccountProvider;
import com.newrelic.core.cds.api.CdsService;
import com.newrelic.core.cds.moshi.V3WidgetResponseAdapter;
import com.newrelic.core.cds.request.CdsLogChartQueryV3;
import com.newrelic.core.cds.request.CdsNrqlQueryV3;
import com.newrelic.core.favorites.FavoritesManager;
import com.newrelic.core.lastviewed.LastViewedManager;
import com.newrelic.core.link.ShareLinkProvider;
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
import com.newrelic.data.entity.query.ServiceLevelQuery;
import com.newrelic.data.entity.query.synthetics.MonitorFailureListQuery;
import com.newrelic.data.entity.query.synthetics.MonitorLatestLocationResultsQuery;
import com.newrelic.data.entity.query.synthetics.MonitorLocationStatsQuery;
import com.newrelic.data.entity.query.synthetics.MonitorRecentChecksQuery;
import com.newrelic.data.entity.query.synthetics.MonitorResultsQuery;
import com.newrelic.data.entity.query.synthetics.MonitorRunTestMutation;
import com.newrelic.data.entity.query.synthetics.MonitorStatusMutation;
import com.newrelic.data.entity.query.synthetics.MonitorSuccessRateQuery;
import com.newrelic.data.infrastructure.query.GetHostNetworkTableQuery;
import com.newrelic.data.infrastructure.query.GetHostProcessesTableQuery;
import com.newrelic.data.infrastructure.query.GetHostStorageTableQuery;
import com.newrelic.data.infrastructure.query.GetHostSystemTableQuery;
import com.newrelic.data.infrastructure.query.GetInfraContainerTableQuery;
import com.newrelic.data.infrastructure.query.GetInfraEventsQuery;
import com.newrelic.data.infrastructure.query.GetInfraFilteredEntitiesGraphQuery;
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
import com.newrelic.data.lastviewed.query.LastViewedAddEntityQuery;
import com.newrelic.data.lastviewed.query.LastViewedEntitiesQuery;
import com.newrelic.data.logs.query.GetLogAttributesQuery;
import com.newrelic.data.logs.query.GetLogFilterAttributeValuesQuery;
import com.newrelic.data.logs.query.GetLogPartitionsQuery;
import com.newrelic.data.logs.query.GetLogQuery;
import com.newrelic.data.logs.query.GetLogsQuery;
import com.newrelic.data.nrai.query.CreateContextQuery;
import com.newrelic.data.nrai.query.CreateThreadQuery;
import com.newrelic.data.nrai.query.CreateThreadServiceConnectionQuery;
import com.newrelic.data.nrai.query.GetBotResponseQuery;
import com.newrelic.data.nrai.query.GetWebSocketUrl;
import com.newrelic.data.nrai.query.UserInputForSideSheetQuery;
import com.newrelic.data.nrai.query.UserInputQuery;
import com.newrelic.domain.account.dao.UserAccountListDAOImpl;
import com.newrelic.domain.alert.dao.AlertDao;
import com.newrelic.domain.alert.dao.IssueDao;
import com.newrelic.domain.entity.dao.EntityDAOImpl;
import com.newrelic.domain.infrastructure.dao.InfrastructureDao;
import com.newrelic.domain.lastviewed.dao.LastViewedDAOImpl;
import com.newrelic.domain.logs.LogDAOImpl;
import com.newrelic.domain.nrai.dao.NRAIDAOImpl;
import com.newrelic.domain.synthetics.SyntheticsMonitorDao;
import com.newrelic.domain.teams.GetRelationshipIdsUseCaseImpl;
import com.newrelic.domain.visualization.dao.VisualizationDAOImpl;
import com.newrelic.feature.explorer.entitydetail.genericentitydetail.GenericEntityDetailViewModel;
import com.newrelic.feature.explorer.entitydetail.servicelevel.ServiceLevelViewModel;
import com.newrelic.feature.synthetics.ui.MonitorEntityDetailViewModel;
import com.newrelic.feature.timepicker.EntityTimeStore;
import com.newrelic.login.query.GetUserOtherDomainsQuery;
import com.newrelic.login.query.InviteTeammateQuery;
import com.pribeto.basenetwork.DynamicHost;
import com.pribeto.basenetwork.converters.GsonConverterFactory2;
import com.pribeto.basenetwork.tokenRefresh.service.AuthTokenRefreshService;
import com.pribeto.corepreferences.data.KeyStoreEncryptionKeyProvider;
import com.pribeto.corepreferences.data.RawPreferenceAccessorImpl;

import java.security.KeyStore;
import java.util.Iterator;

import javax.crypto.KeyGenerator;

import kotlin.reflect.KProperty;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public abstract class ServiceProviders implements ProviderFactory {
    /**
     * Reads the default address for the CDS host from DynamicHost, passes it through
     * KotlinHelpers.checkReturnNotNull and returns that same string. The three getters below
     * follow the same pattern for their own hosts.
     */
    public static String getCdsUrl() {
        String address = DynamicHost.CDS.getDefaultAddress();
        KotlinHelpers.checkReturnNotNull(address);
        return address;
    }

    public static String getHurlUrl() {
        String address = DynamicHost.HURL.getDefaultAddress();
        KotlinHelpers.checkReturnNotNull(address);
        return address;
    }

    public static String getLoginUrl() {
        String address = DynamicHost.LOGIN.getDefaultAddress();
        KotlinHelpers.checkReturnNotNull(address);
        return address;
    }

    public static String getQuabedorUrl() {
        String address = DynamicHost.QUABEDOR.getDefaultAddress();
        KotlinHelpers.checkReturnNotNull(address);
        return address;
    }

    /**
     * CDS and HURL clients use GsonConverterFactory2, while the login and QuabeDor clients use
     * the stock GsonConverterFactory. Swapping them changes how those bodies are parsed.
     */
    public static Retrofit createCdsRetrofit(OkHttpClient client, Gson gson, String baseUrl) {
        // Retrofit.Builder.baseUrl throws IllegalArgumentException when the URL's path does not
        // end in a slash, so any address passed in, such as one from getCdsUrl, must meet that
        // rule. Every call made through the result runs through the interceptors of the supplied
        // client.
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(new GsonConverterFactory2(gson))
                .build();
    }

    /**
     * Built with the same steps as createCdsRetrofit, including GsonConverterFactory2; only the
     * base URL and client supplied by the caller tell the two apart.
     */
    public static Retrofit createHurlRetrofit(OkHttpClient client, Gson gson, String baseUrl) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(new GsonConverterFactory2(gson))
                .build();
    }

    /**
     * The stock Gson converter, like the QuabeDor client below.
     */
    public static Retrofit createLoginRetrofit(OkHttpClient client, Gson gson, String baseUrl) {
        // GsonConverterFactory.create wraps the given Gson, so any type adapters registered on
        // that instance govern how login request and response bodies are converted. Passing a null
        // Gson makes create throw NullPointerException.
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();
    }

    /**
     * Set up identically to createLoginRetrofit, with the stock converter; only the base URL
     * passed in differs.
     */
    public static Retrofit createQuabedorRetrofit(OkHttpClient client, Gson gson, String baseUrl) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();
    }

    /**
     * Builds the shared HTTP client with the BACKEND host interceptor first, then each entry of
     * the set in iteration order, which for an ImmutableSet is the order the set was built in.
     * OkHttp runs application interceptors in the order they were added, so BACKEND handles each
     * outgoing request before the injected ones. An empty set yields a client that carries only
     * BACKEND.
     */
    public static OkHttpClient createOkHttpClient(ImmutableSet interceptors) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.addInterceptor(com.pribeto.basenetwork.Host.BACKEND); // host setting app.backend
        // The set is raw, so elements come out as Object and are cast one at a time.
        Iterator iterator = interceptors.iterator();
        while (iterator.hasNext()) {
            // An element that is not an Interceptor fails this cast with ClassCastException while
            // the builder is still being filled. Nothing here checks for BACKEND, so if the set
            // also holds it, it is added a second time.
            builder.addInterceptor((Interceptor) iterator.next());
        }
        // The built client is passed to checkReturnNotNull and returned as the same object.
        OkHttpClient client = builder.build();
        KotlinHelpers.checkReturnNotNull(client);
        return client;
    }

    /**
     * Level.BODY makes the interceptor log request and response lines, headers and bodies. It only
     * takes effect once a caller adds it to a client, for example through the set given to
     * createOkHttpClient.
     */
    public static HttpLoggingInterceptor createLoggingInterceptor() {
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        interceptor.level(HttpLoggingInterceptor.Level.BODY);
        return interceptor;
    }

    /**
     * A plain Gson with default settings and no registered type adapters. Each call returns a new
     * instance, so it is up to callers to share one between the Retrofit factories.
     */
    public static Gson createGson() {
        return new Gson();
    }

    public static DataStore createDataStore(Context context) {
        // The DataStore is taken from PreferencesStore.INSTANCE for the given context instead of
        // being created here. It is then checked with checkReturnNotNull; the type is raw, so its
        // element type is whatever PreferencesStore provides.
        DataStore dataStore = PreferencesStore.INSTANCE.getDataStore(context);
        KotlinHelpers.checkReturnNotNull(dataStore);
        return dataStore;
    }

    // Creates the AES key in the Android keystore the first time it is needed.
    public static KeyStoreEncryptionKeyProvider createEncryptionKeyProvider() {
        // Any Throwable raised during key lookup or generation, including checked ones such as
        // KeyStoreException or NoSuchAlgorithmException, reaches the catch below and leaves
        // through rethrow without being wrapped.
        try {
            // The provider is built before the check so that the alias lookup goes through the
            // keystore it exposes via its keyStore delegate.
            KeyStoreEncryptionKeyProvider provider = new KeyStoreEncryptionKeyProvider();
            // The check is by alias only, so a key already stored under this alias is kept
            // whatever its algorithm or settings. Repeated calls reuse the stored key, but each
            // call still returns a new provider object.
            if (!provider.keyStore$delegate.getValue().containsAlias("nr_app_encryption_key_alias")) {
                // Asking for the AndroidKeyStore provider makes the generated key live in the
                // platform keystore under the alias named in the spec.
                KeyGenerator keyGenerator = KeyGenerator.getInstance("AES", "AndroidKeyStore");
                // The spec fixes the alias, the purposes, CBC block mode and PKCS7 padding. The
                // keystore only lets the key be used with those modes, so ciphers built on it must
                // use AES/CBC/PKCS7Padding. Turning off user authentication means the key can be
                // used without the device user authenticating first.
                keyGenerator.init(new KeyGenParameterSpec.Builder("nr_app_encryption_key_alias", 3)
                        .setBlockModes("CBC")
                        .setEncryptionPaddings("PKCS7Padding")
                        .setUserAuthenticationRequired(false)
                        .build());
                // The returned SecretKey is not kept here; the key stays reachable in the keystore
                // through its alias.
                keyGenerator.generateKey();
            }
            // Returned only after the alias is known to exist, either found above or generated
            // just now.
            return provider;
        } catch (Throwable t) {
            // rethrow never returns normally; putting throw in front of the call only lets the
            // compiler see that the method ends here.
            throw rethrow(t);
        }
    }

    public static RawPreferenceAccessorImpl createPreferenceAccessor(DataStore dataStore,
                                                                     KeyStoreEncryptionKeyProvider encryptionKeyProvider) {
        // Pairs the preference store with the key provider; createDataStore and
        // createEncryptionKeyProvider produce matching arguments.
        return new RawPreferenceAccessorImpl(dataStore, encryptionKeyProvider);
    }

    /**
     * Forwards the four arguments to UserAccountListDAOImpl in the order its constructor takes
     * them.
     */
    public static UserAccountListDAOImpl createAccountDao(AccountProvider accountProvider, LoginDao loginDao, GetUserOtherDomainsQuery getUserOtherDomainsQuery, InviteTeammateQuery inviteTeammateQuery) {
        return new UserAccountListDAOImpl(accountProvider, loginDao, getUserOtherDomainsQuery, inviteTeammateQuery);
    }

    /**
     * A straight pass-through: each of the twelve arguments goes to the AlertDao constructor in
     * the order declared, so adding a dependency means editing the parameter list and the
     * constructor call together.
     */
    public static AlertDao createAlertDao(
            Context context,
            AccountProvider accountProvider,
            com.newrelic.core.cds.request.CdsNrqlQueryV3 cdsNrqlQueryV3,
            AlertDetailIncidentNrqlChartQuery alertDetailIncidentNrqlChartQuery,
            AlertIncidentAnalysisAttributeQueriesQuery alertIncidentAnalysisAttributeQueriesQuery,
            AlertIncidentAnalysisErrorQueriesQuery alertIncidentAnalysisErrorQueriesQuery,
            AlertIncidentDetailQuery alertIncidentDetailQuery,
            AlertIncidentListQuery alertIncidentListQuery,
            AlertIssueDetailIncidentChartNrqlQuery alertIssueDetailIncidentChartNrqlQuery,
            AlertIssueDetailIncidentChartQuery alertIssueDetailIncidentChartQuery,
            ViolationChartBuilder violationChartBuilder,
            AlertIncidentSource alertIncidentSource
    ) {
        return new AlertDao(context,
                accountProvider,
                cdsNrqlQueryV3,
                alertDetailIncidentNrqlChartQuery,
                alertIncidentAnalysisAttributeQueriesQuery,
                alertIncidentAnalysisErrorQueriesQuery,
                alertIncidentDetailQuery,
                alertIncidentListQuery,
                alertIssueDetailIncidentChartNrqlQuery,
                alertIssueDetailIncidentChartQuery,
                violationChartBuilder,
                alertIncidentSource
        );
    }

    /**
     * Forwards the six issue dependencies unchanged to IssueDao. Here accountProvider comes last,
     * unlike in createAlertDao, where it comes second.
     */
    public static IssueDao createAlertIssueDao(
            AlertIssueListQuery listQuery,
            AlertIssueDetailQuery detailQuery,
            AlertIssueDetailIncidentsQuery detailIncidentsQuery,
            AlertIssueDetailLogsQuery logsQuery,
            AlertIssueAckQuery ackQuery,
            AccountProvider accountProvider) {
        return new IssueDao(listQuery,detailQuery,detailIncidentsQuery,logsQuery,ackQuery,accountProvider);

    }

    /**
     * Passes the log queries to LogDAOImpl in parameter order; the chart source is the
     * CdsLogChartQueryV3 named getLogChart, in third place.
     */
    public static LogDAOImpl createLogsDao(GetLogsQuery getLogs,
                                           GetLogAttributesQuery getLogAttributes,
                                           CdsLogChartQueryV3 getLogChart,
                                           GetLogQuery getLog,
                                           GetLogFilterAttributeValuesQuery getLogFilterAttributeValues,
                                           GetLogPartitionsQuery getLogPartitions) {
      return new LogDAOImpl(getLogs,getLogAttributes,getLogChart,getLog,getLogFilterAttributeValues,getLogPartitions);

    }


    /**
     * The eight synthetics queries and mutations go to SyntheticsMonitorDao in the order declared.
     * The result has the type createMonitorEntityDetailViewModel expects as its
     * syntheticsMonitorDao argument.
     */
    public static SyntheticsMonitorDao createSyntheticsDao(MonitorSuccessRateQuery monitorSuccessRateQuery,
                                                           MonitorRecentChecksQuery monitorRecentChecksQuery,
                                                           MonitorLocationStatsQuery monitorLocationStatsQuery,
                                                           MonitorStatusMutation monitorStatusMutation,
                                                           MonitorRunTestMutation monitorRunTestMutation,
                                                           MonitorLatestLocationResultsQuery monitorLatestLocationResultsQuery,
                                                           MonitorFailureListQuery monitorFailureListQuery,
                                                           MonitorResultsQuery monitorResultsQuery) {
        return new SyntheticsMonitorDao(monitorSuccessRateQuery,
                monitorRecentChecksQuery,
                monitorLocationStatsQuery,
                monitorStatusMutation,
                monitorRunTestMutation,
                monitorLatestLocationResultsQuery,
                monitorFailureListQuery,
                monitorResultsQuery);
    }

    /**
     * Hands the account provider, CdsService and V3 widget adapter straight to
     * VisualizationDAOImpl, with no Retrofit instance involved at this step.
     */
    public static VisualizationDAOImpl createVisualizationDao(AccountProvider accountProvider, CdsService cdsService, V3WidgetResponseAdapter v3WidgetResponseAdapter) {
        return new VisualizationDAOImpl(accountProvider, cdsService, v3WidgetResponseAdapter);
    }

    /**
     * Forwards the manager, both last-viewed queries and the account provider to LastViewedDAOImpl
     * in that order.
     */
    public static LastViewedDAOImpl createLastViewedDao(LastViewedManager lastViewedManager,
                                                        LastViewedAddEntityQuery lastViewedAddEntityQuery,
                                                        LastViewedEntitiesQuery lastViewedEntitiesQuery,
                                                        AccountProvider accountProvider) {
        return new LastViewedDAOImpl(lastViewedManager, lastViewedAddEntityQuery, lastViewedEntitiesQuery, accountProvider);
    }


    /**
     * Returns an AnalyticsTracker built from the InsightsService and DashboardPreferences given,
     * with no further setup.
     */
    public static AnalyticsTracker createInsightsDao(InsightsService insightsService, DashboardPreferences dashboardPreferences) {
        return new AnalyticsTracker(insightsService, dashboardPreferences);
    }

    /**
     * Constructs GenericEntityDetailViewModel directly from eight dependencies. Nothing here
     * creates the Application or SavedStateHandle, so both must come from the caller.
     */
    public static GenericEntityDetailViewModel createGenericEntityDetailViewModel(Application application,
                                                                                 SavedStateHandle savedStateHandle,
                                                                                 EntityDAOImpl entityDao,
                                                                                 TimeRangeFilter timeRangeFilter,
                                                                                 AccountProvider accountProvider,
                                                                                 ShareLinkProvider shareLinkProvider,
                                                                                 FavoritesManager favesManager,
                                                                                 EntityTimeStore entityTimeStore) {
        return new GenericEntityDetailViewModel(
                application,
                savedStateHandle,
                entityDao,
                timeRangeFilter,
                accountProvider,
                shareLinkProvider,
                favesManager,
                entityTimeStore
        );
    }

    /**
     * Takes the same dependencies as the generic entity factory, plus WidgetTemplateLoader and
     * ServiceLevelQuery, which are placed after shareLinkProvider in constructor order.
     */
    public static ServiceLevelViewModel createServiceLevelViewModel(Application application,
                                                                    SavedStateHandle savedStateHandle,
                                                                    EntityDAOImpl entityDao,
                                                                    TimeRangeFilter timeRangeFilter,
                                                                    AccountProvider accountProvider,
                                                                    ShareLinkProvider shareLinkProvider,
                                                                    WidgetTemplateLoader widgetTemplateLoader,
                                                                    ServiceLevelQuery serviceLevelQuery,
                                                                    FavoritesManager favesManager,
                                                                    EntityTimeStore entityTimeStore) {
        return new ServiceLevelViewModel(
                application,
                savedStateHandle,
                entityDao,
                timeRangeFilter,
                accountProvider,
                shareLinkProvider,
                widgetTemplateLoader,
                serviceLevelQuery,
                favesManager,
                entityTimeStore
        );
    }

    /**
     * Has the same shape as the generic entity factory, with the SyntheticsMonitorDao placed after
     * shareLinkProvider.
     */
    public static MonitorEntityDetailViewModel createMonitorEntityDetailViewModel(Application application,
                                                                                  SavedStateHandle savedStateHandle,
                                                                                  EntityDAOImpl entityDao,
                                                                                  TimeRangeFilter timeRangeFilter,
                                                                                  AccountProvider accountProvider,
                                                                                  ShareLinkProvider shareLinkProvider,
                                                                                  SyntheticsMonitorDao syntheticsMonitorDao,
                                                                                  FavoritesManager favesManager,
                                                                                  EntityTimeStore entityTimeStore) {
        return new MonitorEntityDetailViewModel(
                application,
                savedStateHandle,
                entityDao,
                timeRangeFilter,
                accountProvider,
                shareLinkProvider,
                syntheticsMonitorDao,
                favesManager,
                entityTimeStore
        );
    }

    /**
     * Besides seven query objects, the DAO receives an OkHttpClient itself, a type
     * createOkHttpClient produces with its interceptors already attached.
     */
    public static NRAIDAOImpl createNrAiDao(GetWebSocketUrl getWebSocketUrl,
                                            CreateContextQuery createContextQuery,
                                            CreateThreadQuery createThreadQuery,
                                            CreateThreadServiceConnectionQuery createThreadServiceConnectionQuery,
                                            UserInputQuery userInputQuery,
                                            UserInputForSideSheetQuery userInputForSideSheetQuery,
                                            GetBotResponseQuery getBotResponseQuery,
                                            OkHttpClient client) {
        return new NRAIDAOImpl(
                getWebSocketUrl,
                createContextQuery,
                createThreadQuery,
                createThreadServiceConnectionQuery,
                userInputQuery,
                userInputForSideSheetQuery,
                getBotResponseQuery,
                client
        );
    }

    public static AuthTokenRefreshService createAuthTokenRefreshService(Retrofit retrofit) {
        // Retrofit.create returns a proxy implementing AuthTokenRefreshService. Its calls use this
        // Retrofit instance's base URL, client and converter, so the instance passed in decides
        // which host the refresh calls reach and how their bodies are parsed.
        return retrofit.create(AuthTokenRefreshService.class);
    }

    /**
     * Forwards the nineteen infrastructure queries to InfrastructureDao. Both the parameter list
     * and the constructor call are in alphabetical order of type name and must stay in step with
     * each other.
     */
    public static InfrastructureDao createInfraDao(
            GetHostNetworkTableQuery getHostNetworkTableQuery,
            GetHostProcessesTableQuery getHostProcessesTableQuery,
            GetHostStorageTableQuery getHostStorageTableQuery,
            GetHostSystemTableQuery getHostSystemTableQuery,
            GetInfraContainerTableQuery getInfraContainerTableQuery,
            GetInfraEventsQuery getInfraEventsQuery,
            GetInfraFilteredEntitiesGraphQuery getInfraFilteredEntitiesGraphQuery,
            GetInfraGlobalAttributeValuesQuery getInfraGlobalAttributeValuesQuery,
            GetInfraGlobalAttributesQuery getInfraGlobalAttributesQuery,
            GetInfraGroupByQuery getInfraGroupByQuery,
            GetInfraHealthForGuidsQuery getInfraHealthForGuidsQuery,
            GetInfraLocalAttributeValuesQuery getInfraLocalAttributeValuesQuery,
            GetInfraLocalAttributesQuery getInfraLocalAttributesQuery,
            GetInfraNetworkTableQuery getInfraNetworkTableQuery,
            GetInfraProcessesTableQuery getInfraProcessesTableQuery,
            GetInfraSavedViewsQuery getInfraSavedViewsQuery,
            GetInfraStorageTableQuery getInfraStorageTableQuery,
            GetInfraSuggestedFiltersQuery getInfraSuggestedFiltersQuery,
            GetInfraSystemTableQuery getInfraSystemTableQuery
    ) {
        return new InfrastructureDao(
            getHostNetworkTableQuery,
            getHostProcessesTableQuery,
            getHostStorageTableQuery,
            getHostSystemTableQuery,
            getInfraContainerTableQuery,
            getInfraEventsQuery,
            getInfraFilteredEntitiesGraphQuery,
            getInfraGlobalAttributeValuesQuery,
            getInfraGlobalAttributesQuery,
            getInfraGroupByQuery,
            getInfraHealthForGuidsQuery,
            getInfraLocalAttributeValuesQuery,
            getInfraLocalAttributesQuery,
            getInfraNetworkTableQuery,
            getInfraProcessesTableQuery,
            getInfraSavedViewsQuery,
            getInfraStorageTableQuery,
            getInfraSuggestedFiltersQuery,
            getInfraSystemTableQuery
        );
    }

    /**
     * Wraps the repository, passed under the name getRelationshipIdsQuery, in
     * GetRelationshipIdsUseCaseImpl.
     */
    public static GetRelationshipIdsUseCaseImpl getRelationshipUseCase(TeamsRelationshipRepository getRelationshipIdsQuery) {
        return new GetRelationshipIdsUseCaseImpl(getRelationshipIdsQuery);
    }

    public static Retrofit getInsightsRetrofit(OkHttpClient okHttpClient, Gson gson) {
        // Unlike the other Retrofit factories, the base URL here is a fixed literal rather than a
        // DynamicHost address or a caller argument; bodies use the stock Gson converter.
        return new Retrofit.Builder()
                .baseUrl("https://staging-insights-collector.example")
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();
    }

    /**
     * Lets a checked Throwable escape without a throws clause. The cast to T is unchecked and
     * erased at runtime, so the original object is thrown with its type and stack trace intact.
     * The RuntimeException return type is never produced; it only lets callers write throw
     * rethrow(t).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
        throw (T)t;
    }
}
