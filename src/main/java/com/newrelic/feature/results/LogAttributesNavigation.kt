/*
 * Opens the "log_attributes_route" destination through safeNavigate with no arguments or extra
 * options.
 */
package com.newrelic.feature.results

import androidx.navigation.NavHostController

import com.newrelic.core.ext.safeNavigate

class LogAttributesNavigation(private val navController: NavHostController) : () -> Unit {
    override fun invoke() =
        navController.safeNavigate("log_attributes_route")
}
