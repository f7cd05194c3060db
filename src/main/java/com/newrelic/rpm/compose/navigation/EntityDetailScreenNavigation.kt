/*
 * Opens entity detail for a guid and type, always passing explorer as the entity name to
 * EntityDetailNavigation.
 */
package com.newrelic.rpm.compose.navigation

import androidx.navigation.NavHostController

internal class EntityDetailScreenNavigation(
    private val navController: NavHostController
) : Function2<String, String, Unit> {
    override fun invoke(entityGuid: String, entityType: String) {
        EntityDetailNavigation.navigateToEntityDetail(navController, "explorer", entityGuid, entityType)
    }
}
