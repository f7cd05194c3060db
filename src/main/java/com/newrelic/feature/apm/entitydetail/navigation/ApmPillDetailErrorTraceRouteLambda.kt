/*
 * Navigates from an error trace tap to the APM trace detail route under basePath, carrying traceId
 * and filterSet as query parameters.
 */
package com.newrelic.feature.apm.entitydetail.navigation

import androidx.navigation.NavController
import com.newrelic.core.ext.safeNavigate

class ApmPillDetailErrorTraceRouteLambda(
    private val navController: NavController,
    private val basePath: String,
) : (String, String, String) -> Unit {
    override operator fun invoke(
        entityId: String,
        traceId: String,
        filterSet: String,
    ) {
        navController.safeNavigate("$basePath/apm_trace_detail_route/$entityId?traceId=$traceId&filterSet=$filterSet")
    }
}
