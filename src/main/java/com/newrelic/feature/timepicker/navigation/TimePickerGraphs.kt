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
    // The graph route and its start destination both carry {config_arg}, so the value given when
    // navigating to the graph reaches the start screen.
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

    // The custom picker graph is added next to the time picker graph, not inside it, so it keeps
    // its own top-level route.
    customTimePickerGraph()
}

internal fun NavGraphBuilder.customTimePickerGraph(
    onNavigateBack: () -> Unit,
    onDismiss: () -> Unit,
) = navigation(
    route = "custom_time_picker_route/{time_arg}",
    startDestination = "custom_time_picker_destination/{time_arg}",
) {
    // No arguments are declared, so time_arg arrives as a string, which is how
    // CustomTimePickerViewModel reads it.
    composable(
        route = "custom_time_picker_destination/{time_arg}",
        deepLinks = listOf(navDeepLink(CustomTimePickerUriPattern)),
    ) {
        CustomTimePickerRoute(
            onNavigateBack,
            onDismiss,
        )
    }
}

internal fun NavGraphBuilder.logsTimePickerGraph(
    onConfirm: () -> Unit,
    onDismiss: () -> Unit,
    logsCustomTimePickerGraph: NavGraphBuilder.() -> Unit,
) {
    navigation(
        route = "logs_time_picker_route",
        startDestination = "logs_time_picker_destination",
    ) {
        // The logs picker takes no route arguments and is reached only by its fixed route or deep
        // link.
        composable(
            route = "logs_time_picker_destination",
            arguments = emptyList(),
            deepLinks = listOf(navDeepLink(LogsTimePickerUriPattern)),
        ) {
            LogsTimePickerScreen(
                onDismiss = onDismiss,
                onConfirm = onConfirm,
            )
        }
    }

    // Added next to the logs graph, not inside it, like the custom picker graph above.
    logsCustomTimePickerGraph()
}

internal fun NavGraphBuilder.logsCustomTimePickerGraph(
    onDismiss: () -> Unit,
    onConfirm: () -> Unit,
) = navigation(
    route = "logs_custom_time_picker_route",
    startDestination = "logs_custom_time_picker_destination",
) {
    composable(
        route = "logs_custom_time_picker_destination",
        deepLinks = listOf(navDeepLink(LogsCustomTimePickerUriPattern)),
    ) {
        LogsCustomTimePickerScreen(
            onDismiss = onDismiss,
            onConfirm = onConfirm,
        )
    }
}
