/*
 * Builds the generic visualization detail route from three path segments and a time parameter. For
 * example, x, y, z and 1h navigate to generic_viz_detail_route/x/y/z?time=1h.
 */
package com.newrelic.rpm.compose.navigation

import androidx.navigation.NavHostController
import com.newrelic.core.ext.safeNavigate

internal class EntityDetailGraphs40(private val navController: NavHostController) : (String, String, String, String) -> Unit {
    override fun invoke(
        firstSegment: String,
        secondSegment: String,
        thirdSegment: String,
        time: String,
    ) {
        navController.safeNavigate("generic_viz_detail_route/$firstSegment/$secondSegment/$thirdSegment?time=$time")
    }
}
