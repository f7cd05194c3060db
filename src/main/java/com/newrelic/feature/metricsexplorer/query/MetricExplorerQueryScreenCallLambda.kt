/*
 * Holds everything MetricExplorerQueryScreen needs, the screen state, the query results and seven
 * callbacks, so the call can run later as a Composer-and-Int function object.
 */
package com.newrelic.feature.metricsexplorer.query

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import query.MetricExplorerQueryData
import query.MetricExplorerScreenState

internal class MetricExplorerQueryScreenCallLambda(
    val screenState: MetricExplorerScreenState,
    val results: MetricExplorerQueryData,
    val onNavigateBack: () -> Unit,
    val onTopBarAction: (Any?) -> Unit,
    val onMenuAction: (Any?) -> Unit,
    val onFilterChange: (Any?) -> Unit,
    val onSortChange: (Any?, Any?) -> Unit,
    val onRowClick: (Any?) -> Unit,
    val onContent: (Any?) -> Unit
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    @Composable
    override fun invoke(
        composer: Composer,
        intValue: Int,
    ) {
        // Arguments are positional and mostly typed as Any?, so this order must match the callee's
        // parameters; onSortChange takes two arguments here and onNavigateBack none.
        MetricExplorerQueryScreen(
            screenState,
            results,
            onNavigateBack,
            onTopBarAction,
            onMenuAction,
            onFilterChange,
            onSortChange,
            onRowClick,
            onContent
        )
    }
}
