/*
 * Opens the alerts query results screen for an NRQL string, with the fixed query kind "nrql" and
 * the text as descriptor.
 */
package com.newrelic.rpm.compose.navigation

import androidx.navigation.NavHostController
import com.newrelic.core.ext.safeNavigate
import com.newrelic.feature.results.QueryResultsDestination

internal class NrNavHostKt_NrNavHost_1_26_6(
    private val navController: NavHostController
) : Function2<String?, String?, Unit?> {
    /**
     * A null nrqlQuery becomes an empty descriptor, so navigation still goes ahead.
     */
    override fun invoke(res: String?, nrqlQuery: String?) {
        // res is not used for navigation
        navController.safeNavigate(
            QueryResultsDestination.getRoute(
                parentDestination = "alerts",
                query = "nrql",
                descriptor = nrqlQuery ?: ""
            )
        )
    }
}
