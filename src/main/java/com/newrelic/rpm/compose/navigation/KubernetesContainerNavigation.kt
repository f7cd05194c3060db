/*
 * Opens a Kubernetes container screen, with cluster and container ids as path segments and time as
 * a query parameter.
 */
package com.newrelic.rpm.compose.navigation

import androidx.navigation.NavHostController
import com.newrelic.core.ext.safeNavigate

internal class KubernetesContainerNavigation(private val navController: NavHostController) :
    Function3<String, String, String, Unit> {
    override fun invoke(clusterId: String, containerId: String, time: String) {
        // Cluster c1, container k2 and time 30m give kubernetes_container_route/c1/k2?time=30m.
        val route = buildString {
            append("kubernetes_container_route/")
            append(clusterId)
            append("/")
            append(containerId)
            append("?time=")
            append(time)
        }
        navController.safeNavigate(route)
    }
}
