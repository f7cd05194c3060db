/*
 * Registers the host metrics destination on a navigation graph: a route with a required guid path
 * argument and an optional time query argument, which can also be reached by a deep link. Its
 * content renders HostMetricsRoute with the caller's scaffold state and callbacks. The caller's
 * configure block then runs on the same builder.
 */
@file:JvmName("HostMetricsGraphKt")

package com.newrelic.feature.explorer.entitydetail.hostmetrics

import androidx.compose.material.ScaffoldState
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import androidx.navigation.navDeepLink

fun hostMetricsGraph(
    builder: NavGraphBuilder,
    state: ScaffoldState,
    onBackClick: () -> Unit,
    onItemClick: (String) -> Unit,
    onWidgetClick: (String, String, String, String, String) -> Unit,
    configure: NavGraphBuilder.() -> Unit
) {
    builder.composable(
        route = "host_metrics_route/{guid_arg}?time={time_arg}",
        arguments = listOf(
            navArgument(name = "guid_arg", HostMetricsGuidArg),
            navArgument(name = "time_arg") {
                HostMetricsTimeArg(this)
                // This is set after HostMetricsTimeArg runs, so the time query argument stays
                // nullable whatever that call configures. A route opened without "?time=" still
                // resolves.
                nullable = true
            },
        ),
        deepLinks = listOf(navDeepLink(HostMetricsDeepLink)),
        content = {
            HostMetricsRoute(
                state = state,
                onBackClick = onBackClick,
                onItemClick = onItemClick,
                onWidgetClick = onWidgetClick
            )
        },
    )

    // configure runs only after the composable is added, so any destinations it declares are
    // registered after this one on the same builder.
    configure(builder)
}
