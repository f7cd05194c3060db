/*
 * Callable that closes the group-by panel by writing false into the shared expanded flag.
 */
package com.newrelic.feature.metricsexplorer.query

import androidx.compose.runtime.MutableState

internal class GroupByInputCollapseAction(
    private val expanded: MutableState<Boolean>
) :
    () -> Unit {
    override fun invoke() {
        expanded.value = false
    }
}
