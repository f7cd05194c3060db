/*
 * Used as a callback that takes tab names, it chooses between opening a single tab and opening an
 * entity list for the stored GUID. The choice depends on how many tabs it receives.
 */
package com.newrelic.rpm.compose.navigation

import androidx.navigation.NavHostController
import app.entitydetail.ViewNavigator as EntityRoutes

internal class NrNavHostEntityDetailGraphs90(
    private val navController: NavHostController,
    private val entityGuid: String,
) : (String, List<String>, String, String) -> Unit {
    override fun invoke(
        previousScreenTitle: String,
        tabs: List<String>,
        route: String,
        param: String,
    ) {
        // Only a list of exactly one tab goes to that tab directly; an empty list and a list of
        // several tabs both take the list path, so tabs[0] is never read from an empty list.
        if (tabs.size == 1) {
            EntityRoutes.navigateToTab(navController, previousScreenTitle, entityGuid, tabs[0], route, param)
        } else {
            EntityRoutes.navigateToEntities(navController, entityGuid, tabs, param)
        }
    }
}
