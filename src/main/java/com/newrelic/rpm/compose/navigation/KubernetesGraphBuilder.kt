/*
 * Adds the Kubernetes graphs to a builder captured at construction, so registration happens only
 * when invoke runs, not when the object is created. Invoke first adds the Kubernetes route and
 * then the cluster detail graph. The cluster detail graph's explorer, container, query result and
 * generic route links all navigate through the one held NavHostController.
 */
package com.newrelic.rpm.compose.navigation

import androidx.compose.material.ScaffoldState
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import com.newrelic.feature.kubernetes.KubernetesRoutes
import com.newrelic.feature.kubernetes.clusterdetail.addK8ClusterDetailGraph

internal class KubernetesGraphBuilder(
    private val builder: NavGraphBuilder,
    private val scaffoldState: ScaffoldState,
    private val onBack: () -> Unit,
    private val onNavigate: (String) -> Unit,
    private val navController: NavHostController
) : Function0<Unit> {
    override fun invoke() {
        // The container and cluster-detail slots of this route receive no-op objects, so only
        // back, onNavigate and the cluster-card callback carry behaviour here.
        KubernetesRoutes.addKubernetesRoute(
            builder = builder,
            onBackPress = onBack,
            onNavigate = onNavigate,
            kubernetesContainer = NoOpStringCallback5,
            kubernetesClusterDetail = NoOpNavGraphBuilder1,
            // The cluster card opens the cluster detail registered below, as the service's Kubernetes tab does.
            navToClusterDetail = EntityDetailGraphs68_3_1(navController)
        )
        // These navigators are built anew on each invoke, all sharing the same controller.
        val explorerNavigation = ExplorerNavigation(navController)
        val kubernetesContainerNavigation = KubernetesContainerNavigation(navController)
        // This builder is passed uninvoked, as a function of NavGraphBuilder, so it adds container
        // routes only if the cluster detail graph calls it.
        val kubernetesGenericRoutesBuilder =
            KubernetesGenericRoutesBuilder(
                scaffoldState = scaffoldState,
                onBack = onBack,
                onNavigate = onNavigate,
                navController = navController
            )
        val queryResultDetailNavigation = QueryResultDetailNavigation(navController)
        builder.addK8ClusterDetailGraph(
            onBackClick = onBack,
            onExplorerNavigation = explorerNavigation,
            kubernetesContainer = kubernetesContainerNavigation,
            kubernetesGenericRoutes = kubernetesGenericRoutesBuilder,
            onNavigate = onNavigate,
            queryResultDetail = queryResultDetailNavigation
        )
    }
}
