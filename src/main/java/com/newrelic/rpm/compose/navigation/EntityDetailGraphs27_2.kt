/*
 * Forwards an app package and query to EntityDetailNavigation.navigateToEntity, always with the
 * fixed source label "explorer".
 */
package com.newrelic.rpm.compose.navigation

import androidx.navigation.NavHostController

internal class EntityDetailGraphs27_2(
    private val navController: NavHostController
) : Function2<String, String, Unit> {

    override fun invoke(appPackage: String, query: String) {
        EntityDetailNavigation.navigateToEntity(navController, "explorer", appPackage, query)
    }
}
