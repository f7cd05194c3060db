/*
 * Navigates to the dashboard list search screen with the filter string and filter count taken from
 * a (filters, count) pair.
 */
package com.newrelic.rpm.compose.navigation

import android.net.Uri
import androidx.navigation.NavHostController
import com.newrelic.core.ext.safeNavigate

internal class CompositeNavHostBlock29(
    val navController: NavHostController,
) : (Pair<String, Int>) -> Unit {
    override fun invoke(
        result: Pair<String, Int>
    ) {
        // Only the filter text is URL-encoded, since the Int needs none; ("a=b", 2) gives
        // appliedFilters=a%3Db&filterCount=2.
        val encodedFilters =
            Uri.encode(result.first)
        val count = result.second
        val route =
            "nrp_dashboard_list_search_destination?appliedFilters=$encodedFilters&filterCount=$count"
        navController.safeNavigate(route)
    }
}
