/*
 * Turns five filter strings into an entity_list_filter_route query and navigates to it, as a
 * five-argument callback over the held navController.
 */
package com.newrelic.rpm.compose.navigation

import androidx.navigation.NavHostController
import com.newrelic.core.ext.safeNavigate

internal class CompositeNavHostBlock28(
    val navController: NavHostController,
) : (
    String,
    String,
    String,
    String,
    String,
) -> Unit {
    override fun invoke(
        domain: String,
        type: String,
        header: String,
        subHeader: String,
        filters: String,
    ) {
        // Values are inserted verbatim, e.g. domain "APM", type "APP" gives
        // entity_list_filter_route?domain=APM&type=APP&querySourceHeader=…; a value holding & or =
        // would be read as extra query parts.
        val params =
            listOf(
                "domain=$domain",
                "type=$type",
                "querySourceHeader=$header",
                "querySourceHeaderFeature=$subHeader",
                "appliedFilters=$filters",
            )
        val queryString =
            if (params.isNotEmpty()) {
                "entity_list_filter_route?${params.joinToString("&")}"
            } else {
                "entity_list_filter_route"
            }
        navController.safeNavigate(queryString)
    }
}
