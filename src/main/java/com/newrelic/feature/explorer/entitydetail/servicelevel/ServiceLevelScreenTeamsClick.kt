/*
 * Handles a tap on the teams chip. It records an analytics event, then forwards the loaded team
 * names to onLink with the Teams origin and the view model's time range.
 */
package com.newrelic.feature.explorer.entitydetail.servicelevel

import analytics.AnalyticsEvents.SERVICE_LEVEL_TEAMS_CHIP_CLICK
import tracking.recordEvent
import androidx.compose.runtime.MutableState

internal fun ServiceLevelScreenTeamsClick(
    teamsState: MutableState<List<String>?>,
    onLink: (String, List<String>, String, String) -> Unit,
    viewModel: ServiceLevelViewModel
) {
    recordEvent(SERVICE_LEVEL_TEAMS_CHIP_CLICK)
    with(viewModel) {
        // A null team list skips navigation, but the event is still recorded.
        teamsState.value?.let { list ->
            onLink(
                TEAM_PICKER_ORIGIN,
                list,
                "",
                timeRange.toString()
            )
        }
    }
}

private const val TEAM_PICKER_ORIGIN = "Teams"
