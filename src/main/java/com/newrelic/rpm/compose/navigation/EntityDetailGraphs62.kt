/*
 * Opens the workload all-entities screen under the explorer prefix; only the domain is
 * URI-encoded, so a slash or space in it stays inside one path segment.
 */
package com.newrelic.rpm.compose.navigation

import android.net.Uri
import androidx.navigation.NavHostController
import com.newrelic.core.ext.safeNavigate

class EntityDetailGraphs62(private val navController: NavHostController) : (String, String) -> Unit {
    override fun invoke(entityGuid: String, domain: String) {
        navController.safeNavigate(
            "explorer/workload_all_entities_route/$entityGuid/${Uri.encode(domain)}"
        )
    }

}
