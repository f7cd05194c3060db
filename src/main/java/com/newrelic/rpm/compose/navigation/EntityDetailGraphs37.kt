/*
 * Opens the entity detail screen for the given entity GUID and name by passing the fixed string
 * explorer to EntityDetailNavigation.navigateToEntityDetail.
 */
package com.newrelic.rpm.compose.navigation

import androidx.navigation.NavHostController

internal class EntityDetailGraphs37(private val navController: NavHostController) : (String, String) -> Unit {
    override fun invoke(entityGuid: String, entityName: String) {
        val supportedEntityTypes = EntityDetailNavigation.supportedEntityTypes
        EntityDetailNavigation.navigateToEntityDetail(navController, "explorer", entityGuid, entityName)
    }
}
