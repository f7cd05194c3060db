/*
 * Registers the metric explorer query destination in a navigation graph and binds its screen to a
 * Hilt view model. The route takes an entity guid and time, plus three nullable timeslice,
 * timeslice unit and dimension arguments, and the same arguments can be filled from a deep link.
 * Each aggregation, limit or group-by choice copies the current EntityData with one changed query
 * part and writes it back to entityStateRef. Most choices then reload results through buildQuery
 * and loadQueryResults.
 */
package com.newrelic.feature.metricsexplorer.query

import com.newrelic.common.NRLogger
import com.newrelic.core.ext.TAG
import com.newrelic.core.link.DeepLinks
import com.newrelic.core.nrql.api.Nrql
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import androidx.navigation.navDeepLink
import query.EntityData
import java.util.Locale

/**
 * These names appear both in the route template and in the deep link pattern, so renaming one
 * changes the argument key in both places.
 */
private const val ENTITY_GUID_ARG = "guidArg"
private const val TIME_ARG = "time_arg"
private const val TIMESLICE_ARG = "timesliceArg"
private const val TIMESLICE_UNIT_ARG = "timesliceUnitArg"
private const val DIMENSION_ARG = "dimensionArg"

object MetricExplorerQueryScreen {
fun addMetricExplorerQueryGraph(
    navGraphBuilder: NavGraphBuilder,
    onBack: () -> Unit,
    onNavigate: (selectedMetrics: String) -> Unit,
    onDropdown: (NavGraphBuilder) -> Unit,
) {
    with(navGraphBuilder) {
        composable(
            route = "metric_explorer_query_route/{$ENTITY_GUID_ARG}?time={$TIME_ARG}&timesliceArg={$TIMESLICE_ARG}&timesliceUnitArg={$TIMESLICE_UNIT_ARG}&dimension={$DIMENSION_ARG}",
            arguments = listOf(
                navArgument(ENTITY_GUID_ARG) { type = NavType.StringType },
                navArgument(TIME_ARG) { type = NavType.StringType },
                navArgument(TIMESLICE_ARG) { type = NavType.StringType; nullable = true },
                navArgument(TIMESLICE_UNIT_ARG) { type = NavType.StringType; nullable = true },
                navArgument(DIMENSION_ARG) { type = NavType.StringType; nullable = true },
            ),
            deepLinks = listOf(navDeepLink {
                // The placeholders are passed in braces, so the deep link pattern uses the same
                // argument names as the route and a link fills in the same arguments.
                uriPattern = DeepLinks.genericEntityMetricExplorerQueryLink(
                    "{$ENTITY_GUID_ARG}", "{$TIME_ARG}", "{$TIMESLICE_ARG}",
                    "{$TIMESLICE_UNIT_ARG}", "{$DIMENSION_ARG}"
                )
            }),
        ) {
            MetricExplorerQueryRoute(onBack = onBack, onSelect = onNavigate)
        }
        // The caller gets the same builder after this destination is added, so it can register
        // further destinations in this graph.
        onDropdown(this@with)
    }
}
}

@Composable
fun MetricExplorerQueryRoute(
    model: MetricExplorerQueryViewModel = hiltViewModel(),
    onBack: () -> Unit,
    onSelect: (metricName: String) -> Unit,
) {
    // collectAsState recomposes the screen whenever entityStateRef changes. Every selection
    // callback below acts only while that state is an EntityData and does nothing for any other
    // state.
    MetricExplorerQueryScreen(
        screenState = model.entityStateRef.collectAsState().value,
        model.queryResult.value,
        onBack = onBack,
        onSelectAgg = { agg ->
            (model.entityStateRef.value as? EntityData)?.let { currentEntityData ->
                val nrql = when (agg.lowercase(Locale.getDefault())) {
                    "latest" -> "${agg.lowercase(Locale.getDefault())}(newrelic.timeslice.value)"
                    "average" -> "${agg.lowercase(Locale.getDefault())}(newrelic.timeslice.value) * 1000"
                    "max" -> "${agg.lowercase(Locale.getDefault())}(newrelic.timeslice.value) * 1000"
                    "min" -> "${agg.lowercase(Locale.getDefault())}(newrelic.timeslice.value) * 1000"
                    "sum" -> "${agg.lowercase(Locale.getDefault())}(newrelic.timeslice.value) * 1000"
                    "rate" -> "rate(count(newrelic.timeslice.value), 1 MINUTE)"
                    "apdex" -> "${agg.lowercase(Locale.getDefault())}(newrelic.timeslice.value)"
                    "count" -> "${agg.lowercase(Locale.getDefault())}(newrelic.timeslice.value)"
                    else -> {
                        // An unknown aggregation is logged and leaves an empty select. That empty
                        // select is still stored and the query is still reloaded.
                        NRLogger.logError(model.TAG, IllegalArgumentException(agg))
                        ""
                    }
                }
                val newEntityData = currentEntityData.copy(
                    queryParts = currentEntityData.queryParts.copy(select = nrql)
                )
                model.entityStateRef.value = newEntityData
                // The query is built from the new copy passed in here, not read back from the
                // state; null is passed as the second time argument.
                model.loadQueryResults(model.buildQuery(newEntityData), null)
            }
        },
        onSelectLimit = { limit ->
            (model.entityStateRef.value as? EntityData)?.let { currentEntityData ->
                if (limit.isEmpty()) {
                    // A cleared limit is stored without reloading the results
                    val newEntityData = currentEntityData.copy(
                        queryParts = currentEntityData.queryParts.copy(
                            limit = ""
                        )
                    )
                    model.entityStateRef.value = newEntityData
                } else {
                    // Non-numeric input falls back to 10, so "abc" is stored as "10". A value
                    // above Nrql.MAX_LIMIT is stored as "MAX" instead of the number.
                    val limitInt = limit.toIntOrNull() ?: 10
                    val newEntityData = currentEntityData.copy(
                        queryParts = currentEntityData.queryParts.copy(
                            limit = if (limitInt > Nrql.MAX_LIMIT) "MAX" else "$limitInt"
                        )
                    )
                    model.entityStateRef.value = newEntityData
                    model.loadQueryResults(model.buildQuery(newEntityData), null)
                }
            }
        },
        onSelectGroupBy = { groupBy ->
            (model.entityStateRef.value as? EntityData)?.let { currentEntityData ->
                val newEntityData = currentEntityData.copy(
                    queryParts = currentEntityData.queryParts.copy(
                        groupBy = groupBy
                    )
                )
                // The group-by value is stored exactly as received, with no checks, before the
                // reload.
                model.entityStateRef.value = newEntityData
                model.loadQueryResults(model.buildQuery(newEntityData), null)
            }
        },
        onSelectTime = { since, until ->
            model.loadQueryResults(since, until)
        },
        onNavigateToNewQuery = onSelect,
        shareIntent = model::getShareIntent,
    )
}
