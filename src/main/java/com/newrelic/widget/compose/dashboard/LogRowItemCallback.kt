/*
 * Binds an index to a click handler, so invoking it calls onItemClick(index).
 */
package com.newrelic.widget.compose.dashboard

internal class LogRowItemCallback(
    private val onItemClick: (Int) -> Unit,
    private val index: Int,
) : () -> Unit {
    override fun invoke() {
        onItemClick(index)
    }
}
