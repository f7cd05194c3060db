package com.newrelic.rpm.compose.navigation

import androidx.navigation.NavHostController

/**
 * Opens the entity detail screen in "explorer" mode for the given GUID and time.
 */
internal class NrNavHostKtEntityDetailGraphs52(private val navController: NavHostController) : Function2<String, String, Unit> {
    override fun invoke(entityGuid: String, time: String) {
        // The screen mode is fixed, not taken from the caller.
        EntityDetailNavigation.navigateToEntityDetail(navController, "explorer", entityGuid, time)
    }
}
