/*
 * Builds "log_detail_route/{log}?time={time}" from both values exactly as given, for example
 * ("abc", "123") gives "log_detail_route/abc?time=123".
 */
package com.newrelic.feature.results

import androidx.navigation.NavHostController

import com.newrelic.core.ext.safeNavigate

class LogDetailNavigation(private val navController: NavHostController) : (String, String) -> Unit {
    override fun invoke(jsonEncodedLog: String, timeJson: String) =
        navController.safeNavigate("log_detail_route/$jsonEncodedLog?time=$timeJson")
}
