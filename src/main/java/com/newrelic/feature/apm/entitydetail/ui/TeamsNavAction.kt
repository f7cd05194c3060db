/*
 * Handles the Teams chip by recording a generic chip click, then, if a teams list is present,
 * recording the Teams event and navigating with that list, the entity name and the time range.
 */
package com.newrelic.feature.apm.entitydetail.ui

import tracking.Analytics
import androidx.compose.runtime.MutableState
import entity.EntityItem
import analytics.AnalyticsEvents

internal class TeamsNavAction(
    private val teamsState: MutableState<out List<*>?>,
    private val navigate: (String, Any, String, String) -> Unit,
    private val model: ApmEntityDetailViewModel,
    private val entityState: MutableState<EntityItem?>,
) : () -> Unit {
    override fun invoke() {
        trackApmChipClicked("Teams")
        val teams = teamsState.value
        // A null list skips the Teams event and the navigation, but the generic chip click above
        // is still tracked.
        teams?.let {
            Analytics.recordEvent(AnalyticsEvents.APM_TEAMS_CHIP_CLICK)
            navigate("Teams", it, entityState.value?.name ?: "", model.timeRange.toString())
        }
    }
}
