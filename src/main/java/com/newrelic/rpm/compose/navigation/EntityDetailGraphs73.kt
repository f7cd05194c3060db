package com.newrelic.rpm.compose.navigation

import androidx.compose.material.ScaffoldState
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import browser.entitydetail.routes.DetailRoutes
import browserroutes.IssuesRoute
import browser.entitydetail.routes.PillRoutes
import com.newrelic.feature.alert.compose.navigation.addIssueDetailGraph
import com.newrelic.feature.browser.navigation.addBrowserDetailRoute
import com.newrelic.feature.browser.navigation.addBrowserPillRoute
import com.newrelic.feature.browser.ui.trace.navigation.addJsErrorTraceDetailGraph
import kotlin.jvm.functions.Function1

/**
 * Registers the browser entity detail destinations, all bound to this entityGuid.
 */
private class EntityDetailGraphs73(
    private val scaffoldState: ScaffoldState,
    private val entityGuid: String,
    private val onBack: () -> Unit,
    private val onNavigate: (String) -> Unit,
    private val navController: NavHostController,
    private val navArgs: (String, String, String, String, String) -> Unit,
    private val isLoading: Boolean
): Function1<NavGraphBuilder, Unit> {
    override fun invoke(navGraph: NavGraphBuilder) {

        // Adds one destination per DetailRoutes entry. An empty list adds none. navArgs is wired
        // as the deep-link click handler.
        DetailRoutes.routes.forEach { detailRoute ->
            addBrowserDetailRoute(
                graphBuilder = navGraph,
                detailRoute = detailRoute,
                scaffoldState = scaffoldState,
                navController = navController,
                entityGuid = entityGuid,
                onBack = onBack,
                deepLinkClick = navArgs,
                upNavigation = onNavigate,
                isLoading = isLoading
            )
        }

        // onNavigate serves both as upNavigation elsewhere and as the transaction-trace opener
        // here.
        addJsErrorTraceDetailGraph(
            graphBuilder = navGraph,
            scaffoldState = scaffoldState,
            entityGuid = entityGuid,
            onBack = onBack,
            viewTransactionTrace = onNavigate,
            onCheckDetailStacktrace = EntityDetailGraphs73Lambda2
        )

        // Adds one pill destination per PillRoutes entry, with the same back and up handlers.
        PillRoutes.routes.forEach { pillRoute ->
            addBrowserPillRoute(
                graphBuilder = navGraph,
                pillRoute = pillRoute,
                scaffoldState = scaffoldState,
                navController = navController,
                entityGuid = entityGuid,
                onBack = onBack,
                upNavigation = onNavigate
            )
        }

        // Uses the same IssuesRoute.issues entry whose route EntityDetailGraphs70 navigates to.
        // Viewing an incident opens the explorer tab, and onNavigate opens incident detail by
        // guid.
        addIssueDetailGraph(
            builder = navGraph,
            entityGuid = entityGuid,
            onBack = onBack,
            issueRoute = IssuesRoute.issues.deepLink,
            onViewIncident = EntityDetailGraphs73Lambda4(navController),
            onNavigate = EntityDetailGraphs73Lambda5(navController)
        )
    }
}
