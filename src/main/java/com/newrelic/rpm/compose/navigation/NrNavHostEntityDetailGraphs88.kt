/*
 * Used as a two-string callback, it forwards the controller, the stored entity GUID and the two
 * received strings by position into navigateToEntityDetail. The remaining parameters keep their
 * defaults.
 */
package com.newrelic.rpm.compose.navigation

import androidx.navigation.NavHostController

internal class NrNavHostEntityDetailGraphs88(
    private val navController: NavHostController,
    private val entityGuid: String,
) : (String, String) -> Unit {
    override fun invoke(
        domain: String,
        type: String,
    ) {
        EntityDetailNavigation.navigateToEntityDetail(navController, entityGuid, domain, type)
    }
}
