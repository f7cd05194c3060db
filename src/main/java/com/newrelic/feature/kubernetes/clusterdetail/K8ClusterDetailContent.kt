package com.newrelic.feature.kubernetes.clusterdetail

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry

/**
 * Destination content for the cluster detail route. It holds the callbacks and slots so the entry
 * point can be passed as one value.
 */
class K8ClusterDetailContent(
    private val onBack: BackActions,
    private val onNavigate: NavActions,
    private val content: Function2<BackActions, NavActions, Unit>,
    private val topBar: Function3<Unit, Unit, Unit, Unit>,
    private val bottomBar: Function3<Unit, Unit, Unit, Unit>,
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(
        animatedContentScope: AnimatedContentScope,
        navBackStackEntry: NavBackStackEntry,
    ) {
        // Neither the animation scope nor the back-stack entry is forwarded, and no refresh
        // trigger is given.
        clusterDetailRoute(
            refreshTrigger = null,
            onBack = onBack,
            onNavigate = onNavigate,
            content = content,
            topBar = topBar,
            bottomBar = bottomBar,
        )
    }
}
