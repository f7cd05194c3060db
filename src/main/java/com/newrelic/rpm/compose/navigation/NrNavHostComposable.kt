/*
 * Builds the app's navigation host on a controller the caller supplies. It creates the back,
 * time-picker and metric-query navigators and hands them, with the screen state, to
 * NrNavHostGraph, which registers the destinations. The controller is given the composition's
 * Context before the host is built.
 */
package com.newrelic.rpm.compose.navigation

import androidx.compose.material.ScaffoldState
import androidx.compose.material3.windowsizeclass.WindowSizeClass
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.context
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import com.newrelic.core.account.provider.AccountProvider

/**
 * Hosts the app graph, starting at the home route.
 */
@Composable
internal fun NrNavHost(
    scaffoldState: ScaffoldState,
    windowSizeClass: WindowSizeClass,
    dashboardEnabled: Boolean,
    accountProvider: AccountProvider,
    modifier: Modifier,
    externalNavController: NavHostController,
) {
    val navController = externalNavController
    // The controller's Context, as Android's rememberNavController gives it.
    navController.context = LocalContext.current
    val onBackClick = OnBackClick(navController)
    // remember with no keys keeps the first instance across recompositions, bound to the
    // controller seen at first composition.
    val navigateToTimePicker = remember {
        NavigateToTimePicker(navController)
    }

    // NavigateToMetricQuery takes nullable Strings, so it fits this non-null five-String type,
    // since function types accept wider parameter types.
    val navigateToMetricQuery: (
        entityGuid: String,
        time: String,
        timesliceArg: String,
        timesliceUnitArg: String,
        dimension: String
    ) -> Unit = remember {
        NavigateToMetricQuery(navController)
    }

    NavHost(
        navController = navController,
        modifier = modifier,
        // The home graph registers this route.
        startDestination = "home_route"
    ) {
        // The graph is built and invoked inside the builder lambda, so its registrations go into
        // this host's graph.
        val graph = NrNavHostGraph(
            onBackAction = onBackClick,
            onSelect = navigateToTimePicker,
            scaffoldState = scaffoldState,
            windowSizeClass = windowSizeClass,
            navController = navController,
            enabled = dashboardEnabled,
            accountProvider = accountProvider,
            queryNavigator = navigateToMetricQuery,
        )
        graph(this)
    }
}
