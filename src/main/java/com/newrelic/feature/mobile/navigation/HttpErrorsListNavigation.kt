/*
 * Opens the HTTP errors pill list for a cube and a time unit, and carries the sort order and the
 * time as query values.
 */
package com.newrelic.feature.mobile.navigation

import androidx.navigation.NavController
import app.routes.HttpErrorsPillRoute
import com.newrelic.core.ext.safeNavigate

internal class HttpErrorsListNavigation(
    private val navController: NavController,
    private val entityGuid: String
): (String, String, String?, String) -> Unit {

    override fun invoke(
        cubeName: String,
        timeUnit: String,
        sortBy: String?,
        time1: String,
    ) {
        // A null sortBy becomes the text null in the string template, so the route then carries
        // sortBy=null.
        val navigationRoute =
            "$entityGuid/${HttpErrorsPillRoute.INSTANCE.route}/${cubeName}/${timeUnit}" +
                    "?sortBy=${sortBy}&time=${time1}"
        navController.safeNavigate(navigationRoute)
    }
}
