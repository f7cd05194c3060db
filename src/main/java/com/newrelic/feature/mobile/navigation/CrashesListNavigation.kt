/*
 * Opens the crashes pill list for a cube and a time window, building the route under the entity
 * GUID.
 */
package com.newrelic.feature.mobile.navigation

import androidx.navigation.NavController
import app.routes.CrashesPillRoute
import com.newrelic.core.ext.safeNavigate

internal class CrashesListNavigation(
    private val navController: NavController,
    private val entityGuid: String
):(String, String, String) -> Unit {

    override fun invoke(cubeName: String, timeWindow: String, timeUnit: String) {
    // The values go in unencoded, so cube c, window w and unit u give G/R/c/w?time=u, where R is
    // the pill route string.
    val route = "$entityGuid/${CrashesPillRoute.INSTANCE.route}/${cubeName}/${timeWindow}"+
    "?time=${timeUnit}"
    navController.safeNavigate(route)
}
}
