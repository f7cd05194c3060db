/*
 * Builds a route from baseRoute, the DATABASES pill routeName, id and name as path segments and
 * time as the query value, then calls safeNavigate.
 */
package com.newrelic.feature.apm.entitydetail.navigation

import androidx.navigation.NavController
import app.entitydetail.PillDatabasesDetail
import com.newrelic.core.ext.safeNavigate

/**
 * Navigates to the APM entity detail Databases pill section.
 */
class DatabasesPillNavigator(
    private val navController: NavController,
    private val baseRoute: String,
) : (String, String, String) -> Unit {
    /**
     * Nothing is encoded: id 3, name db and time t give baseRoute/<routeName>/3/db?time=t.
     */
    override fun invoke(id: String, name: String, time: String) {
        val route = "$baseRoute/${PillDatabasesDetail.DATABASES.routeName}/${id}/${name}?time=${time}"
        navController.safeNavigate(route)
    }
}
