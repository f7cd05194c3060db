/*
 * Chooses and renders the composable for one APM entity detail pill and serves as a navigation
 * destination's content lambda. The constructor captures the destination, the shared scaffold
 * state, the caller's callbacks, the NavController and baseRoute. invoke matches on the
 * destination type and gives each route composable navigator objects from this package. Navigators
 * built with baseRoute produce routes nested under it. The generic viz, host viz and team search
 * navigators get only the NavController and build top-level routes.
 */
package com.newrelic.feature.apm.entitydetail.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.material.ScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import app.entitydetail.DatabasesEntityDetail
import app.entitydetail.ErrorsEntityDetail
import app.entitydetail.EntityDetailRoute
import app.entitydetail.ExternalServicesEntityDetail
import app.entitydetail.IssuesEntityDetail
import app.entitydetail.KubernetesEntityDetail
import app.entitydetail.MetricsExplorerEntityDetail
import app.entitydetail.OwningTeamsEntityDetail
import app.entitydetail.TagsEntityDetail
import app.entitydetail.TeamsEntityDetail
import app.entitydetail.TransactionsEntityDetail
import app.flow.KubernetesNavigator
import com.newrelic.feature.alert.compose.issue.listByEntity.IssueListByEntityRoute
import com.newrelic.feature.apm.entitydetail.ui.ApmEntityDatabasesRoute
import com.newrelic.feature.apm.entitydetail.ui.ApmEntityErrorsRoute
import com.newrelic.feature.apm.entitydetail.ui.ApmEntityExternalServicesRoute
import com.newrelic.feature.metricsexplorer.MetricsExplorerRoute
import com.newrelic.feature.apm.entitydetail.ui.ApmEntityOwningTeamsRoute
import com.newrelic.feature.apm.entitydetail.ui.ApmEntityTagsRoute
import com.newrelic.feature.apm.entitydetail.ui.ApmEntityTeamsRoute
import com.newrelic.feature.apm.entitydetail.ui.ApmEntityTransactionsRoute
import com.newrelic.feature.apm.entitydetail.ui.ApmKubernetesRoute

/**
 * Renders the content for a pill section in the APM entity detail view.
 */
internal class EntityDetailScreenContent(
    private val destination: EntityDetailRoute,
    private val scaffoldState: ScaffoldState,
    private val onBack: () -> Unit,
    private val onAction: (String) -> Unit,
    private val onDetail: (String, String, String?, String?, String?) -> Unit,
    private val onSearch: (String, String) -> Unit,
    private val navController: NavController,
    private val baseRoute: String,
    private val includeDetails: Boolean,
) : @Composable (
    AnimatedContentScope,
    NavBackStackEntry
) -> Unit {
    /**
     * This runs on every recomposition, so each branch builds fresh navigator instances every
     * time. They hold only the NavController and, where given, baseRoute. hiltViewModel() in the
     * Tags, Teams and Owning Teams branches resolves from the current ViewModelStoreOwner, which
     * inside a NavHost destination is the back stack entry. Issues reuses onBack as its retry
     * action. Transactions, Errors and Databases each get three navigators. A trace row opens a
     * detail under baseRoute. The pill navigator builds baseRoute/<pill
     * routeName>/id/name?time=... The more-traces navigator opens the top-level
     * generic_viz_detail_route without baseRoute.
     */
    @Composable
    override fun invoke(
        animatedContentScope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry,
    ) {
        // Dispatch depends on the runtime type of destination. Each known pill maps to its own
        // route composable and gets navigators built for that pill. onBack, onAction, onDetail and
        // onSearch are passed through unchanged. External Services
        // wires its container-detail click to NoOpThreeStringAction, so that one click has no
        // effect. Its "all container" click still opens the generic viz route. Kubernetes wraps
        // its callbacks in a KubernetesNavigator, and host detail goes through HostVizNavigator.
        // Teams forwards includeDetails to dashboard navigation. Owning Teams opens the Teams pill
        // route. A destination that matches no branch falls to else and renders nothing, without
        // any error.
        when(destination) {
            is IssuesEntityDetail -> IssueListByEntityRoute(
                scaffoldState = scaffoldState,
                onRetry = onBack,
                onItemClick = ApmIssueDetailNavigator(
                    navController = navController,
                    baseRoute = baseRoute,
                ),
            )

            is TransactionsEntityDetail -> ApmEntityTransactionsRoute(
                scaffoldState = scaffoldState,
                onClickBack = onBack,
                onClickRow = onAction,
                onClickTraceRow = ApmTransactionTraceNavigator(
                    navController = navController,
                    baseRoute = baseRoute,
                ),
                onClickMoreTransactionsDetail = TransactionsPillNavigator(
                    navController = navController,
                    baseRoute = baseRoute,
                ),
                onClickMoreTransactionTracesDetail = MoreTransactionTracesNavigator(
                    navController = navController,
                ),
            )

            is ErrorsEntityDetail -> ApmEntityErrorsRoute(
                scaffoldState = scaffoldState,
                onClickBack = onBack,
                onClickRow = onAction,
                onClickTraceRow = ApmTraceDetailNavigator(
                    navController = navController,
                    baseRoute = baseRoute,
                ),
                onClickMoreErrorsDetail = ErrorsPillNavigator(
                    navController = navController,
                    baseRoute = baseRoute,
                ),
                onClickMoreErrorTracesDetail = MoreErrorTracesNavigator(
                    navController = navController,
                ),
            )

            is DatabasesEntityDetail -> ApmEntityDatabasesRoute(
                scaffoldState = scaffoldState,
                onClickBack = onBack,
                onClickRow = onAction,
                onClickTraceRow = ApmSlowQueryTraceNavigator(
                    navController = navController,
                    baseRoute = baseRoute,
                ),
                onClickMoreDatabasesDetail = DatabasesPillNavigator(
                    navController = navController,
                    baseRoute = baseRoute,
                ),
                onClickMoreSlowQueryTracesDetail = MoreSlowQueryTracesNavigator(
                    navController = navController,
                ),
            )

            is ExternalServicesEntityDetail -> ApmEntityExternalServicesRoute(
                scaffoldState = scaffoldState,
                onClickBack = onBack,
                onClickRow = onAction,
                onClickContainerDetail = NoOpThreeStringAction,
                onClickAllExternalService = ExternalServicesPillNavigator(
                    navController = navController,
                    baseRoute = baseRoute,
                ),
                onClickAllContainerDetail = AllContainersNavigator(
                    navController = navController,
                ),
            )

            // The APM metrics explorer route is the shared one (NrBackground, a column and the
            // metrics explorer screen); a metric row opens its query through onDetail.
            is MetricsExplorerEntityDetail -> MetricsExplorerRoute(
                scaffoldState = scaffoldState,
                onBack = onBack,
                content = onDetail,
            )

            is TagsEntityDetail -> ApmEntityTagsRoute(
                scaffoldState = scaffoldState,
                modifier = Modifier,
                onBack = onBack,
                viewModel = hiltViewModel(),
            )

            is KubernetesEntityDetail -> ApmKubernetesRoute(
                state = scaffoldState,
                navigator = KubernetesNavigator(
                    onBackClick = onBack,
                    navigateToTimePicker = onAction,
                    navigateToVizDetail = HostVizNavigator(navController),
                    navToClusterDetail = onSearch,
                ),
            )

            is TeamsEntityDetail -> ApmEntityTeamsRoute(
                scaffoldState = scaffoldState,
                modifier = Modifier,
                onBack = onBack,
                onClickDashboard = DashboardDetailNavigator(
                    navController = navController,
                    includeDetails = includeDetails,
                ),
                onClickLink = TeamSectionSearchNavigator(
                    navController = navController,
                ),
                viewModel = hiltViewModel(),
            )

            is OwningTeamsEntityDetail -> ApmEntityOwningTeamsRoute(
                onBack = onBack,
                onSelect = TeamsPillNavigator(
                    navController = navController,
                    baseRoute = baseRoute,
                ),
                viewModel = hiltViewModel(),
            )

            else -> {}
        }
    }
}
