/*
 * Opens the detail screen of one HTTP error through http_error_detail_route under the entity GUID.
 */
package com.newrelic.feature.mobile.navigation

import androidx.navigation.NavController
import com.newrelic.core.ext.safeNavigate

internal class HttpErrorDetailNavigation(
    private val navController: NavController,
    private val entityGuid: String
):(String, String, String) -> Unit {

    override fun invoke(id: String, traceId: String, filterSet: String) {
        // For example, G, 5, t and f give G/http_error_detail_route/5?traceId=t&filterSet=f, with
        // each value inserted as given.
        val route = "$entityGuid/http_error_detail_route/${id}?traceId=$traceId" +
                "&filterSet=$filterSet"
        navController.safeNavigate(route)
    }
}
