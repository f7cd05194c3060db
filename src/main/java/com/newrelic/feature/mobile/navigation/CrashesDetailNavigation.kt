/*
 * Opens one crash's detail screen by building a route under the entity GUID and passing it to
 * safeNavigate.
 */
package com.newrelic.feature.mobile.navigation

import androidx.navigation.NavController
import com.newrelic.core.ext.safeNavigate

internal class CrashesDetailNavigation(
    private val navController: NavController,
    private val entityGuid: String
):(String, String, String) -> Unit {

    override fun invoke(id: String, traceId: String, filterSet: String) {
        // For example, G, 42, t and f give G/mobile_crash_detail_route/42?traceId=t&filterSet=f,
        // with each value inserted as given.
        val route = "$entityGuid/mobile_crash_detail_route/${id}?traceId=$traceId" +
                    "&filterSet=$filterSet"
        navController.safeNavigate(route)
    }
}
