/*
 * Builds a route from baseRoute, the TRANSACTIONS pill routeName, id and name as path segments and
 * time as the query value, then calls safeNavigate.
 */
package com.newrelic.feature.apm.entitydetail.navigation

import androidx.navigation.NavController
import app.entitydetail.PillTransactionsDetail
import com.newrelic.core.ext.safeNavigate

/**
 * Navigates to the APM entity detail Transactions pill section.
 */
class TransactionsPillNavigator(
    private val navController: NavController,
    private val baseRoute: String,
) : (String, String, String) -> Unit {
    override fun invoke(id: String, name: String, time: String) {
        // Values are inserted as given: id 2, name web and time t give
        // baseRoute/<routeName>/2/web?time=t.
        val route = "$baseRoute/${PillTransactionsDetail.TRANSACTIONS.routeName}/${id}/${name}?time=${time}"
        navController.safeNavigate(route)
    }
}
