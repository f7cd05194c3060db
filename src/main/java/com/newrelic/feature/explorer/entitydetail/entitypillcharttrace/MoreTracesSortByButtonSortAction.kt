/*
 * Binds one sort key to onSelect, giving a no-argument click handler that reports that key.
 */
package com.newrelic.feature.explorer.entitydetail.entitypillcharttrace

private class MoreTracesSortByButtonSortAction(
    private val onSelect: (String) -> Unit,
    private val sortKey: String,
) : () -> Unit {
    override fun invoke() {
        onSelect(sortKey)
    }
}
