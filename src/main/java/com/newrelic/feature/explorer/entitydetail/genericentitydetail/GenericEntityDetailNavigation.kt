package com.newrelic.feature.explorer.entitydetail.genericentitydetail

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ScaffoldState
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import androidx.navigation.navDeepLink
import com.newrelic.core.link.DeepLinks

@OptIn(
    ExperimentalAnimationApi::class,
    ExperimentalMaterialApi::class,
    ExperimentalFoundationApi::class
)
/**
 * Registers the generic entity detail destination. The caller can then add more destinations to
 * the same builder through addFutureGraphs.
 */
fun NavGraphBuilder.genericEntityDetailGraph(
    integrationFragmentDataSourceId: String,
    navigateToUrlApp: (String) -> Unit,
    addGraph: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit,
    headerContent: @Composable () -> Unit,
    summaryContent: @Composable ColumnScope.() -> Unit,
    footerContent: @Composable ColumnScope.() -> Unit,
    chartContent: @Composable ColumnScope.() -> Unit,
    legendContent: @Composable () -> Unit,
    emptyStateContent: @Composable () -> Unit,
    loadingStateContent: @Composable () -> Unit,
    errorStateContent: @Composable () -> Unit,
    projectContent: @Composable () -> Unit,
    sidebarContent: @Composable () -> Unit,
    titleContent: @Composable FlowRowScope.() -> Unit,
    additionalContent: @Composable () -> Unit,
    onNavigateUp: () -> Unit,
    addFutureGraphs: NavGraphBuilder.() -> Unit
) {
    // The route is nested under the prefix passed in by the caller
    composable(
        "$integrationFragmentDataSourceId/generic_entity_detail_route/{ge_guid}?time={time_arg}",
        arguments = listOf(
            navArgument("ge_guid") { type = NavType.StringType },
            navArgument("time_arg") { type = NavType.StringType },
        ),
        deepLinks = listOf(
            navDeepLink {
                // The placeholder names must match the declared arguments and the keys the view
                // model reads ("ge_guid", "time_arg"), so a deep link fills the same arguments as
                // in-app navigation.
                uriPattern = DeepLinks.entityDetailLink(
                    "{ge_guid}",
                    "{time_arg}"
                )
            }
        )
    ) {
        // Arguments are positional, and most lambdas share the same type. If the route's parameter
        // order changes, this call must change to match, or slots bind silently to the wrong
        // content.
        GenericEntityDetailRoute(
            null,
            onNavigateUp,
            navigateToUrlApp,
            addGraph,
            headerContent,
            summaryContent,
            footerContent,
            chartContent,
            legendContent,
            emptyStateContent,
            errorStateContent,
            loadingStateContent,
            projectContent,
            sidebarContent,
            titleContent,
            additionalContent,
            null
        )
    }
    // Runs after this destination is added, so extra destinations share the caller's builder.
    addFutureGraphs()
}

@OptIn(
    ExperimentalFoundationApi::class,
    ExperimentalMaterialApi::class,
    ExperimentalAnimationApi::class
)
fun NavGraphBuilder.cloudWatchGraph(
    scaffoldState: ScaffoldState,
    onNavigateUp: () -> Unit,
    navigateToCloudWatchAlarm: (String) -> Unit,
    addGraph: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit
) {

    // This route carries no caller prefix, so one graph can register it only once. The guid and
    // title are path segments; time is a query argument.
    composable(
        "cloud_watch_route/{guid_arg}/{title_arg}?time={time_arg}",
        arguments = listOf(
            navArgument("guid_arg") { type = NavType.StringType },
            navArgument("title_arg") { type = NavType.StringType },
            navArgument("time_arg") { type = NavType.StringType }
        ),
        deepLinks = listOf(
            navDeepLink {
                uriPattern = DeepLinks.entityDetailCloudWatchLink(
                    "{guid_arg}",
                    "{title_arg}",
                    "{time_arg}"
                )
            }
        )
    ) {
        // Named arguments keep this call correct if the route's parameter order changes.
        CloudWatchRoute(
            scaffoldState = scaffoldState,
            onNavigateUp = onNavigateUp,
            navigateToCloudWatchAlarm = navigateToCloudWatchAlarm,
            addGraph = addGraph
        )
    }
}
