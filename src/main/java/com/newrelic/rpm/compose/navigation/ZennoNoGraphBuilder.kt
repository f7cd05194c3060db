/*
 * Registers the errors inbox destinations on a NavGraphBuilder: a detail graph, an entity selector
 * graph, a filter graph and a profiles graph. The callbacks given to the detail graph build route
 * strings from their arguments and pass them to the shared controller through safeNavigate. All
 * back actions use the same onNavigateUp callback, and only the filter graph receives the scaffold
 * state. The profiles and stack trace graphs are also handed to the detail graph as its nested
 * graphs, and the profiles graph is added again at the top level.
 */
package com.newrelic.rpm.compose.navigation

import android.net.Uri
import androidx.compose.material.ScaffoldState
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import com.newrelic.core.ext.safeNavigate
import com.newrelic.feature.errors_inbox.detail.ZennoNoDetailNavGraph
import com.newrelic.feature.errors_inbox.filter.navigation.zennoNoFilterGraph
import com.newrelic.feature.errors_inbox.navigation.stackTraceDetailGraph
import com.newrelic.feature.errors_inbox.profile.zennoNoProfilesGraph
import com.newrelic.feature.errors_inbox.ui.entityselector.zennoNoEntitySelectorGraph

/**
 * Builds navigation graph for Errors Inbox feature
 *
 * @param onNavigateUp Navigate back up in the hierarchy
 * @param scaffoldState Scaffold state for the filter graph
 * @param navController Navigation controller for screen navigation
 */
class ZennoNoGraphBuilder(
    private val onNavigateUp: () -> Unit,
    private val scaffoldState: ScaffoldState,
    private val navController: NavHostController
) : (NavGraphBuilder) -> Unit {

    /**
     * Runs as a NavGraphBuilder block. The route lambdas capture navController and navigate only
     * when a screen later calls them.
     */
    override fun invoke(graphBuilder: NavGraphBuilder) {
        // Add core errors inbox detail screens
        ZennoNoDetailNavGraph.addDetailGraph(
            navGraphBuilder = graphBuilder,
            onNavigateToEventView = { cpID, eventType, formattedOptions, nrql ->
                val route = buildString {
                    // Segments are joined with '/', and the last value becomes the time query
                    // parameter. Values are appended unescaped, so each path value must hold no
                    // '/' or '?' to stay one segment. For ("42", "Log", "1h", "q") the route is
                    // "generic_viz_detail_logs_route/42/Log/1h?time=q".
                    append("generic_viz_detail_logs_route")
                    append("/")
                    append(cpID)
                    append("/")
                    append(eventType)
                    append("/")
                    append(formattedOptions)
                    append("?time=")
                    append(nrql)
                }
                navController.safeNavigate(route)
            },
            onNavigateToHostDetail = { cpID, eventType, timePickerOption, formatedOptions, cleanedFacetFilterParams, hostMetric ->
                // The last argument is not part of the route
                val route = buildString {
                    // Uses the same layout with one more path segment. For ("42", "Host", "30m",
                    // "opts", "f") the route is "host_viz_detail_route/42/Host/30m/opts?time=f".
                    append("host_viz_detail_route")
                    append("/")
                    append(cpID)
                    append("/")
                    append(eventType)
                    append("/")
                    append(timePickerOption)
                    append("/")
                    append(formatedOptions)
                    append("?time=")
                    append(cleanedFacetFilterParams)
                }
                navController.safeNavigate(route)
            },
            onNavigateToStacktraceDetail = { cpID, errorID ->
                val route = "stack_trace_detail_route/$cpID/$errorID"
                navController.safeNavigate(route)
            },
            onNavigateToErrorsDetail = { errorId ->
                val encodedErrorId = Uri.parse("errors_inbox_detail_profiles_route/$errorId").toString()
                navController.safeNavigate(encodedErrorId)
            },
            onNavigateUp = onNavigateUp,
            profilesNavigationGraph = { nestedGraphBuilder ->
                // Add nested profiles and stack trace detail graphs
                    zennoNoProfilesGraph(
                        builder = nestedGraphBuilder,
                        onBack = onNavigateUp,
                        onGraph = {},
                    )
                    nestedGraphBuilder.stackTraceDetailGraph(
                        onBack = onNavigateUp,
                        nestedGraphs = {})
            }
        )

        // Add entity selector graph
        graphBuilder.zennoNoEntitySelectorGraph(
            onBack = onNavigateUp,
            configure = {}
        )

        // Add errors inbox filter graph
        zennoNoFilterGraph(
            builder = graphBuilder,
            state = scaffoldState,
            onBack = onNavigateUp,
            loc = {}
        )

        // Add profiles navigation graph
        zennoNoProfilesGraph(
            builder = graphBuilder,
            onBack = onNavigateUp,
            onGraph = {}
        )
    }
}
