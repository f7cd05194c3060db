/*
 * Opens the infra filter with the fixed HOSTNETWORK argument; both incoming strings are ignored,
 * so every call opens the same route.
 */
package com.newrelic.rpm.compose.navigation

import androidx.navigation.NavHostController
import com.newrelic.core.ext.safeNavigate

internal class HostNetworkNavigateToFilter(private val navController: NavHostController) : (String, String) -> Unit {
    override fun invoke(first: String, second: String) {
        navController.safeNavigate("infra_filter_route/HOSTNETWORK")
    }
}
