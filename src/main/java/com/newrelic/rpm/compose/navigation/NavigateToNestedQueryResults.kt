/*
 * Opens query results for a dashboard widget by asking QueryResultsDestination for a route tagged
 * with the "dashboards" source key.
 */
package com.newrelic.rpm.compose.navigation

import androidx.navigation.NavHostController
import com.newrelic.core.ext.safeNavigate
import com.newrelic.feature.results.QueryResultsDestination

class NavigateToNestedQueryResults(
    private val navController: NavHostController
) : (String, String?) -> Unit {
    override fun invoke(query: String, widgetIdentity: String?) {
        navController.safeNavigate(
            QueryResultsDestination.getRoute(
                sourceKey = "dashboards",
                query = query,
                widgetIdentity = widgetIdentity ?: ""
            )
        )
    }
}
