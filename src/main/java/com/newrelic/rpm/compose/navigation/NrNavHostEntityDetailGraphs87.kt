/*
 * Used as a string callback, it opens query results for the stored entity GUID, passing the
 * received string as the second argument and an empty third one.
 */
package com.newrelic.rpm.compose.navigation

import androidx.navigation.NavHostController
import com.newrelic.core.ext.safeNavigate
import com.newrelic.feature.results.QueryResultsDestination

internal class NrNavHostEntityDetailGraphs87(
    private val navController: NavHostController,
    private val entityGuid: String,
) : (String) -> Unit {
    override fun invoke(event: String) {
        navController.safeNavigate(QueryResultsDestination.getRoute(entityGuid, event, ""))
    }
}
