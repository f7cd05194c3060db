package com.newrelic.rpm.compose.navigation

import androidx.navigation.NavHostController
import app.entitydetail.ViewNavigator

class EntityDetailGraphs69(private val navController: NavHostController, private val sourceRoute: String) : (String, Any, String, String) -> Unit {
    /**
     * The APM detail's Teams entry: teams holds the guids of the entity's teams, which open as its
     * owning teams under sourceRoute; the entry's name and the entity name are not used.
     */
    override fun invoke(tab: String, teams: Any, entityName: String, time: String) {
        ViewNavigator.navigateToEntities(navController, sourceRoute, teams as List<String>, time)
    }

}
