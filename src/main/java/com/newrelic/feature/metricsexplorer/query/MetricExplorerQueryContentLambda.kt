/*
 * Captures an entity's state, the query results and four callbacks, so MetricExplorerQueryContent
 * can be handed around and run later as a Composer-and-Int function object.
 */
package com.newrelic.feature.metricsexplorer.query

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import query.EntityData
import query.MetricExplorerQueryData

internal class MetricExplorerQueryContentLambda(
    val state: EntityData,
    val results: MetricExplorerQueryData,
    val onQueryChange: (Any?) -> Unit,
    val onLimitChange: (Any?) -> Unit,
    val onSortChange: (Any?) -> Unit,
    val onResultsAction: (Any?, Any?) -> Unit
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    @Composable
    override fun invoke(
        composer: Composer,
        intValue: Int,
    ) {
        // Arguments are positional and the callbacks are loosely typed, so the order here must
        // follow the callee's parameters; a swap would still compile.
        MetricExplorerQueryContent(
            state,
            results,
            onQueryChange,
            onLimitChange,
            onSortChange,
            onResultsAction
        )
    }
}
