package com.newrelic.rpm.compose.navigation

import androidx.compose.material.ScaffoldState
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
// PART OUT (issue 11, APM kubernetes): import com.newrelic.feature.kubernetes.KubernetesRoutes
import com.newrelic.feature.kubernetes.clusterdetail.addK8ClusterDetailGraph

/**
 * Registers the Kubernetes screens on the builder captured at construction; invoke takes no
 * builder of its own.
 */
internal class KubernetesGraphBuilder(
    private val builder: NavGraphBuilder,
    private val scaffoldState: ScaffoldState,
    private val onBack: () -> Unit,
    private val onNavigate: (String) -> Unit,
    private val navController: NavHostController
) : Function0<Unit> {
    /**
     * Fresh navigation callbacks are created on every call, all sharing the one controller.
     */
    override fun invoke() {
        // The top-level Kubernetes route gets no-op container and cluster-detail callbacks; the
        // real navigation is supplied to the cluster-detail graph below.
        // PART OUT (issue 11, APM kubernetes): KubernetesRoutes.addKubernetesRoute(
            // PART OUT (issue 11, APM kubernetes): builder = builder,
            // PART OUT (issue 11, APM kubernetes): onBackPress = onBack,
            // PART OUT (issue 11, APM kubernetes): onNavigate = onNavigate,
            // PART OUT (issue 11, APM kubernetes): kubernetesContainer = NoOpStringCallback5,
            // PART OUT (issue 11, APM kubernetes): kubernetesClusterDetail = NoOpNavGraphBuilder1
        // PART OUT (issue 11, APM kubernetes): )
        val explorerNavigation = ExplorerNavigation(navController)
        val kubernetesContainerNavigation = KubernetesContainerNavigation(navController)
        // PART OUT (issue 11, APM kubernetes): val kubernetesGenericRoutesBuilder =
            // PART OUT (issue 11, APM kubernetes): KubernetesGenericRoutesBuilder(
                // PART OUT (issue 11, APM kubernetes): scaffoldState = scaffoldState,
                // PART OUT (issue 11, APM kubernetes): onBack = onBack,
                // PART OUT (issue 11, APM kubernetes): onNavigate = onNavigate,
                // PART OUT (issue 11, APM kubernetes): navController = navController
            // PART OUT (issue 11, APM kubernetes): )
        val queryResultDetailNavigation = QueryResultDetailNavigation(navController)
        // The cluster-detail graph goes onto the same builder as the route above.
        builder.addK8ClusterDetailGraph(
            onBackClick = onBack,
            onExplorerNavigation = explorerNavigation,
            kubernetesContainer = kubernetesContainerNavigation,
            // PART OUT (issue 11, APM kubernetes): kubernetesGenericRoutes = kubernetesGenericRoutesBuilder,
            // Until the container route (KubernetesRoutes) comes in, the cluster detail adds no nested routes.
            kubernetesGenericRoutes = NoOpNavGraphBuilder1,
            onNavigate = onNavigate,
            queryResultDetail = queryResultDetailNavigation
        )
    }
}
