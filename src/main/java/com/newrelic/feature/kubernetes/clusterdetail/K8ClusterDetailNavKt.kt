package com.newrelic.feature.kubernetes.clusterdetail

import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import androidx.navigation.navDeepLink

fun NavGraphBuilder.k8ClusterDetailGraph(
    onBack: BackActions,
    content: Function2<BackActions, NavActions, Unit>,
    topBar: Function3<Unit, Unit, Unit, Unit>,
    nestedGraphs: NavGraphBuilder.() -> Unit,
    onNavigate: NavActions,
    bottomBar: Function3<Unit, Unit, Unit, Unit>,
) {
    // Guid is a path segment, while cluster and time travel as query parameters. Each placeholder
    // name must match its argument and the deep-link pattern.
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
        content = K8ClusterDetailContent(onBack, onNavigate, content, topBar, bottomBar)
    )
    // Nested graphs are added after this destination, in the same builder.
    nestedGraphs(this)
}
