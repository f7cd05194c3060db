/*
 * Draws the top-bar time button for loaded data. A tap builds a TimePickerConfig from the current
 * time and sends its string form to onTimeSelected. The button shows a marker icon for a custom
 * time, a timer icon for the default time, and otherwise the duration's short label. Both the
 * click and the button face cast uiState to DataLoaded, so only that state may be passed in.
 */
package com.newrelic.feature.explorer.entitydetail.genericentitydetail

import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.di2.CloudWatchUiState
import app.di2.DataLoaded
import com.newrelic.common.date.NRTime
import com.newrelic.feature.timepicker.ui.TimePickerViewModel
import com.newrelic.theme.icon.composableIcon
import app.icons.IconResource

@Composable
internal fun CloudWatchTimeAction(uiState: CloudWatchUiState, onTimeSelected: (String) -> Unit, pickerTitle: String) {
    // The config gets the current time and a second time. That second time is the current one when
    // it is custom, and NRTime.DEFAULT_TIME otherwise.
    IconButton(
        onClick = {
            val currentTime = (uiState as DataLoaded).time
            val time = if (currentTime.isCustom) currentTime else NRTime.DEFAULT_TIME
            val timePickerConfig =
                TimePickerViewModel.TimePickerConfig(
                    pickerTitle,
                    currentTime,
                    time,
                    displayCompareMode = false,
                    displayCustomTime = true,
                    displayDefaultTime = true,
                ).toString()

            onTimeSelected(timePickerConfig)
        },
        modifier = Modifier.fillMaxHeight(),
    ) {
        val time = (uiState as DataLoaded).time
        // Custom is checked first, so a time that is both custom and default gets the marker icon.
        if (time.isCustom || time.isDefault) {
            val icon = if (time.isCustom) {
                R.drawable.ic_marker
            } else {
                R.drawable.ic_timer
            }
            composableIcon(
                icon = IconResource(icon),
                tint = MaterialTheme.colorScheme.onBackground,
                contentDescription = "adjust time icon",
            )
        } else {
            // Any other time shows its duration as a short text label instead of an icon.
            Text(
                text = time.duration.shortLabel(),
                color = MaterialTheme.colorScheme.onBackground,
            )
        }
    }
}
