/*
 * Opens the logs screen for a visualization by building a route from the entity guid, the entity
 * type and the query, with the action identity passed in the time parameter.
 */
package com.newrelic.rpm.compose.navigation

import androidx.navigation.NavHostController
import com.newrelic.core.ext.safeNavigate

class NavigateToLogs(
    private val navController: NavHostController
) : (String, String, String, String) -> Unit {
    override fun invoke(
        entityGuid: String,
        entityType: String,
        query: String,
        actionIdentity: String
    ) {
        navController.safeNavigate(
            route = buildString {
                append("generic_viz_detail_logs_route")
                append("/")
                append(entityGuid)
                append("/")
                append(entityType)
                append("/")
                append(query)
                append("?time=")
                append(actionIdentity)
            }
        )
    }
}
