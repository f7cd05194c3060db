/*
 * Builds the host visualization detail route from four path segments and a time query parameter,
 * then navigates to it. For example, a, b, c, d and 1h give host_viz_detail_route/a/b/c/d?time=1h.
 */
package com.newrelic.rpm.compose.navigation

import androidx.navigation.NavHostController
import com.newrelic.core.ext.safeNavigate

internal class EntityDetailGraphs35(private val navController: NavHostController) : (String, String, String, String, String) -> Unit {
    override fun invoke(
        firstSegment: String,
        secondSegment: String,
        thirdSegment: String,
        fourthSegment: String,
        time: String,
    ) {
        navController.safeNavigate("host_viz_detail_route/$firstSegment/$secondSegment/$thirdSegment/$fourthSegment?time=$time")
    }
}
