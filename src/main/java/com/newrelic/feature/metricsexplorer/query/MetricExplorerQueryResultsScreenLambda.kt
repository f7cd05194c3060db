/*
 * Defers a MetricExplorerQueryResultsScreen call, keeping the results and a content function until
 * Compose invokes this object.
 */
package com.newrelic.feature.metricsexplorer.query

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import query.MetricExplorerQueryData

internal class MetricExplorerQueryResultsScreenLambda(
    val results: MetricExplorerQueryData,
    val content: Function2<Composer, Int, Unit>
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    @Composable
    override fun invoke(
        composer: Composer,
        intValue: Int,
    ) {
        // content has the same Composer-and-Int shape as this class, so these function objects can
        // nest inside one another.
        MetricExplorerQueryResultsScreen(results, content)
    }
}
