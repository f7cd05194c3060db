/*
 * Registers the browser entity detail destination. It uses a guid path argument, a nullable time
 * query argument and a deep link from BrowserEntityDetailDeepLink, then lets the caller add
 * further destinations. The file annotations place this function in the BrowserNavGraphs multifile
 * facade class.
 */
@file:JvmName("BrowserNavGraphs")
@file:JvmMultifileClass

package com.newrelic.feature.browser.navigation

import androidx.compose.material.ScaffoldState
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import androidx.navigation.navDeepLink

fun NavGraphBuilder.addBrowserEntityDetailGraph(
  scaffoldState: ScaffoldState,
  parentRoute: String,
  onBack: () -> Unit,
  onTimeSelected: (String) -> Unit,
  onNavItem: (tab: String, guid: String, time: String) -> Unit,
  onTabClick: (vizId: String, guid: String, time: String) -> Unit,
  onTeamsClick: (List<String>, String) -> Unit,
  builder: NavGraphBuilder.() -> Unit
) {
  composable(
    route = "$parentRoute/browser_entity_detail_route/{guid_arg}?time={time_arg}",
    arguments = listOf(
      navArgument("guid_arg") { type = NavType.StringType },
      navArgument("time_arg") { type = NavType.StringType; nullable = true }
    ),
    deepLinks = listOf(navDeepLink(BrowserEntityDetailDeepLink)),
    content = { entry ->
      BrowserEntityDetailContent(
        scaffoldState,
        onBack,
        onTimeSelected,
        onNavItem,
        onTabClick,
        onTeamsClick
      )(this, entry)
    }
  )
  // builder runs on the same graph after the detail destination is registered.
  builder(this)
}
