/*
 * Registers the entity-detail area destinations on a NavGraphBuilder when it is invoked as a
 * (NavGraphBuilder) -> Unit block. It adds one mobile entity detail screen graph per
 * EntityDetailRoutes entry, then the HTTP error, crash and hex trace detail routes, then the issue
 * detail graph, and last one pill detail screen graph per PillRoutes entry. All of these
 * registrations share the same constructor values, so every destination uses the same baseRoute
 * and scaffoldState and backs out through the same onBack.
 */
package com.newrelic.rpm.compose.navigation

import androidx.compose.material.ScaffoldState
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import com.newrelic.feature.alert.compose.navigation.issueDetailGraph
import com.newrelic.feature.mobile.navigation.MobileDetailScreenGraphs
import com.newrelic.feature.mobile.ui.trace.navigation.TraceDetailNavGraph
import app.routes.EntityDetailRoute
import app.routes.EntityDetailRoutes
import app.routes.IssuesRoute
import app.routes.PillRoute
import app.routes.PillRoutes

/**
 * Adds every entity-detail-area graph (entity detail routes, trace detail
 * routes, issue detail graph, pill detail routes) to the NavGraph.
 */
class EntityDetailGraphsBuilder(
    private val scaffoldState: ScaffoldState,
    private val baseRoute: String,
    private val onBack: () -> Unit,
    private val onLink: (String) -> Unit,
    private val navController: NavHostController,
    private val entityContent: (
        entityGuid: String,
        entityType: String,
        entityName: String?,
        source: String?,
        tab: String?,
    ) -> Unit,
    private val enableMetricsFeature: Boolean,
) : (NavGraphBuilder) -> Unit {
    /**
     * Registration runs in four groups in source order, and each call adds to the same builder.
     * The enableMetricsFeature flag reaches only the entity detail screens, where it is passed as
     * includeAddWidget.
     */
    override fun invoke(builder: NavGraphBuilder) {
        // Each element is cast to EntityDetailRoute, and an element of any other type throws
        // ClassCastException while the graph is being built. Entity detail screens receive
        // entityContent as their sort-by callback and onLink for chart alert clicks.
        EntityDetailRoutes.routes.forEach { route ->
            MobileDetailScreenGraphs.mobileEntityDetailScreenGraph(
                navGraphBuilder = builder,
                route = route as EntityDetailRoute,
                scaffoldState = scaffoldState,
                navController = navController,
                navigationBaseRoute = baseRoute,
                onBackClick = onBack,
                onSelectSortBy = entityContent,
                onDetailChartEntityAlert = onLink,
                includeAddWidget = enableMetricsFeature,
            )
        }
        // Trace detail routes
        TraceDetailNavGraph.addHttpErrorDetailRoute(
            builder = builder,
            scaffoldState = scaffoldState,
            baseRoute = baseRoute,
            onBack = onBack,
            onLink = onLink,
            content = EmptyGraphBlockA,
        )
        // Crash detail gets its own no-op block, EmptyGraphBlockB, so none of the trace routes add
        // nested destinations of their own from this builder.
        TraceDetailNavGraph.addCrashDetailRoute(
            builder = builder,
            scaffoldState = scaffoldState,
            baseRoute = baseRoute,
            onBack = onBack,
            onLink = onLink,
            content = EmptyGraphBlockB,
        )
        // Hex detail uses EmptyGraphBlockC. The issue detail graph registered below builds its
        // callbacks from navController, so its entity links open entity detail with source
        // "explorer" and its actions open alerts/incident_detail_route/<id>.
        TraceDetailNavGraph.addHexDetailRoute(
            builder = builder,
            scaffoldState = scaffoldState,
            baseRoute = baseRoute,
            onBack = onBack,
            onLink = onLink,
            content = EmptyGraphBlockC,
        )
        // Issue detail graph
        builder.issueDetailGraph(
            parentRoute = baseRoute,
            onBack = onBack,
            deepLink = IssuesRoute.INSTANCE.link,
            onNavigate = ExplorerLinkNavigation(navController),
            onAction = IncidentDetailNavigation(navController),
        )
        // Pill detail routes
        PillRoutes.routes.forEach { pillRoute ->
            MobileDetailScreenGraphs.mobilePillDetailScreenGraph(
                navGraphBuilder = builder,
                route = pillRoute as PillRoute,
                scaffoldState = scaffoldState,
                navController = navController,
                navigationBaseRoute = baseRoute,
                onBackClick = onBack,
                onSelectSortBy = onLink,
            )
        }
    }
}
