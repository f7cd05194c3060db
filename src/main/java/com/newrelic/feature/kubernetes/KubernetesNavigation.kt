/*
 * Registers the Kubernetes summary and container screens in a navigation graph. Each screen can be
 * reached by its route string or by a deep link that carries a guid and a time argument, and the
 * container screen also carries a title. The summary screen's navigator forwards back,
 * time-picker, chart and cluster-card actions to lambdas the caller supplies. Each function then
 * passes the same builder to a caller lambda, so further destinations join the same graph.
 */
package com.newrelic.feature.kubernetes

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import androidx.navigation.navDeepLink
import com.newrelic.core.link.DeepLinks
import app.flow.KubernetesNavigator

object KubernetesRoutes {
fun addKubernetesRoute(
    builder: NavGraphBuilder,
    onBackPress: () -> Unit,
    onNavigate: (String) -> Unit,
    kubernetesContainer: (String, String, String, String, String) -> Unit,
    kubernetesClusterDetail: (NavGraphBuilder) -> Unit,
    navToClusterDetail: (String, String) -> Unit
) {
    // The placeholders in the deep-link pattern must match the argument names, so that opening a
    // link fills guid_arg and time_arg.
    builder.composable(
        route = "kubernetes_route/{guid_arg}?time={time_arg}",
        arguments = listOf(
            navArgument("guid_arg") { type = NavType.StringType },
            navArgument("time_arg") { type = NavType.StringType },
        ),
        deepLinks = listOf(navDeepLink { uriPattern = DeepLinks.k8Summary("{guid_arg}", "{time_arg}") }),
    ) {
        KubernetesRoute(
            navigator = KubernetesNavigator(
                onBackClick = onBackPress,
                // onNavigate opens the time picker with its config; a chart opens through
                // kubernetesContainer; the cluster card opens the cluster's detail.
                navigateToTimePicker = onNavigate,
                navigateToVizDetail = kubernetesContainer,
                navToClusterDetail = navToClusterDetail
            ),
        )
    }
    // This runs after the summary destination is registered and lets the caller add the cluster
    // detail destination to this builder.
    kubernetesClusterDetail(builder)
}

fun addKubernetesContainerRoute(
    builder: NavGraphBuilder,
    onBack: () -> Unit,
    onNavigate: (String) -> Unit,
    vizGraph: (String, String, String) -> Unit,
    vizLogsRoute: (String, String, String, String) -> Unit,
    entityTags: (String, String) -> Unit,
    kubernetesContainer: (NavGraphBuilder) -> Unit
) {
    // Here the title is a path segment between the guid and the time query, so a link must supply
    // all three values.
    builder.composable(
        route = "kubernetes_container_route/{guid_arg}/{title_arg}?time={time_arg}",
        arguments = listOf(
            navArgument("guid_arg") { type = NavType.StringType },
            navArgument("title_arg") { type = NavType.StringType },
            navArgument("time_arg") { type = NavType.StringType },
        ),
        deepLinks = listOf(navDeepLink {
            uriPattern = DeepLinks.k8ContainerLink("{guid_arg}", "{title_arg}", "{time_arg}")
        }),
    ) {
        KubernetesContainerRoute(
            onBackClick = onBack,
            onNavigate = onNavigate
        )
    }
    // The caller's lambda gets the builder, so it can add destinations next to the container
    // screen.
    kubernetesContainer(builder)
}
}
