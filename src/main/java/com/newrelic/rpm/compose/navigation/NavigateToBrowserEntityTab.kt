package com.newrelic.rpm.compose.navigation

import androidx.navigation.NavHostController
import browser.entitydetail.routes.AjaxRequestsRoute
import browser.entitydetail.routes.IssuesRoute
import browser.entitydetail.routes.JsErrorsRoute
import browser.entitydetail.routes.MetricsExplorerRoute
import browser.entitydetail.routes.PageViewsRoute
import browser.entitydetail.routes.TagsRoute
import browser.entitydetail.routes.TeamsRoute
import com.newrelic.core.ext.safeNavigate
import kotlin.jvm.functions.Function3

/**
 * Turns a tab pick on the browser entity screen into a route under this entityGuid.
 */
internal class NavigateToBrowserEntityTab(private val navController: NavHostController, private val entityGuid: String) : Function3<String, String, String, Unit> {

    /**
     * Parameters: 0 = selected tab name ("Issues", "JS errors", etc.)
     *             1 = id appended to the tab route
     *             2 = timeRange
     */

    override fun invoke(tabName: String, id: String, timeRange: String) {
        // Matching is exact and case-sensitive, and any other label does nothing. For example,
        // ("Tags", "x", "1h") gives "<entityGuid>/<TagsRoute.tags.route>/x?time=1h". id and timeRange are
        // inserted as given.
        when (tabName) {
            "Issues" -> navController.safeNavigate("$entityGuid/${IssuesRoute.issues.route}/${id}?time=$timeRange")
            "JS errors" -> navController.safeNavigate("$entityGuid/${JsErrorsRoute.jsErrors.route}/${id}?time=$timeRange")
            "Ajax" -> navController.safeNavigate("$entityGuid/${AjaxRequestsRoute.ajaxRequests.route}/${id}?time=$timeRange")
            "Tags" -> navController.safeNavigate("$entityGuid/${TagsRoute.tags.route}/${id}?time=$timeRange")
            "Teams" -> navController.safeNavigate("$entityGuid/${TeamsRoute.teams.route}/${id}?time=$timeRange")
            "Page views" -> navController.safeNavigate("$entityGuid/${PageViewsRoute.pageViews.route}/${id}?time=$timeRange")
            "Metrics Explorer" -> navController.safeNavigate("$entityGuid/${MetricsExplorerRoute.metricsExplorer.route}/${id}?time=$timeRange")
        }
    }
}
