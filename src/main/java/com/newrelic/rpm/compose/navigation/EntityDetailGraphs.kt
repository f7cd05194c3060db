package com.newrelic.rpm.compose.navigation

import androidx.compose.material.ScaffoldState
import androidx.compose.material3.windowsizeclass.WindowSizeClass
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import app.entitydetail.EntityDetailRoute
import app.entitydetail.EntityDetailRoutes
import app.entitydetail.PillDetailRoute
import app.entitydetail.PillDetailRoutes
import com.newrelic.feature.apm.entitydetail.navigation.addApmEntityDetailScreenGraph
import com.newrelic.feature.apm.entitydetail.navigation.addApmPillDetailScreenGraph
// OUT (the language tabs and templates are named nowhere): import com.newrelic.feature.apm.entitylanguage.navigation.ApmEntityLanguageGraph
import com.newrelic.feature.apm.error.navigation.addApmEntityErrorTraceDetailGraph
import com.newrelic.feature.apm.error.navigation.addApmSlowQueryTraceDetailGraph
import com.newrelic.feature.apm.filter.navigation.apmFilterGraph
import com.newrelic.feature.apm.transactiontrace.navigation.apmTransactionTraceDetailGraph
import com.newrelic.feature.metricsexplorer.query.MetricExplorerQueryScreen

/**
 * Adds every entity detail destination to this graph, scoped to one entity guid shared by all of
 * them.
 */
fun NavGraphBuilder.addEntityDetailGraphs(
    windowSizeClass: WindowSizeClass,
    scaffoldState: ScaffoldState,
    navController: NavHostController,
    onBack: () -> Unit,
    onNavigate: (String) -> Unit,
    onEvent: (eventName: String, eventCategory: String) -> Unit,
    entityGuid: String,
    entityContent: (String, String, String?, String?, String?) -> Unit,
    showEntityDetails: Boolean
) {
    // APM Filter Screen
    apmFilterGraph(
        navGraphBuilder = this,
        scaffoldState = scaffoldState,
        onBack = onBack
    )

    // The language graph gets a builder for its drop-down screen, built from the same guid and
    // callbacks.
    // OUT (the language tabs and templates are named nowhere): ApmEntityLanguageGraph.addApmEntityLanguageGraph(
        // OUT (the language tabs and templates are named nowhere): navGraphBuilder = this,
        // OUT (the language tabs and templates are named nowhere): entityGuid = entityGuid,
        // OUT (the language tabs and templates are named nowhere): onBack = onBack,
        // OUT (the language tabs and templates are named nowhere): onNavigate = onNavigate,
        // OUT (the language tabs and templates are named nowhere): onEvent = onEvent,
        // OUT (the language tabs and templates are named nowhere): onLanguageClick = LanguageRouteNavigation(navController),
        // OUT (the language tabs and templates are named nowhere): dropdownOptions = LanguageScreenBuilder(
            // OUT (the language tabs and templates are named nowhere): scaffoldState = scaffoldState,
            // OUT (the language tabs and templates are named nowhere): windowSizeClass = windowSizeClass,
            // OUT (the language tabs and templates are named nowhere): navController = navController,
            // OUT (the language tabs and templates are named nowhere): entityGuid = entityGuid,
            // OUT (the language tabs and templates are named nowhere): onBack = onBack,
            // OUT (the language tabs and templates are named nowhere): onNavigate = onNavigate
        // OUT (the language tabs and templates are named nowhere): )
    // OUT (the language tabs and templates are named nowhere): )

    // APM Entity Detail Screens: entityGuid is the route the tabs nest under; onNavigate opens a
    // tab's pill, entityContent a metric's query, and the kubernetes graph is added with each tab.
    EntityDetailRoutes.routes.forEach { entityDetailRoute ->
        addApmEntityDetailScreenGraph(
            route = entityDetailRoute as EntityDetailRoute,
            scaffoldState = scaffoldState,
            navController = navController,
            navRoute = entityGuid,
            onNavigateBack = onBack,
            onNavigateToLogs = onNavigate,
            onWebViewLinkCLicked = entityContent,
            onPillSourceTap = EntityDetailGraphs68_3_1(navController),
            updateTitle = KubernetesGraphBuilder(
                builder = this,
                scaffoldState = scaffoldState,
                onBack = onBack,
                onNavigate = onNavigate,
                navController = navController
            ),
            shouldEnableSwipeToRefresh = showEntityDetails
        )
    }

    // APM Pill Detail Screens
    PillDetailRoutes.routes.forEach { pillDetailRoute ->
        addApmPillDetailScreenGraph(
            pillDetailRoute = pillDetailRoute as PillDetailRoute,
            scaffoldState = scaffoldState,
            navController = navController,
            navRoute = entityGuid,
            onNavigateBack = onBack,
            onPillChange = onNavigate
        )
    }

    // The error trace graph gets a builder that adds nothing.
    this.addApmEntityErrorTraceDetailGraph(
        scaffoldState,
        entityGuid,
        onBack,
        onNavigate,
        NoOpGraphBuilder5
    )

    // The slow query trace graph gets a builder that adds nothing.
    this.addApmSlowQueryTraceDetailGraph(
        scaffoldState,
        entityGuid,
        onBack,
        onNavigate,
        NoOpGraphBuilder6
    )

    apmTransactionTraceDetailGraph(
        scaffoldState = scaffoldState,
        route = entityGuid,
        onBack = onBack,
    )

    // The metric explorer query graph gets a drop-down builder that adds nothing.
    MetricExplorerQueryScreen.addMetricExplorerQueryGraph(
        navGraphBuilder = this,
        onBack = onBack,
        onNavigate = onNavigate,
        onDropdown = NoOpGraphBuilder7
    )
}
