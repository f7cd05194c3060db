package com.newrelic.rpm.compose.navigation

import androidx.navigation.NavHostController

class EntityDetailGraphs63_2(private val navController: NavHostController) : (String, String) -> Unit {
    /**
     * Tab navigation from workload entities, always under the explorer route prefix.
     */
    override fun invoke(entityGuid: String, domain: String) {
        AdministrationContent.navigateToEntity(navController, "explorer", entityGuid, domain)
    }

}
