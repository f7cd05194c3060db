/*
 * Opens entity detail for the given entity type and GUID, always in "explorer" mode, by delegating
 * to EntityDetailNavigation.navigateToEntityDetail.
 */
package com.newrelic.rpm.compose.navigation

import androidx.navigation.NavHostController

internal class NrNavHostKtEntityDetailGraphs47(private val navController: NavHostController) : Function2<String, String, Unit> {
    override fun invoke(entityType: String, entityGuid: String) {
        EntityDetailNavigation.navigateToEntityDetail(navController, "explorer", entityType, entityGuid)
    }
}
