/*
 * Registers two Compose navigation destinations for browser entities: an entity detail screen and
 * a pill detail screen, each matched by a route pattern built from the caller's parent route and
 * by a deep-link pattern. The pill destination picks its screen from the runtime subtype of the
 * pill route. Its callbacks build route strings for generic visualization and JS error detail
 * screens and hand them to the shared navController.
 */
@file:JvmName("BrowserNavGraphs")
@file:JvmMultifileClass

package com.newrelic.feature.browser.navigation

import android.net.Uri
import androidx.compose.material.ScaffoldState
import androidx.compose.runtime.Composable
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import androidx.navigation.navDeepLink
import com.newrelic.core.ext.safeNavigate
import com.newrelic.feature.browser.ui.BrowserEntityAjaxRequestsPillDetailRoute
import com.newrelic.feature.browser.ui.BrowserEntityJSErrorsPillDetailRoute
import com.newrelic.feature.browser.ui.BrowserEntityPageViewsPillDetailRoute
import browser.entitydetail.routes.AjaxRequestsPillRoute
import browser.entitydetail.routes.DetailRoute
import browser.entitydetail.routes.JsErrorsPillRoute
import browser.entitydetail.routes.PageViewsPillRoute
import browser.entitydetail.routes.PillRoute

/**
 * The guid is a required path segment, while time is a nullable query argument, so it may be
 * absent. With parentRoute "home", route "detail", guidArgName "guid" and timeArgName "time", the
 * pattern is "home/detail/{guid}?time={time}".
 */
fun NavGraphBuilder.browserEntityDetailScreenGraph(
  detailRoute: DetailRoute,
  scaffoldState: ScaffoldState,
  navController: NavController,
  parentRoute: String,
  onChartMenuClick: () -> Unit,
  onItemClick: (String, String, String?, String?, String?) -> Unit,
  openUrl: (String) -> Unit,
  markWithNewIcon: Boolean
) {
  // BrowserDetailScreenGraphContent returns a function, which is then called with the composable's
  // receiver scope and its back stack entry.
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

/**
 * Guid and key are both required path segments, and time is an optional nullable query argument,
 * as in the entity detail route.
 */
fun NavGraphBuilder.browserPillDetailScreenGraph(
  pillRoute: PillRoute,
  scaffoldState: ScaffoldState,
  navController: NavController,
  parentRoute: String,
  onChartMenuClick: () -> Unit,
  openUrl: (String) -> Unit,
) {
  // The when branches test pillRoute, which is fixed when the graph is built, so each destination
  // always renders the same screen type.
  composable(
    route = "$parentRoute/${pillRoute.pillRoute}/{${pillRoute.guidArgName}}/{${pillRoute.keyArgName}}?time={${pillRoute.timeArgName}}",
    arguments = listOf(
      navArgument(pillRoute.guidArgName) { type = NavType.StringType },
      navArgument(pillRoute.keyArgName) { type = NavType.StringType },
      navArgument(pillRoute.timeArgName) { type = NavType.StringType; nullable = true },
    ),
    deepLinks = listOf(navDeepLink { uriPattern = pillRoute.deepLink }),
    content = {
      when (pillRoute) {
        is PageViewsPillRoute -> BrowserEntityPageViewsPillDetailRoute(
          scaffoldState,
          null,
          onChartMenuClick,
          openUrl,
          { _, _, _ -> },
          { vizType, guid, time, type, config, filter ->
            val route = buildString {
              // Unlike the JS error route, this route has no parentRoute prefix. Only the guid is
              // URI-encoded, so a guid "a/b" becomes "a%2Fb" and stays one path segment, while
              // time, type, config and filter are appended as given.
              append("generic_viz_detail_route/")
              append("$vizType/")
              append(Uri.encode(guid))
              append("?time=")
              append("$time&type=")
              append("$type&config=")
              append("$config&filter=")
              append(filter)
            }
            navController.safeNavigate(route)
          },
          null,
        )
        is JsErrorsPillRoute -> BrowserEntityJSErrorsPillDetailRoute(
          scaffoldState,
          null,
          onChartMenuClick,
          openUrl,
          { errorId, traceId, filterSet ->
            val route = buildString {
              // The error id becomes a path segment under the parent route, and traceId and
              // filterSet are passed as query parameters, none of them encoded.
              append("$parentRoute/js_error_detail_route/")
              append("$errorId?traceId=")
              append("$traceId&filterSet=")
              append(filterSet)
            }
            navController.safeNavigate(route)
          },
          { vizType, guid, time, type, config, filter ->
            val route = buildString {
              // Builds the same generic visualization route as the page views branch.
              append("generic_viz_detail_route/")
              append("$vizType/")
              append(Uri.encode(guid))
              append("?time=")
              append("$time&type=")
              append("$type&config=")
              append("$config&filter=")
              append(filter)
            }
            navController.safeNavigate(route)
          },
          null,
        )
        is AjaxRequestsPillRoute -> BrowserEntityAjaxRequestsPillDetailRoute(
          scaffoldState,
          null,
          onChartMenuClick,
          openUrl,
          { _, _, _ -> },
          { vizType, guid, time, type, config, filter ->
            val route = buildString {
              // Builds the same generic visualization route as the other two pill branches.
              append("generic_viz_detail_route/")
              append("$vizType/")
              append(Uri.encode(guid))
              append("?time=")
              append("$time&type=")
              append("$type&config=")
              append("$config&filter=")
              append(filter)
            }
            navController.safeNavigate(route)
          },
          null,
        )
        // Other pill routes render nothing
        else -> {}
      }
    }
  )
}
