/*
 * Registers the logs time picker as a nested graph and leaves the custom range picker to a second
 * nested graph that the caller supplies.
 */
package com.newrelic.feature.timepicker.navigation

import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.navDeepLink
import androidx.navigation.navigation
import com.newrelic.feature.timepicker.ui.LogsCustomTimePickerRoute
import com.newrelic.feature.timepicker.ui.LogsTimePickerRoute

/**
 * onCustomClick leads from the picker to the custom range, and onDismiss closes the picker.
 */
internal fun NavGraphBuilder.logsTimePickerGraph(
    onCustomClick: () -> Unit,
    onDismiss: () -> Unit,
    logsCustomTimePickerGraph: NavGraphBuilder.() -> Unit,
) {
    // The start destination must equal the composable's route below, or the graph has no start.
    navigation(
        route = "logs_time_picker_route",
        startDestination = "logs_time_picker_destination",
    ) {
        composable(
            route = "logs_time_picker_destination",
            arguments = emptyList(),
            deepLinks = listOf(navDeepLink(LogsTimePickerUriPattern)),
        ) {
            LogsTimePickerRoute(
                onBack = onDismiss,
                onCustomClick = onCustomClick,
            )
        }
    }

    // This runs after the picker graph is closed, so the custom graph becomes its sibling rather
    // than a child of logs_time_picker_route.
    logsCustomTimePickerGraph()
}

internal fun NavGraphBuilder.logsCustomTimePickerGraph(
    onDismiss: () -> Unit,
    onConfirm: () -> Unit,
) = navigation(
    route = "logs_custom_time_picker_route",
    startDestination = "logs_custom_time_picker_destination",
) {
    // This destination can be reached by its route or through its deep link pattern.
    composable(
        route = "logs_custom_time_picker_destination",
        deepLinks = listOf(navDeepLink(LogsCustomTimePickerUriPattern)),
    ) {
        // An applied range ends with onConfirm; the close icon with onDismiss.
        LogsCustomTimePickerRoute(
            action = onConfirm,
            onBack = onDismiss,
        )
    }
}
