package com.newrelic.rpm.compose.navigation

import androidx.navigation.NavHostController

class EntityDetailGraphs63_2(private val navController: NavHostController) : (String, String) -> Unit {
    /**
     * Entity detail from workload entities, always under the explorer route prefix, at the list's
     * time.
     */
    override fun invoke(entityGuid: String, time: String) {
        EntityDetailNavigation.navigateToEntityDetail(navController, "explorer", entityGuid, time)
    }

}
