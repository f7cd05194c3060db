/*
 * Opens a transaction trace detail under baseRoute with id and name as raw path segments, for
 * example baseRoute/apm_transaction_trace_detail_route/5/checkout.
 */
package com.newrelic.feature.apm.entitydetail.navigation

import androidx.navigation.NavController
import com.newrelic.core.ext.safeNavigate

class ApmTransactionTraceNavigator(
    private val navController: NavController,
    private val baseRoute: String,
) : (String, String, String) -> Unit {
    override fun invoke(id: String, name: String, time: String) {
        val route = "$baseRoute/apm_transaction_trace_detail_route/${id}/${name}"
        navController.safeNavigate(route)
    }
}
