/*
 * Adds the logs custom time picker graph to the given builder. Closing it runs onBackClick.
 * Setting a custom time runs EntityDetailGraphs31_6_5_1, which pops the back stack through
 * logs_time_picker_route. Both values are held from construction.
 */
package com.newrelic.rpm.compose.navigation

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import com.newrelic.feature.timepicker.navigation.logsCustomTimePickerGraph

internal class EntityDetailGraphs31_6_5(
    val onBackClick: () -> Unit,
    val navController: NavHostController
) : (NavGraphBuilder) -> Unit {
    override fun invoke(builder: NavGraphBuilder) {
        logsCustomTimePickerGraph(
            navGraphBuilder = builder,
            onCustomTimeSet = EntityDetailGraphs31_6_5_1(navController),
            onCloseClicked = onBackClick
        )
    }
}
