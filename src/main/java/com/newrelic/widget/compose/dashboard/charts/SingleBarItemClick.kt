/*
 * A no-argument callback that calls onClick with the item it captured.
 */
package com.newrelic.widget.compose.dashboard.charts

internal class SingleBarItemClick(
    val onClick: (BarChartItem) -> Unit,
    val item : BarChartItem
): Function0<Unit> {
    override fun invoke() {
        onClick.invoke(item)
    }
}
