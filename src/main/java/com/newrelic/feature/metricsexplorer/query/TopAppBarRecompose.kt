/*
 * Wraps TopAppBar as a data class implementing a composable function, so instances compare by
 * their navigate callback and action item list.
 */
package com.newrelic.feature.metricsexplorer.query

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

private data class TopAppBarRecompose(
    private val onNavigate: () -> Unit,
    private val actionItems:  List<@Composable RowScope.() -> Unit>
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        TopAppBar(onNavigate, actionItems)
    }
}
