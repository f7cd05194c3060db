/*
 * Runs the given click callback. The homescreen widget menu item wraps onCreateWidget in it.
 */
package com.newrelic.feature.dashboard.detail.ui

internal data class VisualizationDetailScreenCreateWidget(
    val onClick: () -> Unit,
) {
    operator fun invoke() {
        onClick()
    }
}
