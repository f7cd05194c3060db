/*
 * Registers the errors inbox screen as a Compose navigation destination that can be opened by
 * route or by deep link, with six string arguments. The caller supplies navigation callbacks,
 * which are forwarded to the screen's UI.
 */
package com.newrelic.feature.errors_inbox.navigation

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import androidx.navigation.navDeepLink
import com.newrelic.core.link.DeepLinks
import com.newrelic.feature.errors_inbox.ui.ZennoNoRoute
import com.newrelic.feature.errors_inbox.ui.ZennoNoItemNavigateAction
import androidx.compose.ui.platform.LocalContext

fun NavGraphBuilder.zennoNoGraph(
    openEntityGroupDetail: (String) -> Unit,
    openEntitySelector: (Boolean) -> Unit,
    openFilters: () -> Unit,
    onBack: () -> Unit,
    openAccountSelector: () -> Unit,
    openTimePicker: (String) -> Unit = {},
    nestedGraphs: NavGraphBuilder.() -> Unit = {},
) {
    // Each braced name in the route must exactly match a navArgument name below, or that query
    // value is not bound to an argument.
    composable(
        route = "errors_inbox_route?scope_type={scope_type_arg}&overview_sort={overview_sort_arg}&time={time_arg}&filters={filters_arg}&entity_guids={entity_guids_arg}&workload_id={workload_id_arg}",
        arguments = listOf(
            navArgument("scope_type_arg") { type = NavType.StringType },
            navArgument("overview_sort_arg") { type = NavType.StringType },
            navArgument("time_arg") { type = NavType.StringType },
            navArgument("filters_arg") { type = NavType.StringType },
            navArgument("entity_guids_arg") { type = NavType.StringType },
            navArgument("workload_id_arg") { type = NavType.StringType },
        ),
        deepLinks = listOf(
            navDeepLink {
                // The same six braced names as the route are passed here, so a matching link fills
                // the same arguments.
                uriPattern = DeepLinks.zennoNoLink(
                    "{scope_type_arg}",
                    "{overview_sort_arg}",
                    "{time_arg}",
                    "{filters_arg}",
                    "{entity_guids_arg}",
                    "{workload_id_arg}",
                )
            }
        ),
    ) {
        // A tapped error group opens its detail with the group's arguments; the sheet's filter
        // button opens the inbox filters, its scope button the entity (or workload) selector, its
        // time the time picker (with the picker's config).
        val context = LocalContext.current
        // The first lambda launches an activity from this composable's context. The second and
        // fifth both wrap openEntityGroupDetail in ZennoNoItemNavigateAction and invoke it at
        // once.
        ZennoNoRoute(
            { context.startActivity(it) },
            { ZennoNoItemNavigateAction(openEntityGroupDetail, it)() },
            openFilters,
            onBack,
            { ZennoNoItemNavigateAction(openEntityGroupDetail, it)() },
            onOpenEntitySelector = openEntitySelector,
            onOpenTimePicker = openTimePicker,
        )
    }
    // Runs after the inbox destination is added, registering any caller-supplied destinations in
    // the same builder.
    nestedGraphs()
}
