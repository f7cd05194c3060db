/*
 * Binds a fixed segment index to a selection callback as a no-argument action.
 */
package com.newrelic.feature.errors_inbox.profile

private class SummaryStackedBarSelectAction(
    private val onSelect: (index: Int) -> Unit,
    private val index: Int,
) : () -> Unit {

    override fun invoke() {
        onSelect(index)
    }
}
