/*
 * Sends an entity click either to one tab or to a list of entities, depending on how many entries
 * the tabs list holds.
 */
package com.newrelic.rpm.compose.navigation

import androidx.navigation.NavHostController
import app.entitydetail.ViewNavigator

internal class EntityRouteNavigation(
    private val navController: NavHostController,
    private val entityGuid: String
) : Function4<String, List<String>, String, String, Unit> {
    /**
     * The entityGuid parameter is passed on as entityName, while the guid given at construction is
     * the entityGuid in both branches.
     */
    override fun invoke(entityGuid: String, tabs: List<String>, tabName: String, time: String) {
        // With exactly one entry, that entry becomes the entity type for navigateToTab; an empty
        // list or several entries go to navigateToEntities along with the whole list.
        if (tabs.size == 1) {
            ViewNavigator.navigateToTab(
                navController = navController,
                entityName = entityGuid,
                entityGuid = this.entityGuid,
                entityType = tabs[0],
                tabName = tabName,
                time = time
            )
        } else {
            ViewNavigator.navigateToEntities(
                navController = navController,
                entityGuid = this.entityGuid,
                tabList = tabs,
                time = time
            )
        }
    }
}
