package com.newrelic.rpm.compose.navigation

import androidx.compose.material.ScaffoldState
import androidx.compose.material3.windowsizeclass.WindowSizeClass
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import com.newrelic.feature.logs.navigation.attributes.logAttributesGraph
import com.newrelic.feature.logs.navigation.detail.logDetailGraph
import com.newrelic.feature.logs.navigation.filters.logFiltersGraph
import com.newrelic.feature.logs.navigation.partitions.logPartitionsGraph
import com.newrelic.feature.timepicker.navigation.logsTimePickerGraph
import com.newrelic.feature.timepicker.navigation.logsCustomTimePickerGraph

/**
 * Registers the logs attributes, filters, partitions, detail and time-picker graphs on one
 * builder, all sharing the same scaffold state and back action.
 */
class LogsGraphBuilder(
    private val scaffoldState: ScaffoldState,
    private val windowSizeClass: WindowSizeClass,
    private val navController: NavHostController,
    private val onBack: () -> Unit
) : (NavGraphBuilder) -> Unit {

    override fun invoke(builder: NavGraphBuilder) {
        logAttributesGraph(
            graphBuilder = builder,
            scaffoldState = scaffoldState,
            windowSizeClass = windowSizeClass,
            onBack = onBack, applyFilters = {
            })

        logFiltersGraph(
            graphBuilder = builder,
            scaffoldState = scaffoldState,
            onBack = onBack, applyFilters = {
            })

        logPartitionsGraph(
            graphBuilder = builder,
            scaffoldState = scaffoldState,
            onBack = onBack, applyFilters = {
            })

        logDetailGraph(
            graphBuilder = builder,
            scaffoldState = scaffoldState,
            onBack = onBack
        )
        // Arguments are positional; the first opens the custom picker and the third pops before
        // calling onBack.
        builder.logsTimePickerGraph(
            NavigateToLogsCustomTimePicker(navController),
            onBack,
            {
                // The custom picker's graph beside the logs picker: dismissing it goes back, and a
                // set time pops first so the time picker is already off the stack when the outer
                // back action runs.
                logsCustomTimePickerGraph(onBack) {
                    navController.popBackStack()
                    onBack()
                }
            }
        )
    }
}
