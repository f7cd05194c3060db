/*
 * Registers the logs-related nested graphs (attributes, filters, partitions, detail and time
 * picker) on a NavGraphBuilder, and is itself a function object, so it can be passed wherever a
 * graph-building lambda is expected. Every graph receives the same callback, and all but the time
 * picker also get the same scaffold state. Only the time-picker helpers hold the nav controller,
 * which they use to open the custom picker and later pop back past the time picker.
 */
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

internal class EntityDetailGraphs34_6(
    private val scaffoldState: ScaffoldState,
    private val windowSizeClass: WindowSizeClass,
    private val navController: NavHostController,
    private val function: () -> Unit,
) : (NavGraphBuilder) -> Unit {
    override fun invoke(builder: NavGraphBuilder) {
        // The attributes, filters and partitions graphs each take an empty nested-graph builder,
        // so they add no destinations of their own.
        AttributesNavigationGraph.addAttributesGraph(
            builder,
            scaffoldState,
            windowSizeClass,
            function,
            EntityDetailGraphs34_6_1(),
        )
        FiltersNavigationGraph.addFiltersGraph(
            builder,
            scaffoldState,
            function,
            EntityDetailGraphs34_6_2(),
        )
        PartitionsNavigationGraph.addPartitionsGraph(
            builder,
            scaffoldState,
            function,
            EntityDetailGraphs34_6_3(),
        )
        DetailNavigationGraph.addDetailGraph(
            builder,
            scaffoldState,
            function,
        )
        // The time picker gets a navigation action to the custom picker and a builder that
        // registers that picker, and both share this controller.
        builder.logsTimePickerGraph(
            EntityDetailGraphs34_6_4(navController),
            function,
            EntityDetailGraphs34_6_5(function, navController),
        )
    }
}
