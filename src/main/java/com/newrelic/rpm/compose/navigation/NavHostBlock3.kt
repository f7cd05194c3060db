/*
 * Adds the custom time picker graph to a nav graph builder, wiring its back action to the held
 * navController and passing onDismiss through.
 */
package com.newrelic.rpm.compose.navigation

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import com.newrelic.feature.timepicker.navigation.customTimePickerGraph

internal class CompositeNavHostBlock3(
    val onDismiss: () -> Unit,
    val navController: NavHostController,
) : (NavGraphBuilder) -> Unit {
    override fun invoke(
        builder: NavGraphBuilder
    ) {
        val navController = navController
        // Back pops up to and including the time_picker_route/{config_arg} entry, so the picker
        // and any screens above it leave the stack together.
        builder.customTimePickerGraph(
            onNavigateBack = {
                navController.popBackStack(
                    "time_picker_route/{config_arg}",
                    inclusive = true,
                )
            },
            onDismiss = onDismiss,
        )
    }
}
