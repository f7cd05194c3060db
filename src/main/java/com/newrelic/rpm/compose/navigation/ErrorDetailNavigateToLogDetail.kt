/*
 * Opens log detail with the first argument as the path segment and the second as the time query
 * value, both inserted without encoding.
 */
package com.newrelic.rpm.compose.navigation

import androidx.navigation.NavHostController
import com.newrelic.core.ext.safeNavigate

internal class ErrorDetailNavigateToLogDetail(private val navController: NavHostController) : (String, String) -> Unit {
    override fun invoke(entityGuid: String, entityName: String) {
        val entityId = entityGuid
        navController.safeNavigate(
            "log_detail_route/$entityId?time=$entityName",
        )
    }
}
