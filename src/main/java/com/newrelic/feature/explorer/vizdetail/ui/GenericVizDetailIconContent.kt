package com.newrelic.feature.explorer.vizdetail.ui

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.events.GenericVizDetailUiState
import app.events.GuidDataLoaded
import app.icons.IconResource
import com.newrelic.theme.icon.composableIcon

/**
 * Composable that renders the content of the adjust-time action bar button.
 *
 * Shows the short label of the selected duration, or an icon when the time
 * range is default or custom.
 */
class GenericVizDetailIconContent(
    private val state: GenericVizDetailUiState,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Requires GuidDataLoaded like the adjust-time action; any other state throws
        // ClassCastException.
        val time = (state as GuidDataLoaded).time
        // Custom shows the target icon and default shows the crosshair. Custom wins when both
        // flags are set.
        if (time.isCustom || time.isDefault) {
            composableIcon(
                icon = IconResource(if (state.time.isCustom) R.drawable.ic_adjust_time_target else R.drawable.ic_adjust_time_crosshair),
                tint = MaterialTheme.colorScheme.onBackground,
                contentDescription = "adjust time icon"
            )
        } else {
            // For any other range, the duration's short label is shown on a single line.
            var duration = (state.time.duration.shortLabel())
            Text(
                duration,
                color = MaterialTheme.colorScheme.onBackground,
                maxLines = 1,
                style = MaterialTheme.typography.labelMedium
            )
        }
    }
}
