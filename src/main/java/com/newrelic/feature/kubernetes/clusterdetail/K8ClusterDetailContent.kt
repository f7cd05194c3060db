package com.newrelic.feature.kubernetes.clusterdetail

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry

/**
 * Destination content for the cluster detail route. It holds the callbacks so the entry point can
 * be passed as one value.
 */
class K8ClusterDetailContent(
    private val onBack: () -> Unit,
    private val onExplorerNavigation: (String, String) -> Unit,
    private val kubernetesContainer: (String, String, String) -> Unit,
    private val onNavigate: (String) -> Unit,
    private val queryResultDetail: (String, String, String) -> Unit,
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(
        animatedContentScope: AnimatedContentScope,
        navBackStackEntry: NavBackStackEntry,
    ) {
        // Neither the animation scope nor the back-stack entry is forwarded: the view model reads
        // the route's arguments itself.
        K8ClusterDetailRoute(
            onBack = onBack,
            onEntityClick = onExplorerNavigation,
            onContainerClick = kubernetesContainer,
            onNavigate = onNavigate,
            onWidgetClick = queryResultDetail,
        )
    }
}
