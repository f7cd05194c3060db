/*
 * Registers two navigation graphs for choosing a time range: a preset picker keyed by a config
 * argument and a custom range picker keyed by a time argument. A back click on the preset screen
 * goes to onDismiss, and the caller decides how the custom graph is attached. Each destination can
 * also be reached through a deep link pattern.
 */
package com.newrelic.feature.timepicker.navigation

import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import androidx.navigation.navDeepLink
import androidx.navigation.navigation
import com.newrelic.common.date.NRTime
import com.newrelic.feature.timepicker.ui.CustomTimePickerRoute
import com.newrelic.feature.timepicker.ui.TimePickerRoute

/**
 * Adds the time picker internal graph into the host app graph.
 */
internal fun NavGraphBuilder.timePickerGraph(
    onDismiss: () -> Unit,
    onTimeSelected: (NRTime) -> Unit,
    customTimePickerGraph: NavGraphBuilder.() -> Unit,
) {
    // The nested graph and its start destination share the {config_arg} placeholder, so the
    // argument given with the graph route reaches the screen.
    navigation(
        route = "time_picker_route/{config_arg}",
        startDestination = "time_picker_destination/{config_arg}",
    ) {
        composable(
            route = "time_picker_destination/{config_arg}",
            arguments = listOf(
                // config_arg is declared by TimePickerArgumentType and read as a string.
                navArgument("config_arg", TimePickerArgumentType),
            ),
            deepLinks = listOf(navDeepLink(TimePickerUriPattern)),
        ) {
            // A custom item hands its time on, so the custom picker opens at that range.
            TimePickerRoute(
                onBackClick = {
                    onDismiss()
                },
                onCustomClick = { item -> item.time?.let(onTimeSelected) },
            )
        }
    }

    // This calls the lambda passed in on the same builder, not the two-argument extension below,
    // so the custom graph sits beside the nested time picker graph rather than inside it.
    customTimePickerGraph()
}

internal fun NavGraphBuilder.customTimePickerGraph(
    onNavigateBack: () -> Unit,
    onDismiss: () -> Unit,
) = navigation(
    route = "custom_time_picker_route/{time_arg}",
    startDestination = "custom_time_picker_destination/{time_arg}",
) {
    // No arguments list is given, so {time_arg} is a plain string argument, and the view model
    // reads it under that key.
    composable(
        route = "custom_time_picker_destination/{time_arg}",
        deepLinks = listOf(navDeepLink(CustomTimePickerUriPattern)),
    ) {
        // The callbacks are passed by position, so their order must match the parameters of
        // CustomTimePickerRoute.
        CustomTimePickerRoute(
            onNavigateBack,
            onDismiss,
        )
    }
}
