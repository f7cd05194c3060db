/*
 * Wires the app's object graph with Dagger `@Provides` factories. Each function receives its
 * dependencies as parameters, which the graph resolves, and passes them to a single constructor or
 * Retrofit call. Network-backed pieces follow a chain: a Retrofit instance creates an API service
 * interface, and a repository wraps that service. DAOs are assembled from many query objects,
 * mappers and caches. Some outputs feed other factories here, notably `EntityDAOImpl`, which goes
 * into all four view model factories and into `WorkloadDao`. The only state kept between calls is
 * the cached `VisualizationLoader`.
 */
package app.di

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import app.entityfilter.DataSourceHolder
import app.zennono.ApmRealAgentMapper
import app.zennono.TraceDetailFormatter
import app.zennono.WorkloadMapper
import featureflag.FeatureFlagRepository
import app.filter.ApmQueryHolder
import app.lastviewed.LastViewedDao
import logindao.LoginDao
import preferences.PreferenceStore
import inject.ProviderFactory
// OUT (app.cynenex.CyneNexLoader exists nowhere in the tree and nothing injects this binding): import app.cynenex.CyneNexLoader
import app.time.TimeRangeFilter
import com.quararo.keytransaction.ui.KeyTransactionDetailViewModel
import com.newrelic.core.account.provider.AccountProvider
import com.newrelic.core.favorites.FavoritesManager
import com.newrelic.core.link.ShareLinkProvider
import com.newrelic.data.entity.api.MdapiService
import com.newrelic.data.entity.explorer.EntityTypeInstancesQuery
import com.newrelic.data.entity.explorer.EntityTypesQuery
import com.newrelic.data.entity.favorite.EntityFavoritesQueryV2
import com.newrelic.data.entity.favorite.EntityFavoritesViolationsQuery
import com.newrelic.data.entity.favorite.EntityHomeSearchQuery
import com.newrelic.data.entity.query.CollectionQuery
import com.newrelic.data.entity.query.DashboardEntitySearchQuery
import com.newrelic.data.entity.query.DetailedEntityQuery
import com.newrelic.data.entity.query.EntitySearchWithQueryByDomain
import com.newrelic.data.entity.query.EntityWithGuidQuery
import com.newrelic.data.entity.query.UserSearchQuery
import com.newrelic.data.entity.query.apm.ApmRealAgentModelQuery
import com.newrelic.data.entity.query.errors_inbox.ErrorGroupAttributesQuery
import com.newrelic.data.entity.query.errors_inbox.ErrorGroupDetailQuery
import com.newrelic.data.entity.query.errors_inbox.ErrorGroupMetricQuery
import com.newrelic.data.entity.query.errors_inbox.ErrorGroupSummaryQuery
import com.newrelic.data.entity.query.errors_inbox.ZennoNoQuery
import com.newrelic.data.entity.query.errors_inbox.FieldSuggestionsQuery
import com.newrelic.data.entity.query.errors_inbox.MobileGetHexBlobId
import com.newrelic.data.entity.query.key_transaction.KeyTransactionQuery
import com.newrelic.data.entity.query.kubernetes.KubernetesDeploymentQuery
import com.newrelic.data.entity.query.kubernetes.clusterdetail.K8ClusterDetailCurrentDeploymentQuery
import com.newrelic.data.entity.query.kubernetes.clusterdetail.K8ClusterDetailPerformanceSummaryQuery
import com.newrelic.data.entity.query.kubernetes.clusterdetail.K8ClusterDetailPodListQuery
import com.newrelic.data.entity.query.kubernetes.clusterdetail.K8ClusterDetailPodMetricsQuery
import com.newrelic.data.entity.query.lambda.ErrorDetailQuery
import com.newrelic.data.entity.query.lambda.ErrorTableQuery
import com.newrelic.data.entity.query.lambda.InvocationTableQuery
import com.newrelic.data.entity.query.lambda.InvocationsDetailQuery
import com.newrelic.data.entity.query.lambda.InvocationsIdQuery
import com.newrelic.data.entity.query.lambda.LambdaEventQuery
import com.newrelic.data.entity.query.lambda.LambdaInvocationQuery
import com.newrelic.data.entity.query.lambda.LambdaKeySetQuery
import com.newrelic.data.entity.query.teams.RelationshipsQuery
import com.newrelic.data.entity.query.teams.TeamDetailQuery
import com.newrelic.data.entity.query.tracedetail.ApmSlowQueryDetailQuery
import com.newrelic.data.entity.query.tracedetail.ApmTraceErrorDetailQuery
import com.newrelic.data.entity.query.tracedetail.ApmTransactionTraceDetailQuery
import com.newrelic.data.entity.query.tracedetail.EntityTraceHttpClient
import com.newrelic.data.entity.query.tracedetail.MobileCrashDetailQuery
import com.newrelic.data.entity.query.tracedetail.MobileCrashOccurrenceIdFromFingerprintQuery
import com.newrelic.data.entity.query.tracedetail.MobileGetHexFingerprintQuery
import com.newrelic.data.entity.query.workload.WorkloadAllEntitiesQuery
import com.newrelic.data.entity.query.workload.WorkloadEntitySearchQuery
import com.newrelic.data.entity.query.workload.WorkloadGuidsQuery
import com.newrelic.data.homescreen.query.AlertIncidentCountQuery
import com.newrelic.data.homescreen.query.HomescreenEntitySearchQuery
import com.newrelic.data.homescreen.query.HomescreenEntityWithGuidQuery
import com.newrelic.data.homescreen.query.ServiceLevelQuery
import com.newrelic.data.homescreen.query.SyntheticCountQuery
import com.newrelic.data.homescreen.query.VisualizationQuery
import com.newrelic.domain.entity.cache.EntityCache
import com.newrelic.domain.entity.dao.ApmRealAgentDao
import com.newrelic.domain.entity.dao.EntityDAOImpl
import com.newrelic.domain.entity.dao.EntityTraceDao
import com.newrelic.domain.entity.dao.ZennoNoRepository
import com.newrelic.domain.entity.dao.HomeRepository
import com.newrelic.domain.entity.dao.K8ClusterDetailDao
import com.newrelic.domain.entity.dao.KubernetesDAOImpl
import com.newrelic.domain.entity.dao.LambdaFunctionDAOImpl
import com.newrelic.domain.entity.dao.StackTraceDao
import com.newrelic.domain.entity.dao.WorkloadDao
import com.newrelic.domain.entity.mapping.EntityMapper
import com.newrelic.domain.entity.mapping.EntityTypeMapper
import com.newrelic.domain.homescreen.dao.HomeScreenWidgetDaoImpl
import com.newrelic.domain.visualization.dao.VisualizationDAOImpl
import com.newrelic.feature.apm.entitydetail.ui.ApmEntityDetailViewModel
import com.newrelic.feature.browser.ui.BrowserEntityDetailViewModel
import com.newrelic.feature.mobile.ui.MobileEntityDetailViewModel
import com.newrelic.feature.timepicker.EntityTimeStore
import com.newrelic.widget.compose.VisualizationLoader
import com.pribeto.data.link.GetShareDetailHurlStateRepositoryImpl
import com.pribeto.data.link.LinkApiService
import com.pribeto.datacds.CdsApiService
import com.pribeto.datacds.source.ChartDataRepositoryImpl
import com.pribeto.datafeatureflag.FeatureFlagApiService
import com.pribeto.datafeatureflag.source.FeatureFlagRepositoryImpl
import com.pribeto.datainsights.InsightsService
import com.pribeto.datainsights.source.InsightsRepositoryImpl
import com.pribeto.datapreferences.source.PreferencesRepositoryImpl
import com.pribeto.domain.entityfilter.usecase.GetNrpEntityFilterListUseCase
import com.pribeto.domain.entityfilter.usecase.GetNrpEntityFilterListValuesUseCase
import com.pribeto.domainfeatureflag.usecase.GetNewDashboardEnabledUseCase
import dagger.Provides
import entity.templates.WidgetTemplateLoader
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import prefs.store.PreferencesStore
import retrofit2.Retrofit

/**
 * Declares no members of its own here. Every factory lives in the companion object, so the
 * functions can be called without an instance of this abstract class.
 */
abstract class DependencyModule: ProviderFactory<Any?>{
    companion object {

        // Shared instance, created on first request and reused afterwards
        private var visualizationLoader: VisualizationLoader? = null

        /**
         * Builds the central entity DAO from seventeen collaborators covering entity search,
         * favorites, teams, lambda invocations, caching and mapping. Its result is itself a
         * parameter of all four view model factories and of `createWorkloadDao`, so changing what
         * it returns affects all of them.
         */
        @Provides
        fun createEntityDao(
            templateLoader: WidgetTemplateLoader,
            favoritesManager: FavoritesManager,
            entityTypeInstancesQuery: EntityTypeInstancesQuery,
            entityTypesQuery: EntityTypesQuery,
            entityFavoritesQuery: EntityFavoritesQueryV2,
            collectionQuery: CollectionQuery,
            entityQuery: DashboardEntitySearchQuery,
            detailedEntityQuery: DetailedEntityQuery,
            entityWithGuidQuery: EntityWithGuidQuery,
            entitySearchQuery: UserSearchQuery,
            entityInvocationQuery: LambdaInvocationQuery,
            relationshipsQuery: RelationshipsQuery,
            ownedEntitiesQuery: TeamDetailQuery,
            entityCache: EntityCache,
            entityMapper: EntityMapper,
            entityTypeMapper: EntityTypeMapper,
            lastViewedDao: LastViewedDao
    ): EntityDAOImpl {
            // Arguments go by position and must follow the constructor's parameter order exactly.
            return EntityDAOImpl(
                    templateLoader,
                    favoritesManager,
                    entityTypeInstancesQuery,
                    entityTypesQuery,
                    entityFavoritesQuery,
                    collectionQuery,
                    entityQuery,
                    detailedEntityQuery,
                    entityWithGuidQuery,
                    entitySearchQuery,
                    entityInvocationQuery,
                    relationshipsQuery,
                    ownedEntitiesQuery,
                    entityCache,
                    entityMapper,
                    entityTypeMapper,
                    lastViewedDao
            )
        }

        /**
         * Supplies the error-group repository. It combines the favorites and home search queries
         * with the error group attribute, detail, metric, summary and field suggestion queries
         * plus `ZennoNoQuery`.
         */
        @Provides
        fun createEntityErrorsDao(
            templateLoader: WidgetTemplateLoader,
            entityFavoritesQuery: EntityFavoritesQueryV2,
            homeSearchQuery: EntityHomeSearchQuery,
            errorGroupAttributesQuery: ErrorGroupAttributesQuery,
            errorGroupDetailQuery: ErrorGroupDetailQuery,
            errorGroupMetricQuery: ErrorGroupMetricQuery,
            errorGroupSummaryQuery: ErrorGroupSummaryQuery,
            zennoNoQuery: ZennoNoQuery,
            fieldSuggestionsQuery: FieldSuggestionsQuery
        ): ZennoNoRepository {
            // The trailing comma after the last argument is valid Kotlin and has no effect on the
            // call.
            return ZennoNoRepository(
                templateLoader,
                entityFavoritesQuery,
                homeSearchQuery,
                errorGroupAttributesQuery,
                errorGroupDetailQuery,
                errorGroupMetricQuery,
                errorGroupSummaryQuery,
                zennoNoQuery,
                fieldSuggestionsQuery,
            )
        }

        /**
         * Pairs the agent model query with `ApmRealAgentMapper` inside `ApmRealAgentDao`, query
         * first and mapper second.
         */
        @Provides
        fun createApmRealAgentDao(
            apmRealAgentModelQuery: ApmRealAgentModelQuery,
            apmRealAgentMapper: ApmRealAgentMapper
        ): ApmRealAgentDao {
            return ApmRealAgentDao(
                apmRealAgentModelQuery,
                apmRealAgentMapper
            )
        }

        /**
         * Yields a `HomeRepository` built from the favorites query, the favorites violations
         * query, the home search query and the entity mapper.
         */
        @Provides
        fun createFavoritesDao(
            entityFavoritesQuery: EntityFavoritesQueryV2,
            entityFavoritesViolationsQueryQuery: EntityFavoritesViolationsQuery,
            homeSearchQuery: EntityHomeSearchQuery,
            entityMapper: EntityMapper
    ): HomeRepository {
            return HomeRepository(
                    entityFavoritesQuery,
                    entityFavoritesViolationsQueryQuery,
                    homeSearchQuery,
                    entityMapper
            )
        }

        /**
         * Builds the deployment DAO. `createKubernetesClusterDao` also asks for an `EntityCache`
         * and a `KubernetesDeploymentQuery`, so both DAOs are given these two types.
         */
        @Provides
        fun createKubernetesDeploymentDao(
            templateLoader: WidgetTemplateLoader,
            entityCache: EntityCache,
            deploymentQuery: KubernetesDeploymentQuery
        ): KubernetesDAOImpl {
            return KubernetesDAOImpl(
                templateLoader,
                entityCache,
                deploymentQuery
            )
        }

        /**
         * Supplies the APM entity detail view model. It is the only factory in this file that
         * takes an `ApmQueryHolder`.
         */
        @Provides
        fun createApmEntityDetailViewModel(
            application: Application,
            savedStateHandle: SavedStateHandle,
            entityDao: EntityDAOImpl,
            timeRangeFilter: TimeRangeFilter,
            accountProvider: AccountProvider,
            shareLinkProvider: ShareLinkProvider,
            apmQueryHolder: ApmQueryHolder,
            favoritesManager: FavoritesManager,
            entityTimeStore: EntityTimeStore,
        ): ApmEntityDetailViewModel {
            // Named arguments map local names to differently named parameters: `timeRangeFilter`
            // goes to `timePicker`, `apmQueryHolder` to `filterStore`, and `entityTimeStore` to
            // `timePickerProvider`. Renaming a constructor parameter breaks this call at compile
            // time rather than silently misrouting a value.
            return ApmEntityDetailViewModel(
                application = application,
                handle = savedStateHandle,
                entityDao = entityDao,
                timePicker = timeRangeFilter,
                accountProvider = accountProvider,
                shareLinkProvider = shareLinkProvider,
                filterStore = apmQueryHolder,
                favoritesManager = favoritesManager,
                timePickerProvider = entityTimeStore,
            )
        }

        /**
         * Supplies the key transaction view model. Its `KeyTransactionQuery` parameter is written
         * fully qualified but names the same class as the import.
         */
        @Provides
        fun createKeyTransactionViewModel(
            application: Application,
            savedStateHandle: SavedStateHandle,
            entityDao: EntityDAOImpl,
            timeRangeFilter: TimeRangeFilter,
            accountProvider: AccountProvider,
            shareLinkProvider: ShareLinkProvider,
            keyTransactionQuery: com.newrelic.data.entity.query.key_transaction.KeyTransactionQuery,
            favoritesManager: FavoritesManager,
            entityTimeStore: EntityTimeStore,
        ): KeyTransactionDetailViewModel {
            // Here `timeRangeFilter` is passed as `navigation`, and the DAO parameter is spelled
            // `entityDAO`. These names must match this constructor, not the APM one.
            return KeyTransactionDetailViewModel(
                application = application,
                savedStateHandle = savedStateHandle,
                entityDAO = entityDao,
                navigation = timeRangeFilter,
                accountProvider = accountProvider,
                shareLinkProvider = shareLinkProvider,
                keyTransactionQuery = keyTransactionQuery,
                favoritesManager = favoritesManager,
                timePickerProvider = entityTimeStore,
            )
        }

        /**
         * Supplies the browser entity detail view model. It uses the same eight dependencies as
         * the mobile factory and takes no query or filter holder.
         */
        @Provides
        fun createBrowserEntityDetailViewModel(
            application: Application,
            savedStateHandle: SavedStateHandle,
            entityDao: EntityDAOImpl,
            timeRangeFilter: TimeRangeFilter,
            accountProvider: AccountProvider,
            shareLinkProvider: ShareLinkProvider,
            favoritesManager: FavoritesManager,
            entityTimeStore: EntityTimeStore,
        ): BrowserEntityDetailViewModel {
            // Every argument name here matches its local name, including `timeRangeFilter` and
            // `entityTimeStore`.
            return BrowserEntityDetailViewModel(
                application = application,
                savedStateHandle = savedStateHandle,
                entityDao = entityDao,
                timeRangeFilter = timeRangeFilter,
                accountProvider = accountProvider,
                shareLinkProvider = shareLinkProvider,
                favoritesManager = favoritesManager,
                entityTimeStore = entityTimeStore,
            )
        }

        /**
         * Takes the same parameters as the browser factory. Only the output type and one
         * constructor parameter name differ.
         */
        @Provides
        fun createMobileEntityDetailViewModel(
            application: Application,
            savedStateHandle: SavedStateHandle,
            entityDao: EntityDAOImpl,
            timeRangeFilter: TimeRangeFilter,
            accountProvider: AccountProvider,
            shareLinkProvider: ShareLinkProvider,
            favoritesManager: FavoritesManager,
            entityTimeStore: EntityTimeStore,
        ): MobileEntityDetailViewModel {
            // The `EntityTimeStore` goes to a parameter named `timeStore`, where the browser
            // constructor calls it `entityTimeStore`.
            return MobileEntityDetailViewModel(
                application = application,
                savedStateHandle = savedStateHandle,
                entityDao = entityDao,
                timeRangeFilter = timeRangeFilter,
                accountProvider = accountProvider,
                shareLinkProvider = shareLinkProvider,
                favoritesManager = favoritesManager,
                timeStore = entityTimeStore,
            )
        }

        /**
         * Builds `GetNewDashboardEnabledUseCase` from the feature flag repository and the
         * `PreferencesStore`.
         */
        @Provides
        fun createFeatureFlagUseCase(
            repository: FeatureFlagRepository,
            preferencesStore: PreferencesStore,
        ): GetNewDashboardEnabledUseCase {
            // The `PreferencesStore` is passed under the parameter name `cacheTtlProvider`.
            return GetNewDashboardEnabledUseCase(
                featureFlagRepository = repository,
                cacheTtlProvider = preferencesStore,
            )
        }

        /**
         * Provides the feature flag API service that `createFeatureFlagDataSource` wraps in its
         * repository.
         */
        @Provides
        fun createFeatureFlagApiService(retrofit: Retrofit): FeatureFlagApiService {
            // `Retrofit.create` returns a runtime proxy implementing the interface, whose methods
            // become HTTP calls according to their Retrofit annotations. It throws if the given
            // type is not an interface.
            return retrofit.create(FeatureFlagApiService::class.java)
        }

        /**
         * Wraps the feature flag API service in `FeatureFlagRepositoryImpl`, passing it by the
         * name `apiService`.
         */
        @Provides
        fun createFeatureFlagDataSource(
            featureFlagApiService: FeatureFlagApiService
        ): FeatureFlagRepositoryImpl {
            return FeatureFlagRepositoryImpl(
                apiService = featureFlagApiService
            )
        }

        /**
         * Follows the same pattern for chart data: Retrofit creates `CdsApiService`, and
         * `createCdsDataSource` wraps it.
         */
        @Provides
        fun createCdsApiService(retrofit: Retrofit): CdsApiService {
            return retrofit.create(CdsApiService::class.java)
        }

        /**
         * Wraps the chart data service in `ChartDataRepositoryImpl`, passed positionally.
         */
        @Provides
        fun createCdsDataSource(
            cdsApiService: CdsApiService
        ): ChartDataRepositoryImpl {
            return ChartDataRepositoryImpl(cdsApiService)
        }

        /**
         * Creates the insights service proxy from the injected Retrofit instance.
         */
        @Provides
        fun createInsightsApiService(retrofit: Retrofit): InsightsService {
            return retrofit.create(InsightsService::class.java)
        }

        /**
         * The insights repository is the only factory here that takes a `CoroutineScope`. That is
         * the type built by `createCoroutineScope`: a supervisor scope on the IO dispatcher.
         */
        @Provides
        fun createInsightsDataSource(
            apiService: InsightsService,
            scope: CoroutineScope,
        ): InsightsRepositoryImpl {
            return InsightsRepositoryImpl(
                insightsService = apiService,
                coroutineScope = scope,
            )
        }

        // OUT (app.cynenex.CyneNexLoader exists nowhere in the tree and nothing injects this binding): @Provides
        // OUT (app.cynenex.CyneNexLoader exists nowhere in the tree and nothing injects this binding): fun createSizedCache(): CyneNexLoader = CyneNexLoader(2)

        @Provides
        fun createEntityFilterSelectionUseCase(dataSource: DataSourceHolder): GetNrpEntityFilterListValuesUseCase {
            // Both entity filter use cases take the same `DataSourceHolder` type. This one passes
            // it by the name `repository`; the next passes it positionally.
            return GetNrpEntityFilterListValuesUseCase(
                repository = dataSource
            )
        }

        /**
         * Builds the use case for the filter list itself, from the same data source holder type as
         * the values use case above.
         */
        @Provides
        fun createEntityFilterUseCase(dataSource: DataSourceHolder): GetNrpEntityFilterListUseCase {
            return GetNrpEntityFilterListUseCase(dataSource)
        }

        /**
         * Wraps the `PreferenceStore` in `PreferencesRepositoryImpl`. It is imported from a
         * different package than the `PreferencesStore` given to the feature flag use case, so the
         * two are separate types.
         */
        @Provides
        fun createPreferencesDataSource(
            preferenceStore: PreferenceStore,
        ): PreferencesRepositoryImpl {
            return PreferencesRepositoryImpl(preferenceStore)
        }

        /**
         * Builds the home screen widget DAO from the alert incident, entity search,
         * entity-with-guid, service level, synthetic count and visualization queries, plus the
         * account provider and login DAO. `AccountProvider` is written fully qualified but is the
         * same class as the import.
         */
        @Provides
        fun createHomescreenDao(
            templateLoader: WidgetTemplateLoader,
            accountProvider: com.newrelic.core.account.provider.AccountProvider,
            alertIncidentCountQuery: AlertIncidentCountQuery,
            entitySearchQuery: HomescreenEntitySearchQuery,
            entityWithGuidQuery: HomescreenEntityWithGuidQuery,
            levelQuery: ServiceLevelQuery,
            syntheticCountQuery: SyntheticCountQuery,
            visualizationQuery: VisualizationQuery,
            loginDao: LoginDao
        ): HomeScreenWidgetDaoImpl {
            // Positional arguments must keep the constructor's order, ending with `loginDao`.
            return HomeScreenWidgetDaoImpl(
                templateLoader,
                accountProvider,
                alertIncidentCountQuery,
                entitySearchQuery,
                entityWithGuidQuery,
                levelQuery,
                syntheticCountQuery,
                visualizationQuery,
                loginDao
            )
        }

        /**
         * Returns one `VisualizationLoader` per companion object. The first call creates it from
         * the given DAO. Every later call returns that same object and ignores the
         * `visualizationDao` it receives, so a different DAO passed later never reaches the
         * loader.
         */
        @Provides
        fun provideVisualizationWidget(
            visualizationDao: VisualizationDAOImpl
        ): VisualizationLoader {
            // The field is null only before the first call, since nothing in this file sets it
            // back to null.
            if (visualizationLoader == null) {
                visualizationLoader = VisualizationLoader(visualizationDao)
            }

            // The `!!` is needed because the compiler cannot smart-cast a mutable property. It
            // cannot fail, since the branch above assigns a value whenever the field was null and
            // no code clears it.
            return visualizationLoader!!
        }

        /**
         * This is the share link chain: Retrofit creates `LinkApiService`, which
         * `createLinkDataSource` wraps in `GetShareDetailHurlStateRepositoryImpl`.
         */
        @Provides
        fun createLinkApiService(retrofit: Retrofit): LinkApiService {
            return retrofit.create(LinkApiService::class.java)
        }

        @Provides
        fun createLinkDataSource(linkApiService: LinkApiService): GetShareDetailHurlStateRepositoryImpl {
            return GetShareDetailHurlStateRepositoryImpl(linkApiService)
        }

        /**
         * Builds the lambda function DAO from seven queries covering invocation ids and details,
         * events, key sets, invocation and error tables, and error details.
         */
        @Provides
        fun createInvocationDao(
            invocationsIdQuery: InvocationsIdQuery,
            invocationsDetailQuery: InvocationsDetailQuery,
            lambdaEventQuery: LambdaEventQuery,
            lambdaKeySetQuery: LambdaKeySetQuery,
            invocationTableQuery: InvocationTableQuery,
            errorTableQuery: ErrorTableQuery,
            errorDetailQuery: ErrorDetailQuery
        ): LambdaFunctionDAOImpl {
            // Named arguments keep each query bound to its matching parameter even if the
            // constructor's order changes.
            return LambdaFunctionDAOImpl(
                invocationsIdQuery = invocationsIdQuery,
                invocationsDetailQuery = invocationsDetailQuery,
                lambdaEventQuery = lambdaEventQuery,
                lambdaKeySetQuery = lambdaKeySetQuery,
                invocationTableQuery = invocationTableQuery,
                errorTableQuery = errorTableQuery,
                errorDetailQuery = errorDetailQuery
            )
        }

        /**
         * Builds the cluster detail DAO from four cluster queries (current deployment, performance
         * summary, pod list and pod metrics), plus the entity cache and the deployment query type
         * also used by `createKubernetesDeploymentDao`.
         */
        @Provides
        fun createKubernetesClusterDao(
            currentDeploymentQuery: K8ClusterDetailCurrentDeploymentQuery,
            performanceSummaryQuery: K8ClusterDetailPerformanceSummaryQuery,
            podListQuery: K8ClusterDetailPodListQuery,
            podMetricsQuery: K8ClusterDetailPodMetricsQuery,
            entityCache: EntityCache,
            deploymentQuery: KubernetesDeploymentQuery
        ): K8ClusterDetailDao {
            // Positional order ends with `entityCache` and then `deploymentQuery`.
            return K8ClusterDetailDao(
                currentDeploymentQuery,
                performanceSummaryQuery,
                podListQuery,
                podMetricsQuery,
                entityCache,
                deploymentQuery
            )
        }

        /**
         * This function builds a fresh scope each time it is called and keeps no reference to it,
         * so each call yields its own job.
         */
        @Provides
        fun createCoroutineScope(): CoroutineScope {
            // `SupervisorJob` keeps one failing child coroutine from cancelling the scope or its
            // siblings. `Dispatchers.IO` runs the work on the pool meant for blocking I/O. Nothing
            // in this file cancels the scope.
            return CoroutineScope(SupervisorJob() + Dispatchers.IO)
        }

        /**
         * Builds `StackTraceDao` from the hex blob id query, the mobile crash detail and APM trace
         * error detail queries, the trace formatter and `MdapiService`.
         */
        @Provides
        fun createMobileCrashDao(
            mobileGetHexBlobId: MobileGetHexBlobId,
            mobileCrashDetailQuery: MobileCrashDetailQuery,
            apmTraceErrorDetailQuery: ApmTraceErrorDetailQuery,
            traceDetailFormatter: TraceDetailFormatter,
            mdapiService: MdapiService
        ): StackTraceDao {
            // `TraceDetailFormatter` goes to the parameter named `errorTraceMapper`, and the blob
            // id query to `hexBlobIdQuery`.
            return StackTraceDao(
                hexBlobIdQuery = mobileGetHexBlobId,
                mobileCrashDetailQuery = mobileCrashDetailQuery,
                apmTraceErrorDetailQuery = apmTraceErrorDetailQuery,
                errorTraceMapper = traceDetailFormatter,
                mdapiService = mdapiService
            )
        }

        /**
         * Builds the trace DAO from the APM error, transaction and slow query detail queries, the
         * mobile fingerprint and occurrence id queries, the HTTP client and the formatter.
         * `ApmTraceErrorDetailQuery` and `TraceDetailFormatter` are also requested by
         * `createMobileCrashDao`.
         */
        @Provides
        fun createEntityTraceDao(
            apmTraceErrorDetailQuery: ApmTraceErrorDetailQuery,
            apmTransactionTraceDetailQuery: ApmTransactionTraceDetailQuery,
            traceDetailFormatter: TraceDetailFormatter,
            mobileGetHexFingerprintQuery: MobileGetHexFingerprintQuery,
            entityTraceHttpClient: EntityTraceHttpClient,
            apmSlowQueryDetailQuery: ApmSlowQueryDetailQuery,
            mobileCrashOccurrenceIdFromFingerprintQuery: MobileCrashOccurrenceIdFromFingerprintQuery
        ): EntityTraceDao {
            // Passed by position, in the constructor's order.
            return EntityTraceDao(
                apmTraceErrorDetailQuery,
                apmTransactionTraceDetailQuery,
                traceDetailFormatter,
                mobileGetHexFingerprintQuery,
                entityTraceHttpClient,
                apmSlowQueryDetailQuery,
                mobileCrashOccurrenceIdFromFingerprintQuery
            )
        }

        /**
         * Builds `WorkloadDao` from the workload mapper, favorites manager, domain search and
         * three workload queries. It also takes an `EntityDAOImpl`, so the graph must build that
         * DAO, with all seventeen of its inputs, before a workload DAO can exist.
         */
        @Provides
        fun createWorkloadDao(
            workloadMapper: WorkloadMapper,
            favoritesManager: FavoritesManager,
            entitySearchWithQueryByDomain: EntitySearchWithQueryByDomain,
            workloadAllEntitiesQuery: WorkloadAllEntitiesQuery,
            workloadEntitySearchQuery: WorkloadEntitySearchQuery,
            workloadGuidsQuery: WorkloadGuidsQuery,
            entityCache: EntityCache,
            entityDao: EntityDAOImpl
        ): WorkloadDao {
            // Positional order ends with `entityCache` and then `entityDao`.
            return WorkloadDao(
                workloadMapper,
                favoritesManager,
                entitySearchWithQueryByDomain,
                workloadAllEntitiesQuery,
                workloadEntitySearchQuery,
                workloadGuidsQuery,
                entityCache,
                entityDao
            )
        }
    }
}
