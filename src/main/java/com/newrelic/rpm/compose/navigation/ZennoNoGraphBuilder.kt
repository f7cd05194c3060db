package com.newrelic.rpm.compose.navigation

// PART OUT (issue 17, errors inbox): import android.net.Uri
import androidx.compose.material.ScaffoldState
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
// PART OUT (issue 17, errors inbox): import com.newrelic.core.ext.safeNavigate
// PART OUT (issue 17, errors inbox): import com.newrelic.feature.errors_inbox.detail.ZennoNoDetailNavGraph
import com.newrelic.feature.errors_inbox.filter.navigation.zennoNoFilterGraph
import com.newrelic.feature.errors_inbox.navigation.stackTraceDetailGraph
// PART OUT (issue 17, errors inbox): import com.newrelic.feature.errors_inbox.profile.ProfilesNavigation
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
     * Registers every Errors Inbox destination on one builder; the empty addHostDetailGraphs and
     * onNavigateToHostDetail lambdas add nothing, so these subgraphs register no host detail
     * screens themselves.
     */
    override fun invoke(graphBuilder: NavGraphBuilder) {
        // Add core errors inbox detail screens
        // PART OUT (issue 17, errors inbox): ZennoNoDetailNavGraph.addDetailGraph(
            // PART OUT (issue 17, errors inbox): navGraphBuilder = graphBuilder,
            // PART OUT (issue 17, errors inbox): onNavigateToEventView = { cpID, eventType, formattedOptions, nrql ->
                // PART OUT (issue 17, errors inbox): val route = buildString {
                    // PART OUT (issue 17, errors inbox): // Segments are joined unescaped in this order; for cpID "1", eventType "Log",
                    // PART OUT (issue 17, errors inbox): // formattedOptions "x" and nrql "q" the route is
                    // PART OUT (issue 17, errors inbox): // "generic_viz_detail_logs_route/1/Log/x?time=q". A '/' inside any value adds
                    // PART OUT (issue 17, errors inbox): // a segment.
                    // PART OUT (issue 17, errors inbox): append("generic_viz_detail_logs_route")
                    // PART OUT (issue 17, errors inbox): append("/")
                    // PART OUT (issue 17, errors inbox): append(cpID)
                    // PART OUT (issue 17, errors inbox): append("/")
                    // PART OUT (issue 17, errors inbox): append(eventType)
                    // PART OUT (issue 17, errors inbox): append("/")
                    // PART OUT (issue 17, errors inbox): append(formattedOptions)
                    // PART OUT (issue 17, errors inbox): append("?time=")
                    // PART OUT (issue 17, errors inbox): append(nrql)
                // PART OUT (issue 17, errors inbox): }
                // PART OUT (issue 17, errors inbox): navController.safeNavigate(route)
            // PART OUT (issue 17, errors inbox): },
            // PART OUT (issue 17, errors inbox): onNavigateToHostDetail = { cpID, eventType, timePickerOption, formatedOptions, cleanedFacetFilterParams, hostMetric ->
                // PART OUT (issue 17, errors inbox): // The last argument is not part of the route
                // PART OUT (issue 17, errors inbox): val route = buildString {
                    // PART OUT (issue 17, errors inbox): // Four path segments then one query value; for "1", "Host", "30m", "x" and "f"
                    // PART OUT (issue 17, errors inbox): // the route is "host_viz_detail_route/1/Host/30m/x?time=f".
                    // PART OUT (issue 17, errors inbox): append("host_viz_detail_route")
                    // PART OUT (issue 17, errors inbox): append("/")
                    // PART OUT (issue 17, errors inbox): append(cpID)
                    // PART OUT (issue 17, errors inbox): append("/")
                    // PART OUT (issue 17, errors inbox): append(eventType)
                    // PART OUT (issue 17, errors inbox): append("/")
                    // PART OUT (issue 17, errors inbox): append(timePickerOption)
                    // PART OUT (issue 17, errors inbox): append("/")
                    // PART OUT (issue 17, errors inbox): append(formatedOptions)
                    // PART OUT (issue 17, errors inbox): append("?time=")
                    // PART OUT (issue 17, errors inbox): append(cleanedFacetFilterParams)
                // PART OUT (issue 17, errors inbox): }
                // PART OUT (issue 17, errors inbox): navController.safeNavigate(route)
            // PART OUT (issue 17, errors inbox): },
            // PART OUT (issue 17, errors inbox): onNavigateToStacktraceDetail = { cpID, errorID ->
                // PART OUT (issue 17, errors inbox): val route = "stack_trace_detail_route/$cpID/$errorID"
                // PART OUT (issue 17, errors inbox): navController.safeNavigate(route)
            // PART OUT (issue 17, errors inbox): },
            // PART OUT (issue 17, errors inbox): onNavigateToErrorsDetail = { errorId ->
                // PART OUT (issue 17, errors inbox): val encodedErrorId = Uri.parse("errors_inbox_detail_profiles_route/$errorId").toString()
                // PART OUT (issue 17, errors inbox): navController.safeNavigate(encodedErrorId)
            // PART OUT (issue 17, errors inbox): },
            // PART OUT (issue 17, errors inbox): onNavigateUp = onNavigateUp,
            // PART OUT (issue 17, errors inbox): profilesNavigationGraph = { nestedGraphBuilder ->
                // PART OUT (issue 17, errors inbox): // Add nested profiles and stack trace detail graphs
                    // PART OUT (issue 17, errors inbox): ProfilesNavigation.zennoNoProfilesGraph(
                        // PART OUT (issue 17, errors inbox): navGraphBuilder = nestedGraphBuilder,
                        // PART OUT (issue 17, errors inbox): onNavigateUp = onNavigateUp,
                        // PART OUT (issue 17, errors inbox): onNavigateToHostDetail = {},
                    // PART OUT (issue 17, errors inbox): )
                    // PART OUT (issue 17, errors inbox): nestedGraphBuilder.stackTraceDetailGraph(
                        // PART OUT (issue 17, errors inbox): onBack = onNavigateUp,
                        // PART OUT (issue 17, errors inbox): nestedGraphs = {})
            // PART OUT (issue 17, errors inbox): }
        // PART OUT (issue 17, errors inbox): )

        // Add stack trace detail graph
        graphBuilder.stackTraceDetailGraph(
            onBack = onNavigateUp,
            nestedGraphs = {})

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

        // PART OUT (issue 17, errors inbox): // Add profiles navigation graph
        // PART OUT (issue 17, errors inbox): ProfilesNavigation.zennoNoProfilesGraph(
            // PART OUT (issue 17, errors inbox): navGraphBuilder = graphBuilder,
            // PART OUT (issue 17, errors inbox): onNavigateUp = onNavigateUp,
            // PART OUT (issue 17, errors inbox): onNavigateToHostDetail = {}
        // PART OUT (issue 17, errors inbox): )
    }
}
