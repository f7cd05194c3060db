/*
 * Opens an entity tab through ViewNavigator.navigateToTab for the entityGuid fixed at
 * construction; the caller's domain, tab route, account and alerts guid pass through unchanged.
 */
package com.newrelic.rpm.compose.navigation

import androidx.navigation.NavHostController
import app.entitydetail.ViewNavigator

class EntityDetailGraphs65(private val navController: NavHostController, private val entityGuid: String) : (String, String, String, String) -> Unit {
    override fun invoke(domain: String, entityTabsRoute: String, accountId: String, alertsEntityGuid: String) {
        ViewNavigator.navigateToTab(navController, domain, entityGuid, entityTabsRoute, accountId, alertsEntityGuid)
    }

}
