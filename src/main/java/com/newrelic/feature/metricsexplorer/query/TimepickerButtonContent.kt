/*
 * Renders the inside of the time picker button from a TimePickerState, packaged as a data class
 * implementing a composable function, so instances with equal states compare equal.
 */
package com.newrelic.feature.metricsexplorer.query

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.newrelic.theme.icon.composableIcon
import app.icons.IconResource
import timepicker.TimePickerState

// Preset ranges show their short label; custom and default ranges show an icon instead.
private data class TimepickerButtonContent(
    private val timepickerState: TimePickerState
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // The time is read once, so both flags, the drawable choice and the label all come from
        // the same value.
        val time = timepickerState.time
        val isCustomTime = time.isCustom
        val isDefaultTime = time.isDefault

        when {
            // A time that is both custom and default gets the custom-range drawable, because the
            // drawable check tests isCustom alone.
            isCustomTime || isDefaultTime -> composableIcon(
                icon = IconResource(
                    if (time.isCustom)
                        R.drawable.adjust_time_datetime_custom_range else R.drawable.adjust_time_datetime
                ),
                tint = MaterialTheme.colorScheme.onBackground,
                contentDescription = "adjust time icon"
            )

            else -> Text(
                text = time.duration.shortLabel(),
                color = MaterialTheme.colorScheme.onBackground
            )
        }
    }

}
