package com.newrelic.rpm.compose.navigation

import androidx.navigation.NavHostController
import com.newrelic.core.ext.safeNavigate

/**
 * Opens a log entry's detail from the chart's logs list, by its id and time (the log detail route).
 */
internal class NavigateToLogDetail(private val navController: NavHostController) : (String, String) -> Unit {
    override fun invoke(guid: String, time: String) {
        navController.safeNavigate("log_detail_route/$guid?time=$time")
    }
}
