package com.newrelic.rpm.compose.navigation

import androidx.navigation.NavHostController

/**
 * Opens entity detail from the explorer, with the fixed name "explorer".
 */
internal class ExplorerNavigation(private val navController: NavHostController) :
    Function2<String, String, Unit> {
    override fun invoke(entityGuid: String, entityName: String) {
        // Arguments are positional, so they bind by the callee's parameter order; reordering that
        // signature silently swaps their meaning.
        EntityDetailNavigation.navigateToEntityDetail(
            navController, "explorer",
            entityGuid, entityName
        )
    }
}
