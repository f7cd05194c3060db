@file:JvmName("BrowserNavGraphs")
@file:JvmMultifileClass

package com.newrelic.feature.browser.navigation

// PART OUT (issue 11, browser pill screens): import android.net.Uri
import androidx.compose.material.ScaffoldState
import androidx.compose.runtime.Composable
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import androidx.navigation.navDeepLink
// PART OUT (issue 11, browser pill screens): import com.newrelic.core.ext.safeNavigate
// PART OUT (issue 11, browser pill screens): import com.newrelic.feature.browser.ui.BrowserEntityAjaxRequestsPillDetailRoute
// PART OUT (issue 11, browser pill screens): import com.newrelic.feature.browser.ui.BrowserEntityJSErrorsPillDetailRoute
// PART OUT (issue 11, browser pill screens): import com.newrelic.feature.browser.ui.BrowserEntityPageViewsPillDetailRoute
// PART OUT (issue 11, browser pill screens): import browser.entitydetail.routes.AjaxRequestsPillRoute
import browser.entitydetail.routes.DetailRoute
// PART OUT (issue 11, browser pill screens): import browser.entitydetail.routes.JsErrorsPillRoute
// PART OUT (issue 11, browser pill screens): import browser.entitydetail.routes.PageViewsPillRoute
// PART OUT (issue 11, browser pill screens): import browser.entitydetail.routes.PillRoute

fun NavGraphBuilder.browserEntityDetailScreenGraph(
  detailRoute: DetailRoute,
  scaffoldState: ScaffoldState,
  navController: NavController,
  parentRoute: String,
  onChartMenuClick: () -> Unit,
  onItemClick: (String, String, String, String, String) -> Unit,
  openUrl: (String) -> Unit,
  markWithNewIcon: Boolean
) {
  // The placeholder names and the navArgument names both come from detailRoute, so they always
  // match.
  composable(
    route = "$parentRoute/${detailRoute.route}/{${detailRoute.guidArgName}}?time={${detailRoute.timeArgName}}",
    arguments = listOf(
      navArgument(detailRoute.guidArgName) { type = NavType.StringType },
      navArgument(detailRoute.timeArgName) { type = NavType.StringType; nullable = true }
    ),
    deepLinks = listOf(navDeepLink { uriPattern = detailRoute.deepLink }),
    content = {
      BrowserDetailScreenGraphContent(detailRoute, scaffoldState, onChartMenuClick, openUrl, onItemClick, navController, parentRoute, markWithNewIcon)(this, it)
    }
  )
}

// PART OUT (issue 11, browser pill screens): fun NavGraphBuilder.browserPillDetailScreenGraph(
  // PART OUT (issue 11, browser pill screens): pillRoute: PillRoute,
  // PART OUT (issue 11, browser pill screens): scaffoldState: ScaffoldState,
  // PART OUT (issue 11, browser pill screens): navController: NavController,
  // PART OUT (issue 11, browser pill screens): parentRoute: String,
  // PART OUT (issue 11, browser pill screens): onChartMenuClick: () -> Unit,
  // PART OUT (issue 11, browser pill screens): openUrl: (String) -> Unit,
// PART OUT (issue 11, browser pill screens): ) {
  // PART OUT (issue 11, browser pill screens): // The pill key is a second required path segment after the guid. Time stays an optional query
  // PART OUT (issue 11, browser pill screens): // argument.
  // PART OUT (issue 11, browser pill screens): composable(
    // PART OUT (issue 11, browser pill screens): route = "$parentRoute/${pillRoute.pillRoute}/{${pillRoute.guidArgName}}/{${pillRoute.keyArgName}}?time={${pillRoute.timeArgName}}",
    // PART OUT (issue 11, browser pill screens): arguments = listOf(
      // PART OUT (issue 11, browser pill screens): navArgument(pillRoute.guidArgName) { type = NavType.StringType },
      // PART OUT (issue 11, browser pill screens): navArgument(pillRoute.keyArgName) { type = NavType.StringType },
      // PART OUT (issue 11, browser pill screens): navArgument(pillRoute.timeArgName) { type = NavType.StringType; nullable = true },
    // PART OUT (issue 11, browser pill screens): ),
    // PART OUT (issue 11, browser pill screens): deepLinks = listOf(navDeepLink { uriPattern = pillRoute.deepLink }),
    // PART OUT (issue 11, browser pill screens): content = {
      // PART OUT (issue 11, browser pill screens): when (pillRoute) {
        // PART OUT (issue 11, browser pill screens): is PageViewsPillRoute -> BrowserEntityPageViewsPillDetailRoute(
          // PART OUT (issue 11, browser pill screens): scaffoldState,
          // PART OUT (issue 11, browser pill screens): null,
          // PART OUT (issue 11, browser pill screens): onChartMenuClick,
          // PART OUT (issue 11, browser pill screens): openUrl,
          // PART OUT (issue 11, browser pill screens): { _, _, _ -> },
          // PART OUT (issue 11, browser pill screens): { vizType, guid, time, type, config, filter ->
            // PART OUT (issue 11, browser pill screens): val route = buildString {
              // PART OUT (issue 11, browser pill screens): // This route has no parentRoute prefix, unlike the JS error route below, so it
              // PART OUT (issue 11, browser pill screens): // resolves as a top-level destination.
              // PART OUT (issue 11, browser pill screens): append("generic_viz_detail_route/")
              // PART OUT (issue 11, browser pill screens): append("$vizType/")
              // PART OUT (issue 11, browser pill screens): // Only the guid is encoded, so a slash or question mark in it stays inside its path
              // PART OUT (issue 11, browser pill screens): // segment. The other values are appended exactly as given.
              // PART OUT (issue 11, browser pill screens): append(Uri.encode(guid))
              // PART OUT (issue 11, browser pill screens): append("?time=")
              // PART OUT (issue 11, browser pill screens): append("$time&type=")
              // PART OUT (issue 11, browser pill screens): append("$type&config=")
              // PART OUT (issue 11, browser pill screens): append("$config&filter=")
              // PART OUT (issue 11, browser pill screens): append(filter)
            // PART OUT (issue 11, browser pill screens): }
            // PART OUT (issue 11, browser pill screens): navController.safeNavigate(route)
          // PART OUT (issue 11, browser pill screens): },
          // PART OUT (issue 11, browser pill screens): null,
        // PART OUT (issue 11, browser pill screens): )
        // PART OUT (issue 11, browser pill screens): is JsErrorsPillRoute -> BrowserEntityJSErrorsPillDetailRoute(
          // PART OUT (issue 11, browser pill screens): scaffoldState,
          // PART OUT (issue 11, browser pill screens): null,
          // PART OUT (issue 11, browser pill screens): onChartMenuClick,
          // PART OUT (issue 11, browser pill screens): openUrl,
          // PART OUT (issue 11, browser pill screens): { errorId, traceId, filterSet ->
            // PART OUT (issue 11, browser pill screens): val route = buildString {
              // PART OUT (issue 11, browser pill screens): // The error detail route is nested under parentRoute. errorId fills the path segment
              // PART OUT (issue 11, browser pill screens): // and traceId and filterSet go in the query, none of them encoded.
              // PART OUT (issue 11, browser pill screens): append("$parentRoute/js_error_detail_route/")
              // PART OUT (issue 11, browser pill screens): append("$errorId?traceId=")
              // PART OUT (issue 11, browser pill screens): append("$traceId&filterSet=")
              // PART OUT (issue 11, browser pill screens): append(filterSet)
            // PART OUT (issue 11, browser pill screens): }
            // PART OUT (issue 11, browser pill screens): navController.safeNavigate(route)
          // PART OUT (issue 11, browser pill screens): },
          // PART OUT (issue 11, browser pill screens): { vizType, guid, time, type, config, filter ->
            // PART OUT (issue 11, browser pill screens): val route = buildString {
              // PART OUT (issue 11, browser pill screens): append("generic_viz_detail_route/")
              // PART OUT (issue 11, browser pill screens): append("$vizType/")
              // PART OUT (issue 11, browser pill screens): append(Uri.encode(guid))
              // PART OUT (issue 11, browser pill screens): append("?time=")
              // PART OUT (issue 11, browser pill screens): append("$time&type=")
              // PART OUT (issue 11, browser pill screens): append("$type&config=")
              // PART OUT (issue 11, browser pill screens): append("$config&filter=")
              // PART OUT (issue 11, browser pill screens): append(filter)
            // PART OUT (issue 11, browser pill screens): }
            // PART OUT (issue 11, browser pill screens): navController.safeNavigate(route)
          // PART OUT (issue 11, browser pill screens): },
          // PART OUT (issue 11, browser pill screens): null,
        // PART OUT (issue 11, browser pill screens): )
        // PART OUT (issue 11, browser pill screens): is AjaxRequestsPillRoute -> BrowserEntityAjaxRequestsPillDetailRoute(
          // PART OUT (issue 11, browser pill screens): scaffoldState,
          // PART OUT (issue 11, browser pill screens): null,
          // PART OUT (issue 11, browser pill screens): onChartMenuClick,
          // PART OUT (issue 11, browser pill screens): openUrl,
          // PART OUT (issue 11, browser pill screens): { _, _, _ -> },
          // PART OUT (issue 11, browser pill screens): { vizType, guid, time, type, config, filter ->
            // PART OUT (issue 11, browser pill screens): val route = buildString {
              // PART OUT (issue 11, browser pill screens): append("generic_viz_detail_route/")
              // PART OUT (issue 11, browser pill screens): append("$vizType/")
              // PART OUT (issue 11, browser pill screens): append(Uri.encode(guid))
              // PART OUT (issue 11, browser pill screens): append("?time=")
              // PART OUT (issue 11, browser pill screens): append("$time&type=")
              // PART OUT (issue 11, browser pill screens): append("$type&config=")
              // PART OUT (issue 11, browser pill screens): append("$config&filter=")
              // PART OUT (issue 11, browser pill screens): append(filter)
            // PART OUT (issue 11, browser pill screens): }
            // PART OUT (issue 11, browser pill screens): navController.safeNavigate(route)
          // PART OUT (issue 11, browser pill screens): },
          // PART OUT (issue 11, browser pill screens): null,
        // PART OUT (issue 11, browser pill screens): )
        // PART OUT (issue 11, browser pill screens): // Other pill routes render nothing
        // PART OUT (issue 11, browser pill screens): else -> {}
      // PART OUT (issue 11, browser pill screens): }
    // PART OUT (issue 11, browser pill screens): }
  // PART OUT (issue 11, browser pill screens): )
// PART OUT (issue 11, browser pill screens): }
