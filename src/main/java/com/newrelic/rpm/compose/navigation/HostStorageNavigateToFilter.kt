/*
 * Opens the infra filter with the fixed HOSTSTORAGE argument; both incoming strings are ignored,
 * so every call opens the same route.
 */
package com.newrelic.rpm.compose.navigation

import androidx.navigation.NavHostController
import com.newrelic.core.ext.safeNavigate

internal class HostStorageNavigateToFilter(private val navController: NavHostController): Function2<String, String, Unit> {
    override fun invoke(entityType: String, entityId: String) {
        navController.safeNavigate("infra_filter_route/HOSTSTORAGE")
    }
}
