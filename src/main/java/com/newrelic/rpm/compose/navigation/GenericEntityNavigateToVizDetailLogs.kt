/*
 * Joins an account id, entity guid, alert state id and time into one viz detail logs route and
 * opens it with the safeNavigate extension on the held NavHostController.
 */
package com.newrelic.rpm.compose.navigation

import androidx.navigation.NavHostController
import com.newrelic.core.ext.safeNavigate

internal class GenericEntityNavigateToVizDetailLogs(
    private val navController: NavHostController
) : (String, String, String, String) -> Unit {

    /**
     * Argument order maps straight to path order, e.g. a, g, s, t gives
     * generic_viz_detail_logs_route/a/g/s?time=t.
     */
    override operator fun invoke(
        accountId: String,
        entityGuid: String,
        alertStateId: String,
        time: String,
    ) {
        navController.safeNavigate(
            "$ROUTE/$accountId/$entityGuid/$alertStateId?time=${time}"
        )
    }

    companion object {
        /**
         * Private, so other code cannot refer to this prefix.
         */
        private const val ROUTE = "generic_viz_detail_logs_route"
    }
}
