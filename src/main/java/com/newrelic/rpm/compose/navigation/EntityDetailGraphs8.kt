/*
 * Navigates to viz_detail_route with the first two arguments as path segments and the third as the
 * time value.
 */
package com.newrelic.rpm.compose.navigation

import androidx.navigation.NavHostController
import com.newrelic.core.ext.safeNavigate
import kotlin.jvm.functions.Function3

internal class EntityDetailGraphs8(private val navController: NavHostController): Function3<String, String, String, Unit> {

    override fun invoke(p1: String, p2: String, p3: String) {
        // Example: ("v1", "g1", "1h") gives viz_detail_route/v1/g1?time=1h.
        navController.safeNavigate("viz_detail_route/$p1/$p2?time=$p3")
    }
}
