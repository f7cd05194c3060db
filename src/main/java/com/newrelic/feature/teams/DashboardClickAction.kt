/*
 * Forwards the dashboard map and title to the selection callback, passing an empty string when the
 * title is null.
 */
package com.newrelic.feature.teams

internal class DashboardClickAction(
    private val onSelect: OnDashboardClick,
    private val dashboard: Map<String, Any>,
    private val title: String?
) {
    operator fun invoke() {
        onSelect(dashboard, title.orEmpty())
    }
}
