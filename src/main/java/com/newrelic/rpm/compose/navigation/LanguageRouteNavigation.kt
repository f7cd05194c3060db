/*
 * Opens entity detail for a chosen language, passing explorer as the entity name and the language
 * id in the entity type slot.
 */
package com.newrelic.rpm.compose.navigation

import androidx.navigation.NavHostController

internal class LanguageRouteNavigation(private val navController: NavHostController) :
    Function2<String, String, Unit> {
    override fun invoke(entityGuid: String, languageId: String) {
        EntityDetailNavigation.navigateToEntityDetail(
            navController = navController,
            entityName = "explorer",
            entityGuid = entityGuid,
            entityType = languageId
        )
    }
}
