package com.newrelic.feature.workload

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import androidx.navigation.navDeepLink
import com.newrelic.core.link.DeepLinks
import app.workload.ui.AllEntitiesNavigator
import app.workload.ui.WorkloadNavigator

fun workloadGraph(
    builder: NavGraphBuilder,
    appRoute: String,
    onExitWorkload: () -> Unit,
    onNavigateToWorkloadEntities: (entityGuid: String) -> Unit,
    onNavigateToZennoNo: (entityGuid: String, mostActiveTimeWindow: String) -> Unit,
    customErrorsContent: Content?,
    onNavigateToErrorDetail: (entityGuid: String, errorGroupId: String) -> Unit,
    customErrorsErrorContent: Content?,
    onRouteAdded: (NavGraphBuilder) -> Unit,
    customAlertsContent: AnimatedContent
) {
    // Route, argument list and deep link must all use the same names, guid_arg and time_arg, so
    // that an in-app route and a deep link both fill the same arguments. The guid is a path
    // segment, and time travels as a query parameter.
    builder.composable(
        route = appRoute + "/workload_detail_route/{guid_arg}?time={time_arg}",
        arguments = listOf(
            navArgument("guid_arg") { type = NavType.StringType },
            navArgument("time_arg") { type = NavType.StringType }
        ),
        deepLinks = listOf(
            navDeepLink { uriPattern = DeepLinks.workloadDetailLink("{guid_arg}", "{time_arg}") }
        ),
        content = {
            WorkloadRoute(
                null,
                WorkloadNavigator(
                    onExitWorkload = onExitWorkload,
                    onNavigateToEntities = onNavigateToWorkloadEntities,
                    onNavigateToZennoNo = onNavigateToZennoNo,
                    onNavigateToErrorDetail = onNavigateToErrorDetail,
                    customErrorsContent = customErrorsContent,
                    customErrorsErrorContent = customErrorsErrorContent,
                    customAlertsContent = customAlertsContent
                ),
                null
            )
        }
    )

    // Hand the builder back so the caller can register further destinations.
    onRouteAdded(builder)
}

/**
 * Registers the all-entities list under the appRoute prefix. Navigating up from it calls
 * onExitWorkload, the same callback that leaves the workload detail screen.
 */
fun workloadAllEntitiesGraph(
    builder: NavGraphBuilder,
    appRoute: String,
    onExitWorkload: () -> Unit,
    onNavigateToEntityDetail: (entityGuid: String) -> Unit,
    customEntityTitleContent: Content?,
    customEntityBodyContent: Content?,
    customEntityFooterContent: Content?,
    onRouteAdded: (NavGraphBuilder) -> Unit
) {
    // Both arguments are path segments, so a route or link without a domain type does not match
    // this destination.
    builder.composable(
        route = appRoute + "/workload_all_entities_route/{guid_arg}/{domain_type_arg}",
        arguments = listOf(
            navArgument("guid_arg") { type = NavType.StringType },
            navArgument("domain_type_arg") { type = NavType.StringType }
        ),
        deepLinks = listOf(
            navDeepLink { uriPattern = DeepLinks.workloadAllEntitiesLink("{guid_arg}", "{domain_type_arg}") }
        ),
        content = {
            WorkloadAllEntitiesRoute(
                null,
                AllEntitiesNavigator(
                    onNavigateUp = onExitWorkload,
                    onNavigateToEntityDetail = onNavigateToEntityDetail,
                    customEntityTitleContent = customEntityTitleContent,
                    customEntityBodyContent = customEntityBodyContent,
                    customEntityFooterContent = customEntityFooterContent,
                ),
                null
            )
        }
    )

    // Called only after the destination is registered.
    onRouteAdded(builder)
}
