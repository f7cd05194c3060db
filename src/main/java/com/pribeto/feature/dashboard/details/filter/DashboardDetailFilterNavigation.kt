/*
 * Registers a navigation destination whose route carries six string path arguments, the last two
 * defaulting to empty. On entry it obtains a Hilt view model and shows the shared entity filter
 * screen with that view model as its filter state.
 */
package com.pribeto.feature.dashboard.details.filter

import androidx.compose.material.ScaffoldState
import androidx.compose.material3.windowsizeclass.WindowSizeClass
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import com.pribeto.feature.entityfilter.ui.nrpEntityListFilterRoute

/**
 * Call this inside a NavHost builder; the controller, scaffold state and window size class go
 * unchanged to the filter screen.
 */
public fun NavGraphBuilder.dashboardDetailFilterGraph(
  navController: NavHostController,
  scaffoldState: ScaffoldState,
  windowSizeClass: WindowSizeClass,
): Unit {
  // Each value fills one path segment in order, so navigating callers must build the route with
  // all six slots.
  composable(
    "dashboard_detail_filter/{accountId}/{pageGuid}/{querySourceHeader}/{querySourceHeaderFeature}/{appliedFilters}/{dashboardJson}",
    arguments = listOf(
      navArgument("accountId") {
        type = NavType.StringType
      },
      navArgument("pageGuid") {
        type = NavType.StringType
      },
      navArgument("querySourceHeader") {
        type = NavType.StringType
      },
      navArgument("querySourceHeaderFeature") {
        type = NavType.StringType
      },
      navArgument("appliedFilters") {
        type = NavType.StringType
        defaultValue = ""
      },
      navArgument("dashboardJson") {
        type = NavType.StringType
        defaultValue = ""
      },
    ),
  ) {
    // hiltViewModel scopes this view model to the current back stack entry, whose route arguments
    // reach it through SavedStateHandle.
    val viewModel = hiltViewModel<DashboardDetailFilterViewModel>()
    // Modifier is passed bare, so the filter screen gets no extra layout changes from here.
    nrpEntityListFilterRoute(
      navController = navController,
      scaffoldState = scaffoldState,
      windowSizeClass = windowSizeClass,
      modifier = Modifier,
      title = "Dashboard Summary",
      filterState = viewModel,
    )
  }
}
