/*
 * Builds the same generic viz detail route shape, but puts the third argument in time and the
 * fourth in the type query parameter.
 */
package com.newrelic.rpm.compose.navigation

import android.net.Uri
import androidx.navigation.NavHostController
import com.newrelic.core.ext.safeNavigate

/**
 * Generic viz detail navigation with a type parameter.
 */
class GenericVizDetailPathNavigationAlt(
    private val navController: NavHostController,
) : (String, String, String, String) -> Unit {
    override fun invoke(entityGuid: String, sdid: String, time: String, props: String) {
        // For example, entityGuid "g1", sdid "x/y", time "1h" and props "bar" give
        // generic_viz_detail_route/g1/x%2Fy?time=1h&type=bar&config=&filter=, because the slash in
        // sdid is encoded.
        val route = "generic_viz_detail_route/$entityGuid/${Uri.encode(sdid)}?time=$time&type=$props&config=&filter="
        navController.safeNavigate(route)
    }
}
