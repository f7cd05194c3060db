/*
 * Registers two Compose navigation destinations for workload screens on a NavGraphBuilder, each
 * with a string-argument route pattern and a matching deep link. Each destination builds a
 * navigator that turns the screen's navigation events into caller-supplied callbacks, so the
 * caller decides where navigation actually goes. After registering its destination, each method
 * passes the same builder to a final callback, so the caller can chain more destinations.
 */
package com.newrelic.feature.workload

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import androidx.navigation.navDeepLink
import com.newrelic.core.link.DeepLinks
import app.workload.ui.WorkloadAllEntitiesNavigator
import app.workload.ui.WorkloadNavigator

object WorkloadRoutes {

/**
 * With appRoute "home", the pattern becomes
 * "home/workload_detail_route/{guid_arg}?time={time_arg}". The guid is a path segment and time is
 * a query parameter. A missing value reads back as "" through the elvis fallback.
 */
@JvmStatic
fun addWorkloadDetailRoute(
    builder: NavGraphBuilder,
    appRoute: String,
    onExitWorkload: () -> Unit,
    onNavigateToTimePicker: (time: String) -> Unit,
    onNavigateToEntityDetail: (entityGuid: String, time: String) -> Unit,
    onNavigateToDashboardDetail: (accountId: String, dashboardId: String) -> Unit,
    onNavigateToTags: (entityGuid: String, time: String) -> Unit,
    onNavigateToWorkloadEntities: (entityGuid: String, domainType: String) -> Unit,
    onRouteAdded: (NavGraphBuilder) -> Unit,
    onNavigateToTab: (domain: String, entities: List<String>, accountId: String, alertsEntityGuid: String) -> Unit,
) {
    // The deep-link pattern uses the same placeholder names, so a matching URI fills guid_arg and
    // time_arg. The lambdas capture the time read when the entry composes, so forwarded calls use
    // that time rather than anything the screen passes. The tags lambda ignores the screen's
    // second argument, and the entity-detail lambda ignores its first.
    builder.composable(
        route = appRoute + "/workload_detail_route/{guid_arg}?time={time_arg}",
        arguments = listOf(
            navArgument("guid_arg") { type = NavType.StringType },
            navArgument("time_arg") { type = NavType.StringType }
        ),
        deepLinks = listOf(
            navDeepLink { uriPattern = DeepLinks.workloadDetailLink("{guid_arg}", "{time_arg}") }
        ),
        content = { entry ->
            val guid = entry.savedStateHandle.get<String>("guid_arg") ?: ""
            val time = entry.savedStateHandle.get<String>("time_arg") ?: ""
            WorkloadRoute(
                navigator = WorkloadNavigator(
                    onBackClick = onExitWorkload,
                    navigateToTimePicker = { onNavigateToTimePicker(time) },
                    navigateToEntityDetail = { _, entity -> onNavigateToEntityDetail(entity.guid, time) },
                    navigateToDashboardDetail = onNavigateToDashboardDetail,
                    navigateToTags = { entityGuid, _ -> onNavigateToTags(entityGuid, time) },
                    navigateToEntityList = { entityType, _ -> onNavigateToWorkloadEntities(guid, entityType) },
                    navigateToTeamDetails = { team -> onNavigateToTab("Teams", listOf(team), guid, time) },
                ),
            )
        }
    )

    // Hand the builder back so the caller can register further destinations.
    onRouteAdded(builder)
}

/**
 * With route "home", the pattern becomes
 * "home/workload_all_entities_route/{guid_arg}/{domain_type_arg}", with both values as path
 * segments. Nullable navigator values are turned into "" before they reach the callbacks.
 */
@JvmStatic
fun addWorkloadAllEntitiesRoute(
    navGraphBuilder: NavGraphBuilder,
    route: String,
    onBack: () -> Unit,
    content: (Any) -> Unit,
    onNavigateTabs: (entityGuid: String, domain: String) -> Unit,
    onNavigateDetail: (guid: String, accountId: String) -> Unit,
    onNavigateTags: (guid: String, time: String) -> Unit,
    onNavigateAPM: (NavGraphBuilder) -> Unit
) {
    // Unlike the detail route, this content block reads no arguments from the back-stack entry
    // itself.
    navGraphBuilder.composable(
        route = route + "/workload_all_entities_route/{guid_arg}/{domain_type_arg}",
        arguments = listOf(
            navArgument("guid_arg") { type = NavType.StringType },
            navArgument("domain_type_arg") { type = NavType.StringType }
        ),
        deepLinks = listOf(
            navDeepLink { uriPattern = DeepLinks.workloadAllEntitiesLink("{guid_arg}", "{domain_type_arg}") }
        ),
        content = {
            WorkloadAllEntitiesRoute(
                navigator = WorkloadAllEntitiesNavigator(
                    onBackClick = onBack,
                    navigateToEntityDetail = { entityGuid, time -> onNavigateTabs(entityGuid, time ?: "") },
                    navigateToDashboardDetail = { entityGuid, accountId -> onNavigateDetail(entityGuid, accountId ?: "") },
                    navigateToTags = { guid, source -> onNavigateTags(guid, source ?: "") },
                ),
            )
        }
    )

    // Runs only after the destination is registered, so any destinations added here come after it
    // in the graph.
    onNavigateAPM(navGraphBuilder)
}
}
