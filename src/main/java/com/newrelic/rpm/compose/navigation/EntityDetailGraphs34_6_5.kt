/*
 * Nested-graph builder for the logs time picker that registers the custom time picker graph. Its
 * close action pops back past the time picker route, and the shared callback is passed through
 * unchanged.
 */
package com.newrelic.rpm.compose.navigation

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import com.newrelic.feature.timepicker.navigation.logsCustomTimePickerGraph

internal class EntityDetailGraphs34_6_5(private val function: () -> Unit, private val navController: NavHostController) : (NavGraphBuilder) -> Unit {
    override fun invoke(builder: NavGraphBuilder) {
        logsCustomTimePickerGraph(
            builder,
            EntityDetailGraphs34_6_5_1(navController),
            function,
        )
    }
}
