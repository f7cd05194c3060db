/*
 * Callable that sets the shared expanded flag to true, the counterpart of
 * GroupByInputCollapseAction.
 */
package com.newrelic.feature.metricsexplorer.query

import androidx.compose.runtime.MutableState

internal class GroupByInputExpandAction(
    private val expanded: MutableState<Boolean>
) :
    () -> Unit {
    override fun invoke() {
        expanded.value = true
    }
}
