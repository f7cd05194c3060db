/*
 * Hands all six visualization arguments to buildVisualizationRoute in the same order, then
 * navigates to the route it returns. The nullable values are passed through without change.
 */
package com.newrelic.rpm.compose.navigation

import routes.buildVisualizationRoute
import androidx.navigation.NavHostController
import com.newrelic.core.ext.safeNavigate

class NavigateToVisualizationRoute(
    private val navController: NavHostController
) : (Long, String, String, String?, String?, String?) -> Unit {
    override fun invoke(triggerTime: Long, guid: String, scope: String, accountId: String?, widgetJson: String?, widgetId: String?) {
        navController.safeNavigate(
            route = buildVisualizationRoute(triggerTime, guid, scope, accountId, widgetJson, widgetId)
        )
    }
}
