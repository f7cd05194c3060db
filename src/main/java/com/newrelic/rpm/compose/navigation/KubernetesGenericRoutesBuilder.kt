/*
 * Registers the Kubernetes container route on whichever NavGraphBuilder it is handed. It wires
 * that route's viz detail, viz logs and entity tags links to navigators over the held
 * NavHostController.
 */
package com.newrelic.rpm.compose.navigation

import androidx.compose.material.ScaffoldState
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import com.newrelic.feature.kubernetes.KubernetesRoutes

internal class KubernetesGenericRoutesBuilder(
    scaffoldState: ScaffoldState,
    private val onBack: () -> Unit,
    private val onNavigate: (String) -> Unit,
    private val navController: NavHostController
) : Function1<NavGraphBuilder, Unit> {
    override fun invoke(p1: NavGraphBuilder) {
        // New navigator objects are created on every call, all over the same controller, and the
        // nested kubernetesContainer slot receives the no-op builder.
        KubernetesRoutes.addKubernetesContainerRoute(
            builder = p1,
            onBack = onBack,
            onNavigate = onNavigate,
            vizGraph = GenericVizDetailNavigation(navController),
            vizLogsRoute = GenericVizLogsNavigation(navController),
            entityTags = GenericEntityTagsNavigation(navController),
            kubernetesContainer = NoOpKubernetesBuilder
        )
    }
}
