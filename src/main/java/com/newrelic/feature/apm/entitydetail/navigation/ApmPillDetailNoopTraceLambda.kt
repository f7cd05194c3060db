/*
 * Trace callback for screens with no trace destination: it accepts the three trace arguments and
 * navigates nowhere.
 */
package com.newrelic.feature.apm.entitydetail.navigation

object ApmPillDetailNoopTraceLambda : (String, String, String) -> Unit {
    override operator fun invoke(
        entityId: String,
        traceId: String,
        filterSet: String,
    ) {
        // Intentionally does nothing.
    }
}
