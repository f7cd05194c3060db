/*
 * Registers the logs navigation graphs on one builder, in this order: attributes, filters,
 * partitions, detail and the logs time picker. They share scaffoldState and onBackClick, so
 * closing any of them runs the same back action. The attributes, filters and partitions graphs get
 * context objects whose invoke adds nothing. The time picker sends custom time selection to
 * EntityDetailGraphs31_6_4 and receives EntityDetailGraphs31_6_5 as onTimeSet, which adds the
 * custom time picker graph.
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

internal class EntityDetailGraphs31_6(
    val scaffoldState: ScaffoldState,
    val windowSizeClass: WindowSizeClass,
    val navController: NavHostController,
    val onBackClick: () -> Unit
) : (NavGraphBuilder) -> Unit {
    override fun invoke(builder: NavGraphBuilder) {
        // Only the attributes graph also receives windowSizeClass.
        AttributesNavigationGraph.addAttributesGraph(
            navGraphBuilder = builder,
            scaffoldState = scaffoldState,
            windowSizeClass = windowSizeClass,
            onBackClick = onBackClick,
            context = EntityDetailGraphs31_6_1
        )

        FiltersNavigationGraph.addFiltersGraph(
            navGraphBuilder = builder,
            scaffoldState = scaffoldState,
            onBackClick = onBackClick,
            context = EntityDetailGraphs31_6_2
        )

        PartitionsNavigationGraph.addPartitionsGraph(
            navGraphBuilder = builder,
            scaffoldState = scaffoldState,
            onBackClick = onBackClick,
            context = EntityDetailGraphs31_6_3
        )

        // The detail graph takes no context argument, unlike the three graphs above it.
        DetailNavigationGraph.addDetailGraph(
            navGraphBuilder = builder,
            scaffoldState = scaffoldState,
            onBackClick = onBackClick
        )

        // Choosing a custom time opens logs_custom_time_picker_route. Once a custom time is set,
        // the stack pops through logs_time_picker_route.
        logsTimePickerGraph(
            navGraphBuilder = builder,
            onCustomTimeClicked = EntityDetailGraphs31_6_4(navController),
            onCloseClicked = onBackClick,
            onTimeSet = EntityDetailGraphs31_6_5(onBackClick, navController)
        )
    }
}
