/*
 * Opens log detail with the first argument as the path segment and the second as the time query
 * value, neither encoded.
 */
package com.newrelic.rpm.compose.navigation

import androidx.navigation.NavHostController
import com.newrelic.core.ext.safeNavigate

internal class InvocationDetailNavigateToLogDetail(
    val navController: NavHostController
) : (String, String) -> Unit {
    override fun invoke(logLineId: String, whereClause: String) {
        navController.safeNavigate("log_detail_route/$logLineId?time=$whereClause")
    }
}
