/*
 * Opens the HTTP requests pill list under the entity GUID, using two path segments and two query
 * values.
 */
package com.newrelic.feature.mobile.navigation

import androidx.navigation.NavController
import com.newrelic.core.ext.safeNavigate
import app.routes.HttpRequestsPillRoute

internal class HttpRequestsListNavigation(
    private val navController: NavController,
    private val entityGuid: String
) : (String, String, String?, String) -> Unit {

    override fun invoke(id: String, route: String, time: String?, timeUnit: String) {
        // The third argument, named time, fills sortBy and may be null, which the template writes
        // as null. For example, i, r, null and u give G/R/i/r?sortBy=null&time=u.
        val navigationRoute =
            "$entityGuid/${HttpRequestsPillRoute.INSTANCE.route}/${id}/${route}?sortBy=${time}&time=${timeUnit}"
        navController.safeNavigate(navigationRoute)
    }
}
