/*
 * Builds a visualization-detail route from a viz id, an entity guid and a time range, then
 * navigates to it with the held controller.
 */
package com.newrelic.rpm.compose.navigation

import android.net.Uri
import androidx.navigation.NavHostController
import com.newrelic.core.ext.safeNavigate
import kotlin.jvm.functions.Function3

internal class EntityDetailGraphs71(
    private val navController: NavHostController
) : Function3<String, String, String, Unit> {
    /**
     * Uri.encode keeps the guid in one path segment, and type, config and filter go out empty.
     */
    override fun invoke(vizId: String, entityGuid: String, timeRange: String) {
        "generic_viz_detail_route/$vizId/${Uri.encode(entityGuid)}?time=$timeRange&type=&config=&filter="
            .run { navController.safeNavigate(this) }
    }

}
