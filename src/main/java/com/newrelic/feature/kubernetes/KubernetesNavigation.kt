package com.newrelic.feature.kubernetes

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import androidx.navigation.navDeepLink
import com.newrelic.core.link.DeepLinks
import app.flow.KubernetesNavigator

fun kubernetesGraph(
    builder: NavGraphBuilder,
    onBack: () -> Unit,
    onNavigate: (String) -> Unit,
    onNavigateToTab: (String, String, String) -> Unit,
    onRouteAdded: (NavGraphBuilder) -> Unit
) {
    // The guid_arg and time_arg placeholders in the route and deep link must match the navArgument
    // names, or the arguments are not filled in.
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
                onBack = onBack,
                onNavigate = onNavigate,
                onNavigateToTab = onNavigateToTab,
                // Navigation bar tab requests are ignored on this route
                onNavigateForNavBarTabs = { _, _ -> }
            ),
            kubernetesSummaryViewModel = null,
        )
    }
    // Runs only after the summary destination is registered, so the callback adds its routes to
    // the same builder.
    onRouteAdded(builder)
}

fun kubernetesContainerGraph(
    builder: NavGraphBuilder,
    onBack: () -> Unit,
    onNavigate: (String) -> Unit,
    topBarActions: @Composable RowScope.(String) -> Unit,
    topBarTitle: @Composable (String, String) -> Unit,
    topBarNavigationIcon: @Composable () -> Unit,
    onRouteAdded: (NavGraphBuilder) -> Unit
) {
    builder.composable(
        route = "kubernetes_container_route/{guid_arg}/{title_arg}?time={time_arg}",
        arguments = listOf(
            navArgument("guid_arg") { type = NavType.StringType },
            navArgument("title_arg") { type = NavType.StringType },
            navArgument("time_arg") { type = NavType.StringType },
        ),
        deepLinks = listOf(navDeepLink {
            // The deep link reuses the route's placeholder names, so an opened link fills the same
            // guid, title and time arguments as in-app navigation.
            uriPattern = DeepLinks.k8ContainerLink("{guid_arg}", "{title_arg}", "{time_arg}")
        }),
    ) {
        KubernetesContainerRoute(
            onBackClick = onBack,
            navigateToKubernetesRoute = onNavigate,
            topBarActions = topBarActions,
            topBarTitle = topBarTitle,
            topBarNavigationIcon = topBarNavigationIcon
        )
    }
    // Called after the container destination is registered, like the summary graph.
    onRouteAdded(builder)
}
