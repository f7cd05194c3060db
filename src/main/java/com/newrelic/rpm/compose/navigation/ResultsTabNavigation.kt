/*
 * Maps one of four tab names to a monitor entity detail route and navigates to <baseRoute>/<tab
 * route>/<id>?time=<props>.
 */
package com.newrelic.rpm.compose.navigation

import androidx.navigation.NavHostController
import com.newrelic.core.ext.safeNavigate
import monitor.entity.detail.FailuresRoute
import monitor.entity.detail.ResultsRoute
import monitor.entity.detail.TagsRoute
import monitor.entity.detail.TeamsRoute

/**
 * Maps an entity-detail tab name to its route and navigates there.
 * Unknown tab names are ignored.
 */
class ResultsTabNavigation(
    private val navController: NavHostController,
    private val baseRoute: String,
) : (String, String, String) -> Unit {
    override fun invoke(tabName: String, id: String, props: String) {
        // Matching is exact and case-sensitive, so "results" or "Alerts" matches no branch and
        // causes no navigation. For example, tab "Tags", id "g1" and props "1h" navigate to
        // baseRoute/<TagsRoute route>/g1?time=1h. Both id and props are inserted without encoding.
        when (tabName) {
            "Results" -> navController.safeNavigate(
                "$baseRoute/${ResultsRoute.INSTANCE.route}/$id?time=$props",
            )
            "Tags" -> navController.safeNavigate(
                "$baseRoute/${TagsRoute.INSTANCE.route}/$id?time=$props",
            )
            "Teams" -> navController.safeNavigate(
                "$baseRoute/${TeamsRoute.INSTANCE.route}/$id?time=$props",
            )
            "Failures" -> navController.safeNavigate(
                "$baseRoute/${FailuresRoute.INSTANCE.route}/$id?time=$props",
            )
        }
    }
}
