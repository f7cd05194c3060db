package com.newrelic.rpm.compose.navigation

import androidx.navigation.NavHostController

/**
 * Opens entity detail from the explorer, with the fixed name "explorer".
 */
internal class ExplorerNavigation(private val navController: NavHostController) :
    Function2<String, String, Unit> {
    override fun invoke(entityGuid: String, entityName: String) {
        // The list hands over its screen name, not a time, so the detail opens at its default time
        // and the name goes along as the screen it came from.
        EntityDetailNavigation.navigateToEntityDetail(
            navController, "explorer",
            entityGuid, "", fromScreen = entityName
        )
    }
}
