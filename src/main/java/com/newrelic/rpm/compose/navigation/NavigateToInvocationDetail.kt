/*
 * Builds an invocation detail route from an entity guid, an invocation id and a query, then
 * navigates there through safeNavigate on the given NavHostController.
 */
package com.newrelic.rpm.compose.navigation

import androidx.navigation.NavHostController
import com.newrelic.core.ext.safeNavigate

internal class NavigateToInvocationDetail(
    val navController: NavHostController
) : (String, String, String) -> Unit {
    override fun invoke(entityGuid: String, invocationId: String, query: String) {
        // ("g","i","q") gives "invocation_detail_route/g/i?time=q". The query is not encoded.
        val route = "invocation_detail_route/$entityGuid/$invocationId?time=$query"
        navController.safeNavigate(route)
    }
}
