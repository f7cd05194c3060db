/*
 * Opens the External Services pill section under baseRoute. EntityDetailScreenContent hands it to
 * that pill's all-services link.
 */
package com.newrelic.feature.apm.entitydetail.navigation

import androidx.navigation.NavController
import app.entitydetail.PillExternalServicesDetail
import com.newrelic.core.ext.safeNavigate

class ExternalServicesPillNavigator(
    private val navController: NavController,
    private val baseRoute: String,
) : (String, String, String) -> Unit {
    /**
     * id and name become path segments and time becomes the query value, none of them encoded.
     */
    override fun invoke(id: String, name: String, time: String) {
        val route = "$baseRoute/${PillExternalServicesDetail.EXTERNAL_SERVICES.routeName}/${id}/${name}?time=${time}"
        navController.safeNavigate(route)
    }
}
