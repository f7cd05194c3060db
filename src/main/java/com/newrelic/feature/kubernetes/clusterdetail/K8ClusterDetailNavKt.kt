/*
 * Registers the cluster detail destination in a navigation graph, with three string arguments, one
 * deep link and content built from the caller's callbacks. It then hands the same graph builder to
 * kubernetesGenericRoutes so that the caller can add more routes.
 */
package com.newrelic.feature.kubernetes.clusterdetail

import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import androidx.navigation.navDeepLink

fun NavGraphBuilder.addK8ClusterDetailGraph(
    onBackClick: () -> Unit,
    onExplorerNavigation: (String, String) -> Unit,
    kubernetesContainer: (String, String, String) -> Unit,
    kubernetesGenericRoutes: (NavGraphBuilder) -> Unit,
    onNavigate: (String) -> Unit,
    queryResultDetail: (String, String, String) -> Unit,
) {
    // guid_arg fills a path segment, while cluster_arg and time_arg come from query parameters,
    // for example k8_cluster_detail_route/abc?cluster=prod&time=1h.
    composable(
        route = "k8_cluster_detail_route/{guid_arg}?cluster={cluster_arg}&time={time_arg}",
        arguments = listOf(
            navArgument("guid_arg", GuidArgBuilder),
            navArgument("time_arg", TimeArgBuilder),
            navArgument("cluster_arg", ClusterArgBuilder)
        ),
        deepLinks = listOf(
            navDeepLink(DeepLinkBuilder)
        ),
        // The content class is called from a composable lambda: handed over as the lambda itself,
        // it lacks the composer's parameters.
        content = { entry ->
            K8ClusterDetailContent(onBackClick, onExplorerNavigation, kubernetesContainer, onNavigate, queryResultDetail)(this, entry)
        }
    )
    kubernetesGenericRoutes(this)
}
