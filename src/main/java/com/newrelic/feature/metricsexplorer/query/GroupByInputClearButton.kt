/*
 * Composable object that shows a clear button for the group-by input only while query text exists;
 * on click it hands an empty string to onValueChange and changes no state itself.
 */
package com.newrelic.feature.metricsexplorer.query

import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import query.EntityData

internal class GroupByInputClearButton(
    private val state: EntityData,
    private val onValueChange: (String) -> Unit
) :
    @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Only offer clearing when there is query text to clear
        if (state.queryParts.queryText?.isNotEmpty() == true) {
            IconButton(onClick = {
                onValueChange("")
            }, content = MetricExplorerQueryScreenLambdas.queryScreenLambda4)
        }
    }
}
