package com.newrelic.rpm.compose.navigation

import androidx.compose.material.ScaffoldState
import androidx.compose.material3.windowsizeclass.WindowSizeClass
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import com.newrelic.feature.logs.navigation.attributes.AttributesNavigationGraph
import com.newrelic.feature.logs.navigation.detail.DetailNavigationGraph
import com.newrelic.feature.logs.navigation.filters.FiltersNavigationGraph
import com.newrelic.feature.logs.navigation.partitions.PartitionsNavigationGraph
import com.newrelic.feature.timepicker.navigation.logsTimePickerGraph

/**
 * Registers the logs attributes, filters, partitions, detail and time-picker graphs on one
 * builder, all sharing the same scaffold state and back action.
 */
class EntityDetailGraphs6(
    private val scaffoldState: ScaffoldState,
    private val windowSizeClass: WindowSizeClass,
    private val navController: NavHostController,
    private val onBack: () -> Unit
) : (NavGraphBuilder) -> Unit {

    override fun invoke(builder: NavGraphBuilder) {
        AttributesNavigationGraph.addAttributesGraph(
            navGraphBuilder = builder,
            scaffoldState = scaffoldState,
            windowSizeClass = windowSizeClass,
            onBack = onBack, onNavigateToPartitions = {
            })

        FiltersNavigationGraph.addFiltersGraph(
            navGraphBuilder = builder,
            scaffoldState = scaffoldState,
            onBack = onBack, onNavigateToTimePicker = {
            })

        PartitionsNavigationGraph.addPartitionsGraph(
            navGraphBuilder = builder,
            scaffoldState = scaffoldState,
            onBack = onBack, onNavigateToFilters = {
            })

        DetailNavigationGraph.addDetailGraph(
            navGraphBuilder = builder,
            scaffoldState = scaffoldState,
            onBack = onBack
        )
        // Arguments are positional; the first navigates up and the third pops before calling
        // onBack.
        builder.logsTimePickerGraph(
            { navController.navigateUp() },
            onBack,
            {
                // Pop comes first so the time picker is already off the stack when the outer back
                // action runs.
                navController.popBackStack()
                onBack()
            }
        )
    }
}
