/*
 * Navigates from a slow database query trace tap to the slow-query trace detail route under
 * basePath, with traceId and filterSet as query parameters; the databases pill screen uses it.
 */
package com.newrelic.feature.apm.entitydetail.navigation

import androidx.navigation.NavController
import com.newrelic.core.ext.safeNavigate

class ApmPillDetailSlowQueryTraceRouteLambda(
    private val navController: NavController,
    private val basePath: String,
) : (String, String, String) -> Unit {
    override operator fun invoke(
        entityId: String,
        traceId: String,
        filterSet: String,
    ) {
        navController.safeNavigate(
            "$basePath/apm_slow_query_trace_detail_route/$entityId?traceId=$traceId&filterSet=$filterSet",
        )
    }
}
