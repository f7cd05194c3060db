/*
 * Registers the browser entity destinations on a NavGraphBuilder passed in by the caller. It adds
 * a detail screen for each DetailRoutes entry, one JS error trace detail graph, a pill detail
 * screen for each PillRoutes entry, and an issue detail graph. Every registration shares the same
 * constructor values, mainly scaffold state, controller, entity guid and the back and navigate
 * callbacks. Nothing navigates here, because these steps only add destinations.
 */
package com.newrelic.rpm.compose.navigation

import androidx.compose.material.ScaffoldState
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import browser.entitydetail.routes.DetailRoute
import browser.entitydetail.routes.DetailRoutes
import browser.entitydetail.routes.IssuesRoute
import browser.entitydetail.routes.PillRoute
import browser.entitydetail.routes.PillRoutes
import com.newrelic.feature.alert.compose.navigation.issueDetailGraph
import com.newrelic.feature.browser.navigation.browserEntityDetailScreenGraph
import com.newrelic.feature.browser.navigation.browserPillDetailScreenGraph
import com.newrelic.feature.browser.ui.trace.navigation.addJsErrorTraceDetailGraph
import kotlin.jvm.functions.Function1

/**
 * isLoading and navArgs reach the detail screens only, and the pill and issue graphs do not get
 * them.
 */
internal class EntityDetailGraphs73(
    private val scaffoldState: ScaffoldState,
    private val entityGuid: String,
    private val onBack: () -> Unit,
    private val onNavigate: (String) -> Unit,
    private val navController: NavHostController,
    private val navArgs: (String, String, String?, String?, String?) -> Unit,
    private val isLoading: Boolean
): Function1<NavGraphBuilder, Unit> {
    override fun invoke(navGraph: NavGraphBuilder) {

        // The cast throws ClassCastException if an entry is not a DetailRoute, which stops the
        // graph build.
        DetailRoutes.routes.forEach { detailRoute ->
            navGraph.browserEntityDetailScreenGraph(
                detailRoute as DetailRoute,
                scaffoldState,
                navController,
                entityGuid,
                onBack,
                navArgs,
                onNavigate,
                isLoading
            )
        }

        // onNavigate serves as the trace-view callback, and the stacktrace check gets a no-op
        // object, so that action does nothing here.
        addJsErrorTraceDetailGraph(
            graphBuilder = navGraph,
            scaffoldState = scaffoldState,
            entityGuid = entityGuid,
            onBack = onBack,
            viewTransactionTrace = onNavigate,
            onCheckDetailStacktrace = EntityDetailGraphs73Lambda2
        )

        // Here the entity guid acts as the parent route, onBack answers the chart menu click and
        // onNavigate opens URLs, so one callback serves several roles across screens.
        PillRoutes.routes.forEach { pillRoute ->
            navGraph.browserPillDetailScreenGraph(
                pillRoute = pillRoute as PillRoute,
                scaffoldState = scaffoldState,
                navController = navController,
                parentRoute = entityGuid,
                onChartMenuClick = onBack,
                openUrl = onNavigate
            )
        }

        // Uses the same IssuesRoute.issues entry whose route NavigateToBrowserEntityTab navigates to.
        // Viewing an entity opens it from the explorer, and onAction opens incident detail by
        // guid.
        navGraph.issueDetailGraph(
            parentRoute = entityGuid,
            onBack = onBack,
            deepLink = IssuesRoute.issues.deepLink,
            onNavigate = ExplorerLinkNavigation(navController),
            onAction = IncidentDetailNavigation(navController)
        )
    }
}
