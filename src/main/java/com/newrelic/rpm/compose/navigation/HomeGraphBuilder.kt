package com.newrelic.rpm.compose.navigation

import androidx.compose.material3.windowsizeclass.WindowSizeClass
import androidx.compose.material.ScaffoldState
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import com.newrelic.feature.accounts.AccountsScreenRoutes.addBasicUserRestrictedScreen

/**
 * Builds navigation graph for Home-related features
 *
 * @param onBack Back button callback
 * @param scaffoldState Scaffold state from parent screen
 * @param windowSizeClass Window size class for responsive UI
 * @param navController Navigation controller for screen navigation
 * @param onNavigateToIncidentDetail Callback for incident detail navigation
 * @param onNavigateToDashboardDetail The shell's metric query navigator, which the entity details hand a metric to
 * @param detectRequestedScreen Whether to detect requested screen
 */
class HomeGraphBuilder(
    private val onBack: () -> Unit,
    private val scaffoldState: ScaffoldState,
    private val windowSizeClass: WindowSizeClass,
    private val navController: NavHostController,
    private val onNavigateToIncidentDetail: (String) -> Unit,
    private val onNavigateToDashboardDetail: (String, String, String, String, String) -> Unit,
    private val detectRequestedScreen: Boolean
) : (NavGraphBuilder) -> Unit {

    /**
     * Both registrations use the "home" key: once as the restricted screen's route, once as
     * callingScreen for the entity detail graphs. Changing one without the other splits them.
     */
    override fun invoke(graphBuilder: NavGraphBuilder) {
        // Add basic user restricted screen for home
        graphBuilder.addBasicUserRestrictedScreen(
            accountId = "home",
            onBack = onBack
        )

        // Add entity detail graphs
        NrNavHostKt.entityDetailGraphs(
            graphBuilder,
            scaffoldState,
            windowSizeClass,
            "home",
            navController,
            onNavigateToIncidentDetail,
            onNavigateToDashboardDetail,
            onBack,
            detectRequestedScreen
        )
    }
}
