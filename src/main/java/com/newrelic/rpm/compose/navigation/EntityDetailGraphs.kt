package com.newrelic.rpm.compose.navigation

import androidx.compose.material.ScaffoldState
import androidx.compose.material3.windowsizeclass.WindowSizeClass
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import app.entitydetail.EntityDetailRoutes
import app.entitydetail.PillDetailRoutes
import com.newrelic.feature.apm.entitydetail.navigation.ApmEntityDetailNavigation
import com.newrelic.feature.apm.entitylanguage.navigation.ApmEntityLanguageGraph
import com.newrelic.feature.apm.error.navigation.addApmEntityErrorTraceDetailGraph
import com.newrelic.feature.apm.error.navigation.addApmSlowQueryTraceDetailGraph
import com.newrelic.feature.apm.filter.navigation.ApmFilterNavigation
import com.newrelic.feature.apm.transactiontrace.navigation.ApmTransactionTraceDetailNavigation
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
    entityContent: (String, String, String, String, String) -> Unit,
    showEntityDetails: Boolean
) {
    // APM Filter Screen
    ApmFilterNavigation.addApmFilterGraph(
        builder = this,
        scaffoldState = scaffoldState,
        onBackClick = onBack
    )

    // The language graph gets a builder for its drop-down screen, built from the same guid and
    // callbacks.
    ApmEntityLanguageGraph.addApmEntityLanguageGraph(
        navGraphBuilder = this,
        entityGuid = entityGuid,
        onBack = onBack,
        onNavigate = onNavigate,
        onEvent = onEvent,
        onLanguageClick = LanguageRouteNavigation(navController),
        dropdownOptions = LanguageScreenBuilder(
            scaffoldState = scaffoldState,
            windowSizeClass = windowSizeClass,
            navController = navController,
            entityGuid = entityGuid,
            onBack = onBack,
            onNavigate = onNavigate
        )
    )

    // APM Entity Detail Screens
    EntityDetailRoutes.routes.forEach { entityDetailRoute ->
        ApmEntityDetailNavigation.addApmEntityDetailScreenGraph(
            builder = this,
            route = entityDetailRoute,
            scaffoldState = scaffoldState,
            navController = navController,
            entityGuid = entityGuid,
            onBack = onBack,
            onNavigate = onNavigate,
            entityContent = entityContent,
            onNavigateToDetailsScreen = EntityDetailScreenNavigation(navController),
            kubernetesScreen = KubernetesGraphBuilder(
                builder = this,
                scaffoldState = scaffoldState,
                onBack = onBack,
                onNavigate = onNavigate,
                navController = navController
            ),
            showEntityDetails = showEntityDetails
        )
    }

    // APM Pill Detail Screens
    PillDetailRoutes.routes.forEach { pillDetailRoute ->
        ApmEntityDetailNavigation.addApmPillDetailScreenGraph(
            builder = this,
            route = pillDetailRoute,
            scaffoldState = scaffoldState,
            navController = navController,
            entityGuid = entityGuid,
            onBack = onBack,
            onNavigate = onNavigate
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

    ApmTransactionTraceDetailNavigation.apmTransactionTraceDetailGraph(
        builder = this,
        scaffoldState = scaffoldState,
        entityGuid = entityGuid,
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
