/*
 * Opens dashboard detail for an account and user detail name, passing the showDetail flag fixed at
 * construction and the label "Entity Detail Screen" to navigateToDashboardDetail.
 */
package com.newrelic.rpm.compose.navigation

import androidx.navigation.NavHostController
import com.newrelic.core.ext.navigateToDashboardDetail

internal class EntityDetailGraphs27_3(
    private val navController: NavHostController,
    private val showDetail: Boolean
) : Function2<String, String, Unit> {

    override fun invoke(accountId: String, userDetailName: String) {
        navController.navigateToDashboardDetail(
            accountId,
            userDetailName,
            showDetail,
            "Entity Detail Screen"
        )
    }
}
