/*
 * Opens the detail screen of one handled exception through hex_detail_route under the entity GUID.
 */
package com.newrelic.feature.mobile.navigation

import androidx.navigation.NavController
import com.newrelic.core.ext.safeNavigate

internal class HandledExceptionsDetailNavigation(
    private val navController: NavController,
    private val entityGuid: String
):(String, String, String) -> Unit {

    override fun invoke(id: String, traceId: String, filterSet: String) {
        // For example, G, 7, t and f give G/hex_detail_route/7?traceId=t&filterSet=f, and no value
        // is encoded.
        val route = "$entityGuid/hex_detail_route/${id}?traceId=$traceId" +
                "&filterSet=$filterSet"
        navController.safeNavigate(route)
    }
}
