/*
 * Navigates to an error detail route built from four strings.
 */
package com.newrelic.rpm.compose.navigation

import android.net.Uri
import androidx.navigation.NavHostController
import com.newrelic.core.ext.safeNavigate

internal class NavigateToErrorDetail(
    val navController: NavHostController
) : (String, String, String, String) -> Unit {
    override fun invoke(entityGuid: String, timeFilter: String, query: String, filters: String) {
        // Only the query goes through Uri.encode, so "a b" becomes a%20b; the guid and time filter
        // go into the path as given, and filters fills the time query.
        val route = "error_detail_route/$entityGuid/$timeFilter/${Uri.encode(query)}?time=$filters"
        navController.safeNavigate(route)
    }
}
