package com.newrelic.rpm.compose.navigation

import androidx.compose.material.ScaffoldState
import androidx.compose.material3.windowsizeclass.WindowSizeClass
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController

/**
 * The APM entity detail's screens graph (lambda 68 of NrNavHostKt.entityDetailGraphs): adds the APM
 * filter, language, tab, pill and trace destinations under navRoute, next to the APM summary. The
 * shell's metric query navigator opens a metric of the Metrics explorer tab.
 */
class EntityDetailGraphs68(
    private val scaffoldState: ScaffoldState,
    private val onBack: () -> Unit,
    private val navRoute: String,
    private val onNavigate: (String) -> Unit,
    private val navigateToApmFilters: (String, String) -> Unit,
    private val navController: NavHostController,
    private val windowSizeClass: WindowSizeClass,
    private val navigateToMetricQuery: (String, String, String?, String?, String?) -> Unit,
    private val enableMetricsFeature: Boolean,
) : (NavGraphBuilder) -> Unit {
    override fun invoke(builder: NavGraphBuilder) {
        builder.addEntityDetailGraphs(
            windowSizeClass = windowSizeClass,
            scaffoldState = scaffoldState,
            navController = navController,
            onBack = onBack,
            onNavigate = onNavigate,
            onEvent = navigateToApmFilters,
            entityGuid = navRoute,
            entityContent = navigateToMetricQuery,
            showEntityDetails = enableMetricsFeature,
        )
    }
}
