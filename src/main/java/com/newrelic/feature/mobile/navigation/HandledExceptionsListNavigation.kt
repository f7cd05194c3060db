/*
 * Opens the handled-exceptions pill list for a cube and a time window under the entity GUID.
 */
package com.newrelic.feature.mobile.navigation

import androidx.navigation.NavController
import app.routes.HandledExceptionsPillRoute
import com.newrelic.core.ext.safeNavigate

internal class HandledExceptionsListNavigation(
    private val navController: NavController,
    private val entityGuid: String
):(String, String, String) -> Unit {

    override fun invoke(cubeName: String, timeWindow: String, timeUnit: String) {
        // The route has the same shape as the crashes list route: cube c, window w and unit u give
        // G/R/c/w?time=u, where R is the pill route string.
        val route = "$entityGuid/${HandledExceptionsPillRoute.INSTANCE.route}/${cubeName}/${timeWindow}"+
                "?time=${timeUnit}"
        navController.safeNavigate(route)
    }
}
