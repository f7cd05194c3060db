/*
 * Renders the screen for one browser detail route inside a navigation graph, picking the
 * composable by the route's type. The constructor supplies the shared scaffold state, the back and
 * action callbacks and a navigation controller. Each screen's click callbacks build a route
 * string, mostly under baseRoute, and hand it to the controller. Routes that match no branch show
 * nothing.
 */
package com.newrelic.feature.browser.navigation

import android.net.Uri
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.material.ScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import browser.entitydetail.routes.AjaxRequestsPillRoute
import browser.entitydetail.routes.AjaxRequestsRoute
import browser.entitydetail.routes.DetailRoute
import browser.entitydetail.routes.IssuesRoute
import browser.entitydetail.routes.JsErrorsPillRoute
import browser.entitydetail.routes.JsErrorsRoute
import browser.entitydetail.routes.MetricsExplorerRoute
import browser.entitydetail.routes.PageViewsPillRoute
import browser.entitydetail.routes.PageViewsRoute
import browser.entitydetail.routes.TagsRoute
import browser.entitydetail.routes.TeamsRoute
import com.google.gson.Gson
import com.newrelic.core.ext.navigateToDashboardDetail
import com.newrelic.core.ext.safeNavigate
import com.newrelic.feature.alert.compose.issue.listByEntity.IssueListByEntityRoute
import com.newrelic.feature.browser.ui.BrowserEntityAjaxRequestsRoute
import com.newrelic.feature.browser.ui.BrowserEntityJSErrorsRoute
import com.newrelic.feature.metricsexplorer.MetricsExplorerRoute
import com.newrelic.feature.browser.ui.BrowserEntityPageViewsRoute
import com.newrelic.feature.browser.ui.BrowserEntityTagsRoute
import com.newrelic.feature.explorer.entitydetail.genericentityteams.GenericEntityTeamsRoute
import java.net.URLEncoder
import java.nio.charset.StandardCharsets

/**
 * Holds one route plus the callbacks shared by every screen. baseRoute prefixes the issue detail,
 * JS error detail and pill routes, while the visualization and team search routes are used without
 * it. fromDashboard only reaches dashboard navigation from the teams screen.
 */
internal class BrowserDetailScreenGraphContent(
    private val route: DetailRoute,
    private val scaffoldState: ScaffoldState,
    private val onNavigateUp: () -> Unit,
    private val onAction: (String) -> Unit,
    private val detailData: (
        acct: String,
        id: String,
        name: String?,
        type: String?,
        config: String?
    ) -> Unit,
    private val navController: NavController,
    private val baseRoute: String,
    private val fromDashboard: Boolean
) {
    /**
     * Used as a destination's content. scope and entry are not read, so what is shown depends only
     * on the constructor's route.
     */
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry
    ) {
        // The route is fixed per instance, so a given instance always shows the same screen. Any
        // other DetailRoute subtype falls to the empty else branch.
        when (route) {
            is IssuesRoute -> {
                // Retry is wired to navigating up, and an issue click opens issue detail with the
                // notifier fixed to Browser; for example, baseRoute "browser" and id "42" give
                // "browser/issue_detail_route/42?notifier=Browser".
                IssueListByEntityRoute(
                    scaffoldState = scaffoldState,
                    onRetry = onNavigateUp,
                    onItemClick = { id ->
                        navController.safeNavigate("$baseRoute/issue_detail_route/${id}?notifier=Browser")
                    }
                )
            }

            is PageViewsRoute -> {
                // Plain subsection clicks are ignored here. Pill clicks append entity id, guid and
                // time as path and query parts. Facet clicks open the visualization route outside
                // baseRoute, with only appId URI-encoded and the other values inserted as given.
                BrowserEntityPageViewsRoute(
                    scaffoldState = scaffoldState,
                    onNavigationButtonClick = onNavigateUp,
                    onActionClick = onAction,
                    onSubsectionClick = { _, _, _ -> },
                    onSubsectionPillClick = { entityId, entityGuid, timeSeconds ->
                        navController
                            .safeNavigate("$baseRoute/${PageViewsPillRoute.pageViews.pillRoute}/${entityId}/${entityGuid}?time=${timeSeconds}")
                    },
                    onFacetClick = { acctId, appId, faucet, typeNrql, config, filterSet ->
                        navController.safeNavigate("generic_viz_detail_route/$acctId/${Uri.encode(appId)}?time=$faucet&type=$typeNrql&config=$config&filter=$filterSet")
                    }
                )
            }

            is JsErrorsRoute -> {
                // Unlike page views, a subsection click opens an error detail carrying the trace
                // id and filter set as query parameters. Pill and facet handling follows the page
                // views branch.
                BrowserEntityJSErrorsRoute(
                    scaffoldState = scaffoldState,
                    onNavigationButtonClick = onNavigateUp,
                    onActionClick = onAction,
                    onSubsectionClick = { errorId, traceId, filter ->
                        navController.safeNavigate("$baseRoute/js_error_detail_route/$errorId?traceId=$traceId&filterSet=$filter")
                    },
                    onSubsectionPillClick = { entityId, entityGuid, timeSeconds ->
                        navController
                            .safeNavigate("$baseRoute/${JsErrorsPillRoute.jsErrors.pillRoute}/${entityId}/${entityGuid}?time=${timeSeconds}")
                    },
                    onFacetClick = { acctId, appId, faucet, typeNrql, config, filterSet ->
                        navController.safeNavigate("generic_viz_detail_route/$acctId/${Uri.encode(appId)}?time=$faucet&type=$typeNrql&config=$config&filter=$filterSet")
                    }
                )
            }

            is AjaxRequestsRoute -> {
                // Follows the page views pattern: subsection clicks do nothing, pills use the ajax
                // pill route and facets use the shared visualization route.
                BrowserEntityAjaxRequestsRoute(
                    scaffoldState = scaffoldState,
                    onNavigationButtonClick = onNavigateUp,
                    onActionClick = onAction,
                    onSubsectionClick = { _, _, _ -> },
                    onSubsectionPillClick = { entityId, entityGuid, timeSeconds ->
                        navController
                            .safeNavigate("$baseRoute/${AjaxRequestsPillRoute.ajaxRequests.pillRoute}/${entityId}/${entityGuid}?time=${timeSeconds}")
                    },
                    onFacetClick = { acctId, appId, faucet, typeNrql, config, filterSet ->
                        navController.safeNavigate("generic_viz_detail_route/$acctId/${Uri.encode(appId)}?time=$faucet&type=$typeNrql&config=$config&filter=$filterSet")
                    }
                )
            }

            is MetricsExplorerRoute -> {
                // detailData is passed as content, so the caller's five-argument callback receives
                // the account, id and optional name, type and config.
                MetricsExplorerRoute(
                    scaffoldState = scaffoldState,
                    onBack = onNavigateUp,
                    content = detailData
                )
            }

            is TagsRoute -> {
                // Gets a plain Modifier and a view model obtained through Hilt from the current
                // view model store owner.
                BrowserEntityTagsRoute(
                    scaffoldState = scaffoldState,
                    modifier = Modifier,
                    onBack = onNavigateUp,
                    viewModel = hiltViewModel()
                )
            }

            is TeamsRoute -> {
                // Dashboard clicks delegate with fromDashboard attached. See-more converts the
                // team detail to JSON with Gson and URL-encodes it as UTF-8, so the whole object
                // travels as one query value; the selected tab is appended unencoded.
                GenericEntityTeamsRoute(
                    scaffoldState = scaffoldState,
                    onBack = onNavigateUp,
                    onDashboardClick = { entityGuid, entityName ->
                        navController.navigateToDashboardDetail(entityGuid, entityName, fromDashboard)
                    },
                    onSeeMoreClick = { teamDetail, selectedTab ->
                        navController.safeNavigate(
                            "team_section_search_route?" +
                                    "team_detail_arg=${URLEncoder.encode(
                                            Gson().toJson(teamDetail), StandardCharsets.UTF_8.toString()
                                    )}&team_section_search_type=$selectedTab"
                        )
                    }
                )
            }

            else -> {}
        }
    }
}
