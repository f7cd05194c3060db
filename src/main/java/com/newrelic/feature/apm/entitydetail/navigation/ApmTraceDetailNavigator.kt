/*
 * Opens the trace detail route under baseRoute for the Errors pill's trace rows. name is sent as
 * traceId, and filterSet is passed without encoding.
 */
package com.newrelic.feature.apm.entitydetail.navigation

import androidx.navigation.NavController
import com.newrelic.core.ext.safeNavigate

class ApmTraceDetailNavigator(
    private val navController: NavController,
    private val baseRoute: String,
) : (String, String, String) -> Unit {
    override fun invoke(id: String, name: String, filterSet: String) {
        val route = "$baseRoute/apm_trace_detail_route/${id}?traceId=${name}&filterSet=${filterSet}"
        navController.safeNavigate(route)
    }
}
