/*
 * Detail-info callback that opens query results for a given queryId. It always uses the entityGuid
 * fixed at construction and passes an empty string as the third getRoute argument.
 */
package com.newrelic.rpm.compose.navigation

import androidx.navigation.NavHostController
import com.newrelic.core.ext.safeNavigate
import com.newrelic.feature.results.QueryResultsDestination

class EntityDetailGraphs68_2_1(private val navController: NavHostController, private val entityGuid: String) : (String) -> Unit {
    override fun invoke(queryId: String) {
        navController.safeNavigate(
            QueryResultsDestination.getRoute(
                entityGuid,
                queryId,
                ""
            )
        )
    }

}
