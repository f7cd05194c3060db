/*
 * Opens the generic visualization detail route with only the account URI-encoded. The filter name
 * becomes the time value, and type, config and filter are sent empty.
 */
package com.newrelic.rpm.compose.navigation

import android.net.Uri
import androidx.navigation.NavHostController
import com.newrelic.core.ext.safeNavigate

class EntityDetailGraphs67(private val navController: NavHostController) : (String, String, String) -> Unit {
    override fun invoke(guid: String, accountId: String, filterName: String) {
        navController.safeNavigate(
            "generic_viz_detail_route/$guid/${Uri.encode(accountId)}?time=$filterName&type=&config=&filter="
        )
    }

}
