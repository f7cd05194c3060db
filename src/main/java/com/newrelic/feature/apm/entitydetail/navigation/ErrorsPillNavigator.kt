/*
 * Builds a route from baseRoute, the ERRORS pill routeName, id and name as path segments and time
 * as the query value.
 */
package com.newrelic.feature.apm.entitydetail.navigation

import androidx.navigation.NavController
import app.entitydetail.PillErrorsDetail
import com.newrelic.core.ext.safeNavigate

/**
 * Navigates to the APM entity detail Errors pill section.
 */
class ErrorsPillNavigator(
    private val navController: NavController,
    private val baseRoute: String,
) : (String, String, String) -> Unit {
    /**
     * No part is encoded: id 9, name e and time t give baseRoute/<routeName>/9/e?time=t.
     */
    override fun invoke(id: String, name: String, time: String) {
        val route = "$baseRoute/${PillErrorsDetail.ERRORS.routeName}/${id}/${name}?time=${time}"
        navController.safeNavigate(route)
    }
}
