/*
 * Draws the time button's content for a loaded state: a calendar icon for custom or default
 * ranges, and otherwise the duration's short label as text, with both tinted onBackground.
 */
package com.newrelic.feature.explorer.vizdetail.ui

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.events.HostVizDetailUiState
import app.events.WidgetDataLoaded
import app.icons.IconResource
import com.newrelic.theme.icon.composableIcon

internal class HostVizDetailTimeIcon(private val state: HostVizDetailUiState) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        val currentState = state as WidgetDataLoaded
        if (currentState.time.isCustom || currentState.time.isDefault) {
            // Custom is tested first, so a time that is both custom and default shows the dotted
            // calendar; a time that is only default shows the blank one.
            val resId = if (currentState.time.isCustom) R.drawable.ic_calendar_dot else R.drawable.ic_calendar_blank
            composableIcon(
                icon = IconResource(resId),
                tint = MaterialTheme.colorScheme.onBackground,
                contentDescription = "adjust time icon"
            )
        } else {
            Text(text = currentState.time.duration.shortLabel(), color = MaterialTheme.colorScheme.onBackground)
        }
    }
}
