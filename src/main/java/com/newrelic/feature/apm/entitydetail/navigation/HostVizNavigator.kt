/*
 * Opens the top-level host viz detail route for the Kubernetes pill. Only p2 is URI-encoded, p1,
 * p3 and p4 stay raw path segments, and p5 is the time.
 */
package com.newrelic.feature.apm.entitydetail.navigation

import android.net.Uri
import androidx.navigation.NavController
import com.newrelic.core.ext.safeNavigate

internal class HostVizNavigator(private val navController: NavController) : (String, String, String, String, String) -> Unit {
    override fun invoke(p1: String, p2: String, p3: String, p4: String, p5: String) {
        navController.safeNavigate("host_viz_detail_route/${p1}/${Uri.encode(p2)}/${p3}/${p4}?time=${p5}")
    }
}
