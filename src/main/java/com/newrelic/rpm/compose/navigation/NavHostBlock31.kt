/*
 * Registers the dashboard feature's destinations on a nav graph builder: dashboard detail, entity
 * list filter, dashboard detail filter, empty and error teams, and dashboard list search. Each
 * call first builds lambdas that turn screen events into route strings and navigate through the
 * shared navController, then passes them to the graph registration calls. The scaffoldState and
 * windowSizeClass go straight to the filter and search graphs. onBack and onRouteSelected are
 * passed through and are not called here.
 */
package com.newrelic.rpm.compose.navigation

import android.net.Uri
import androidx.compose.material.ScaffoldState
import androidx.compose.material3.windowsizeclass.WindowSizeClass
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import com.google.gson.JsonParser
import com.newrelic.agent.android.instrumentation.LogInstrumentation
import com.newrelic.core.ext.safeNavigate
import com.newrelic.feature.results.QueryResultsDestination
import com.pribeto.feature.dashboard.details.filter.addDashboardDetailFilterGraph
import com.pribeto.feature.dashboard.details.navigation.DashboardDetailGraph
import com.pribeto.feature.dashboard.list.navigation.EmptyTeamsNavigation
import com.pribeto.feature.dashboard.list.navigation.ErrorTeamsNavigation
import com.pribeto.feature.dashboard.search.navigation.DashboardListSearchGraph
import com.pribeto.feature.entityfilter.navigation.EntityListFilterNavigation
import kotlin.jvm.internal.i
import routes.buildDashboardDetailRoute

internal class CompositeNavHostBlock31(
    val scaffoldState: ScaffoldState,
    val windowSizeClass: WindowSizeClass,
    val navController: NavHostController,
    val onBack: () -> Unit,
    val onRouteSelected: (String) -> Unit,
) : (NavGraphBuilder) -> Unit {
    override fun invoke(
        builder: NavGraphBuilder
    ) {
        val navController = navController
        // Domain arrives as a Number and is narrowed with toLong, so a value such as 2.9 becomes 2
        // in the route.
        val onDetailRoute = {
            domain: Number,
            type: String,
            header: String,
            subHeader: String,
            filters: String,
            displayTime: String,
            ->
            val route =
                buildDashboardDetailRoute(
                    domain.toLong(),
                    type,
                    header,
                    subHeader,
                    filters,
                    displayTime,
                )
            navController.safeNavigate(route)
        }
        // Navigates to the variable route keyed by the dashboard GUID and carries the whole JSON,
        // URL-encoded, as the rawDashboardJson query value.
        val onVariableRoute = { json: String ->
            var extractedGuid = ""

            // The dashboard GUID sits at data.actor.entity.guid
            try {
                // Safe calls yield null when a level is missing, leaving extractedGuid empty; text
                // that is not valid JSON, or a level that is not an object, throws and is caught
                // below.
                val jsonObject =
                    JsonParser
                        .parseString(json)
                        .asJsonObject
                        ?.getAsJsonObject("data")
                        ?.getAsJsonObject("actor")
                        ?.getAsJsonObject("entity")
                val guidElement = jsonObject?.get("guid")
                // asString throws on an object, array or JSON null guid, which also lands in the
                // catch with the GUID still empty.
                val guidValue = guidElement?.asString
                if (guidValue != null) {
                    extractedGuid = guidValue
                }
            } catch (e: Exception) {
                // A failure is only logged, and navigation still goes ahead, e.g. to
                // dashboard_detail_variable_route/?rawDashboardJson=… with an empty GUID segment.
                LogInstrumentation.e(
                    "NrNavHost",
                    "Failed to extract GUID from dashboard JSON",
                    e,
                )
            }

            val route = "dashboard_detail_variable_route/$extractedGuid?rawDashboardJson=${Uri.encode(json)}"
            navController.safeNavigate(route)
        }
        // The current-millis trigger makes each generated route string different, e.g.
        // visualizationDetails?trigger=123456, so repeated requests never produce the same route.
        val onVisualizationDetailRoute = {
            val trigger = System.currentTimeMillis()
            val savedRoute = "visualizationDetails?trigger=$trigger"
            LogInstrumentation.d("AppRoutes", "Generated route: $savedRoute")
            navController.safeNavigate(savedRoute)
        }
        // The source is fixed to "dashboards", and a null title is sent as an empty string.
        val onQueryResultsRoute = { nrql: String, title: String? ->
            val route =
                QueryResultsDestination.getRoute(
                    source = "dashboards",
                    nrql = nrql,
                    title = title ?: "",
                )
            navController.safeNavigate(route)
        }
        // Strings fill the path and query in order: ("L1","W2","G3","HOUR") gives
        // generic_viz_detail_logs_route/L1/W2/G3?time=HOUR, so mode supplies the time parameter.
        val onLogsRoute = { layoutId: String, widgetId: String, guid: String, mode: String ->
            val route =
                "generic_viz_detail_logs_route/$layoutId/$widgetId/$guid?time=$mode"
            navController.safeNavigate(route)
        }
        // The callbacks are passed positionally, so their order must match the parameter list of
        // addDashboardDetailGraph.
        DashboardDetailGraph.addDashboardDetailGraph(
            builder,
            navController,
            onBack,
            onDetailRoute,
            onRouteSelected,
            onVariableRoute,
            onVisualizationDetailRoute,
            onQueryResultsRoute,
            onLogsRoute,
        )

        // This extension lambda is empty, so it adds nothing when it is applied to a builder.
        val filterBuilder: NavGraphBuilder.() -> Unit = {
        }
        EntityListFilterNavigation.addEntityListFilterGraph(
            builder,
            navController,
            scaffoldState,
            windowSizeClass,
            filterBuilder,
        )
        addDashboardDetailFilterGraph(
            builder,
            navController,
            scaffoldState,
            windowSizeClass,
        )

        // The empty teams and error teams screens each get a callback that pops a single
        // back-stack entry.
        EmptyTeamsNavigation.emptyTeamsGraph(builder, {
            navController.popBackStack()
        })
        ErrorTeamsNavigation.errorTeamsGraph(builder, {
            navController.popBackStack()
        })

        // Dashboard selection builds its route with i.l from the GUID, the page title and the
        // fixed "DASHBOARD_SEARCH" string. Filter navigation builds the same
        // entity_list_filter_route query as CompositeNavHostBlock28, with its values inserted
        // verbatim.
        DashboardListSearchGraph.addDashboardListSearchGraph(
            navGraphBuilder = builder,
            navController = navController,
            onBack = onBack,
            scaffoldState = scaffoldState,
            windowSizeClass = windowSizeClass,
            onDashboardNavigate =
                { guid, pageTitle ->
                    val route =
                        i.l(
                            guid,
                            pageTitle,
                            "DASHBOARD_SEARCH",
                        )
                    navController.safeNavigate(route)
                },
            onFilterNavigate =
                { domain, type, header, subHeader, filters ->
                    val params =
                        listOf(
                            "domain=$domain",
                            "type=$type",
                            "querySourceHeader=$header",
                            "querySourceHeaderFeature=$subHeader",
                            "appliedFilters=$filters",
                        )
                    val queryString =
                        if (params.isNotEmpty()) {
                            "entity_list_filter_route?${params.joinToString("&")}"
                        } else {
                            "entity_list_filter_route"
                        }
                    navController.safeNavigate(queryString)
                },
        )
    }
}
