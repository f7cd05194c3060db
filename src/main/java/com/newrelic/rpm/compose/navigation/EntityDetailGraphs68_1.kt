/*
 * Generic visualization detail navigation that also fills the type query value from generalConfig.
 * Only accountId is URI-encoded, while guid, filterName and generalConfig are inserted as given.
 */
package com.newrelic.rpm.compose.navigation

import android.net.Uri
import androidx.navigation.NavHostController
import com.newrelic.core.ext.safeNavigate

class EntityDetailGraphs68_1(private val navController: NavHostController) : (String, String, String, String) -> Unit {
    override fun invoke(guid: String, accountId: String, filterName: String, generalConfig: String) {
        navController.safeNavigate(
            "generic_viz_detail_route/$guid/${Uri.encode(accountId)}?time=$filterName&type=$generalConfig&config=&filter="
        )
    }

}
