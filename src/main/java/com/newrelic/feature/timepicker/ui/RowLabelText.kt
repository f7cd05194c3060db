/*
 * Shows a Date as text inside a Row, filling the row's width, in the device's default time zone
 * and the caller's format.
 */
package com.newrelic.feature.timepicker.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import java.time.Instant
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.Date
import java.util.TimeZone

@Composable
internal fun RowScope.RowLabelText(
    formatter: DateTimeFormatter,
    date: Date,
    color: Color,
) {
    // The epoch millis are turned into a zone-less local date-time before formatting. For example,
    // 0 ms in a UTC+2 zone becomes 1970-01-01T02:00, so any zone pattern in the formatter cannot
    // be used here.
    Text(
        text = LocalDateTime.ofInstant(Instant.ofEpochMilli(date.time), TimeZone.getDefault().toZoneId())
            .format(formatter),
        modifier = Modifier.fillMaxWidth(),
        color = color,
    )
}
