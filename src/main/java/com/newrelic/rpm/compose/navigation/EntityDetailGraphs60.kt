/*
 * Callback taking (accountId, entityId) that opens dashboard detail through
 * navigateToDashboardDetail, passing both strings by position along with the replaceStack flag
 * fixed at construction.
 */
package com.newrelic.rpm.compose.navigation

import androidx.navigation.NavHostController
import com.newrelic.core.ext.navigateToDashboardDetail

class EntityDetailGraphs60(
    private val navController: NavHostController,
    private val replaceStack: Boolean
) : (String, String) -> Unit {
    override fun invoke(accountId: String, entityId: String) {
        navController.navigateToDashboardDetail(accountId, entityId, replaceStack)
    }

}
