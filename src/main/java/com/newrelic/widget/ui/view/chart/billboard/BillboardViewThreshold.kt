package com.newrelic.widget.ui.view.chart.billboard

/**
 * Parcelize writes these by name, so renaming a constant breaks restoring parcelled values.
 */
enum class `BillboardView$Threshold` {
    Critical, Warning, Ok
}
