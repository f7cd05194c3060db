/*
 * Forwards a dashboard guid and name to navigateToDashboardDetail, together with the
 * includeDetails flag fixed at construction. The Teams pill builds it.
 */
package com.newrelic.feature.apm.entitydetail.navigation

import androidx.navigation.NavController
import com.newrelic.core.ext.navigateToDashboardDetail

class DashboardDetailNavigator(
    private val navController: NavController,
    private val includeDetails: Boolean,
) : (String, String) -> Unit {
    override fun invoke(guid: String, name: String) {
        navController.navigateToDashboardDetail(guid, name, includeDetails)
    }
}
