/*
 * Opens a log entry's detail with id as a raw path segment and time as the query value, for
 * example log_detail_route/42?time=t.
 */
package com.newrelic.feature.apm.entitydetail.navigation

import androidx.navigation.NavController
import com.newrelic.core.ext.safeNavigate

class LogDetailNavigator(
    private val navController: NavController,
) : (String, String) -> Unit {
    override fun invoke(id: String, time: String) {
        navController.safeNavigate("log_detail_route/${id}?time=${time}")
    }
}
