/*
 * Registers the logs destinations on a NavGraphBuilder in a fixed order: attributes, filters,
 * partitions, detail, then time picker. It implements (NavGraphBuilder) -> Unit, so it can be
 * passed anywhere a graph-building lambda is expected. Every graph gets the same scaffoldState and
 * onBack. The placeholder objects passed to the first three graphs add no destinations of their
 * own.
 */
package com.newrelic.feature.results

import androidx.compose.material.ScaffoldState
import androidx.compose.material3.windowsizeclass.WindowSizeClass
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController

import com.newrelic.feature.logs.navigation.attributes.AttributesNavigationGraph
import com.newrelic.feature.logs.navigation.detail.DetailNavigationGraph
import com.newrelic.feature.logs.navigation.filters.FiltersNavigationGraph
import com.newrelic.feature.logs.navigation.partitions.PartitionsNavigationGraph
import com.newrelic.feature.timepicker.navigation.logsTimePickerGraph

class AddEntityDetailGraphs(
    private val scaffoldState: ScaffoldState,
    private val windowSizeClass: WindowSizeClass,
    private val navController: NavHostController,
    private val onBack: () -> Unit,
) : (NavGraphBuilder) -> Unit {
    override fun invoke(builder: NavGraphBuilder) {

        AttributesNavigationGraph.addAttributesGraph(builder, scaffoldState, windowSizeClass, onBack, AttributesPlaceholderGraph)

        FiltersNavigationGraph.addFiltersGraph(builder, scaffoldState, onBack, FiltersPlaceholderGraph)

        PartitionsNavigationGraph.addPartitionsGraph(builder, scaffoldState, onBack, PartitionsPlaceholderGraph)

        DetailNavigationGraph.addDetailGraph(builder, scaffoldState, onBack)

        // Both time picker helpers share navController. The first opens the custom picker route,
        // and the second registers that custom picker graph.
        builder.logsTimePickerGraph(LogsCustomTimePickerNavigation(navController), onBack, LogsTimePickerGraph(onBack, navController))
    }
}
