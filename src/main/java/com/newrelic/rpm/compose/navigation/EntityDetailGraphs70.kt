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
internal class EntityDetailGraphs70(private val navController: NavHostController, private val entityGuid: String) : Function3<String, String, String, Unit> {

    /**
     * Parameters: 0 = selected tab name ("Issues", "JS errors", etc.)
     *             1 = id appended to the tab route
     *             2 = timeRange
     */

    override fun invoke(p0: String, p1: String, p2: String) {
        // Matching is exact and case-sensitive, and any other label does nothing. For example,
        // ("Tags", "x", "1h") gives "<entityGuid>/<TagsRoute.tags.route>/x?time=1h". p1 and p2 are
        // inserted as given.
        when (p0) {
            "Issues" -> navController.safeNavigate("$entityGuid/${IssuesRoute.issues.route}/${p1}?time=$p2")
            "JS errors" -> navController.safeNavigate("$entityGuid/${JsErrorsRoute.jsErrors.route}/${p1}?time=$p2")
            "Ajax" -> navController.safeNavigate("$entityGuid/${AjaxRequestsRoute.ajaxRequests.route}/${p1}?time=$p2")
            "Tags" -> navController.safeNavigate("$entityGuid/${TagsRoute.tags.route}/${p1}?time=$p2")
            "Teams" -> navController.safeNavigate("$entityGuid/${TeamsRoute.teams.route}/${p1}?time=$p2")
            "Page views" -> navController.safeNavigate("$entityGuid/${PageViewsRoute.pageViews.route}/${p1}?time=$p2")
            "Metrics Explorer" -> navController.safeNavigate("$entityGuid/${MetricsExplorerRoute.metricsExplorer.route}/${p1}?time=$p2")
        }
    }
}
