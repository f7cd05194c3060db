/*
 * Callback that opens entity detail for a given guid and type, tagged with the source "explorer";
 * the issue detail graph uses it as onNavigate.
 */
package com.newrelic.rpm.compose.navigation

import androidx.navigation.NavHostController

/**
 * Opens entity detail with the "explorer" source.
 */
class ExplorerLinkNavigation(
    private val navController: NavHostController,
) : (String, String) -> Unit {
    override fun invoke(entityGuid: String, entityType: String) {
        // The route itself is built by EntityDetailNavigation.navigateToEntityDetail.
        EntityDetailNavigation.navigateToEntityDetail(navController, "explorer", entityGuid, entityType)
    }
}
