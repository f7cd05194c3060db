/*
 * Navigation callback that opens the top-level generic viz detail route from six strings; the
 * External Services pill wires it to its all-containers link.
 */
package com.newrelic.feature.apm.entitydetail.navigation

import androidx.navigation.NavController
import android.net.Uri
import com.newrelic.core.ext.safeNavigate

internal class AllContainersNavigator(private val navController: NavController) : (String, String, String, String, String, String) -> Unit {
    override fun invoke(p1: String, p2: String, p3: String, p4: String, p5: String, p6: String) {
        // Only p2 is URI-encoded, so p1 and the query values must already be route-safe.
        navController.safeNavigate("generic_viz_detail_route/${p1}/${Uri.encode(p2)}?time=${p3}&type=${p4}&config=${p5}&filter=${p6}")
    }
}
