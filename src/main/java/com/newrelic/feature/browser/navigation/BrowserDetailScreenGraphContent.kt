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
// PART OUT (issue 11, browser teams): import com.google.gson.Gson
// PART OUT (issue 11, browser teams): import com.newrelic.core.ext.navigateToDashboardDetail
import com.newrelic.core.ext.safeNavigate
import com.newrelic.feature.alert.compose.issue.listByEntity.IssueListByEntityRoute
import com.newrelic.feature.browser.ui.BrowserEntityAjaxRequestsRoute
import com.newrelic.feature.browser.ui.BrowserEntityJSErrorsRoute
// PART OUT (issue 11, browser metrics explorer): import com.newrelic.feature.browser.ui.BrowserEntityMetricsExplorerRoute
import com.newrelic.feature.browser.ui.BrowserEntityPageViewsRoute
import com.newrelic.feature.browser.ui.BrowserEntityTagsRoute
// PART OUT (issue 11, browser teams): import com.newrelic.feature.browser.ui.BrowserEntityTeamsRoute
// PART OUT (issue 11, browser teams): import java.net.URLEncoder
// PART OUT (issue 11, browser teams): import java.nio.charset.StandardCharsets

/**
 * Renders the screen for one detail route and builds its outgoing navigation routes as strings.
 * Pill and detail routes nest under baseRoute; the facet and team-search routes do not.
 */
internal class BrowserDetailScreenGraphContent(
    private val route: DetailRoute,
    private val scaffoldState: ScaffoldState,
    private val onNavigateUp: () -> Unit,
    private val onAction: (String) -> Unit,
    private val detailData: (
        acct: String,
        id: String,
        name: String,
        type: String,
        config: String
    ) -> Unit,
    private val navController: NavController,
    private val baseRoute: String,
    private val fromDashboard: Boolean
) {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry
    ) {
        // Route types not listed here render nothing.
        when (route) {
            is IssuesRoute -> {
                IssueListByEntityRoute(
                    scaffoldState = scaffoldState,
                    onRetry = onNavigateUp,
                    onItemClick = { id ->
                        navController.safeNavigate("$baseRoute/issue_detail_route/${id}?notifier=Browser")
                    }
                )
            }

            is PageViewsRoute -> {
                // Subsection clicks do nothing on this screen; only pills and facets navigate.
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
                // Unlike page views and AJAX requests, subsection clicks here open the JS error
                // detail, passing traceId and filterSet as query parameters.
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
                // Same wiring as page views, except the pill route.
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

            // PART OUT (issue 11, browser metrics explorer): is MetricsExplorerRoute -> {
                // PART OUT (issue 11, browser metrics explorer): // detailData is passed through unchanged as the facet handler, so its five-string
                // PART OUT (issue 11, browser metrics explorer): // signature must match this screen's facet callback.
                // PART OUT (issue 11, browser metrics explorer): BrowserEntityMetricsExplorerRoute(
                    // PART OUT (issue 11, browser metrics explorer): scaffoldState = scaffoldState,
                    // PART OUT (issue 11, browser metrics explorer): onNavigationButtonClick = onNavigateUp,
                    // PART OUT (issue 11, browser metrics explorer): onFacetClick = detailData
                // PART OUT (issue 11, browser metrics explorer): )
            // PART OUT (issue 11, browser metrics explorer): }

            is TagsRoute -> {
                BrowserEntityTagsRoute(
                    scaffoldState = scaffoldState,
                    modifier = Modifier,
                    onBack = onNavigateUp,
                    viewModel = hiltViewModel()
                )
            }

            // PART OUT (issue 11, browser teams): is TeamsRoute -> {
                // PART OUT (issue 11, browser teams): // Team clicks pass fromDashboard through. The team-meta route carries the whole
                // PART OUT (issue 11, browser teams): // team detail as JSON in one query value. URL-encoding it with UTF-8 keeps quotes,
                // PART OUT (issue 11, browser teams): // braces and '&' from splitting the query: {"a":1} becomes %7B%22a%22%3A1%7D, and
                // PART OUT (issue 11, browser teams): // spaces become '+'.
                // PART OUT (issue 11, browser teams): BrowserEntityTeamsRoute(
                    // PART OUT (issue 11, browser teams): scaffoldState = scaffoldState,
                    // PART OUT (issue 11, browser teams): onNavigationButtonClick = onNavigateUp,
                    // PART OUT (issue 11, browser teams): onTeamClick = { entityGuid, entityName ->
                        // PART OUT (issue 11, browser teams): navController.navigateToDashboardDetail(entityGuid = entityGuid, entityName = entityName, fromDashboard = fromDashboard)
                    // PART OUT (issue 11, browser teams): },
                    // PART OUT (issue 11, browser teams): onTeamMetaClick = { teamDetail, selectedTab ->
                        // PART OUT (issue 11, browser teams): navController.safeNavigate(
                            // PART OUT (issue 11, browser teams): "team_section_search_route?" +
                                    // PART OUT (issue 11, browser teams): "team_detail_arg=${URLEncoder.encode(
                                            // PART OUT (issue 11, browser teams): Gson().toJson(teamDetail), StandardCharsets.UTF_8.toString()
                                    // PART OUT (issue 11, browser teams): )}&team_section_search_type=$selectedTab"
                        // PART OUT (issue 11, browser teams): )
                    // PART OUT (issue 11, browser teams): }
                // PART OUT (issue 11, browser teams): )
            // PART OUT (issue 11, browser teams): }

            else -> {}
        }
    }
}
