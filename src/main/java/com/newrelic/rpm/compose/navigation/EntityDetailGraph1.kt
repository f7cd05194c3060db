/*
 * Opens the log detail route for an entity guid and a time, as a function object that fits any
 * two-String callback.
 */
package com.newrelic.rpm.compose.navigation

import androidx.navigation.NavHostController
import com.newrelic.core.ext.safeNavigate

internal class EntityDetailGraph1(
    private val navController: NavHostController
) : (String, String) -> Unit {

    public override fun invoke(entityGuid: String, time: String) {
        // Values go in unencoded, so guid G and time T give log_detail_route/G?time=T.
        navController.safeNavigate("$ROUTE/$entityGuid?time=${time}")
    }

    companion object {
        private const val ROUTE = "log_detail_route"
    }
}
