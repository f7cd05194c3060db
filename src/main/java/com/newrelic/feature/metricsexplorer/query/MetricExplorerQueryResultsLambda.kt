/*
 * Chooses what the results area shows from the runtime type of the query data: a loading screen
 * while loading, an error screen on failure, or the result widgets. The column scope is captured
 * at construction because the weight modifier needed for the widgets only exists inside a
 * ColumnScope.
 */
package com.newrelic.feature.metricsexplorer.query

import M9.D_2
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.newrelic.core.ui.LoadingScreenState
import com.newrelic.core.ui.LoadingScreen
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import query.MetricExplorerQueryData
import query.QueryError
import query.QueryLoading
import query.QueryResult

internal class MetricExplorerQueryResultsLambda(
    val results: MetricExplorerQueryData,
    val columnScope: ColumnScope,
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    @Composable
    override fun invoke(
        composer: Composer,
        intValue: Int,
    ) {
        // The branches test distinct types, so at most one screen renders per invocation.
        when {
            results is QueryLoading -> LoadingScreen(state = LoadingScreenState.LOADING)
            results is QueryError -> LoadingScreen(state = LoadingScreenState.ERROR, messageRes = 2131886422)
            results is QueryResult -> {
                val widgets = results.widgets
                // with(columnScope) makes weight(1f) callable here, letting the widgets fill the
                // column's remaining height; the widget list passes through D_2.N before
                // rendering.
                QueryResultsContent(
                    modifier = with(columnScope) { Modifier.weight(1f) },
                    widgets = D_2.N(widgets)
                )
            }
        }
    }
}
