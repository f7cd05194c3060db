/*
 * Used as a two-string callback, it navigates to the APM filter route with the title and the type
 * as consecutive path segments.
 */
package com.newrelic.rpm.compose.navigation

import androidx.navigation.NavHostController
import com.newrelic.core.ext.safeNavigate

private class NrNavHostNavigateToApmFilters(
    private val navController: NavHostController,
) : (String, String) -> Unit {
    override fun invoke(
        filterTitle: String,
        filterType: String,
    ) {
        // Both values are put into the route unchanged, so a slash inside either one adds extra
        // path segments.
        navController.safeNavigate("apm_filter_route/$filterTitle/$filterType")
    }
}
