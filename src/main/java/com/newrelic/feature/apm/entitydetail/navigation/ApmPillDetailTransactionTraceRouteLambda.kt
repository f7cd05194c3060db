/*
 * Navigates from a transaction trace tap to the transaction trace detail route under basePath,
 * with entityId and filterSet as path segments.
 */
package com.newrelic.feature.apm.entitydetail.navigation

import androidx.navigation.NavController
import com.newrelic.core.ext.safeNavigate

class ApmPillDetailTransactionTraceRouteLambda(
    private val navController: NavController,
    private val basePath: String,
) : (String, String, String) -> Unit {
    /**
     * The parameters are ordered entityId, filterSet, traceId, so callers must pass the filter set
     * second.
     */
    override operator fun invoke(
        entityId: String,
        filterSet: String,
        traceId: String,
    ) {
        navController.safeNavigate("$basePath/apm_transaction_trace_detail_route/$entityId/$filterSet")
    }
}
