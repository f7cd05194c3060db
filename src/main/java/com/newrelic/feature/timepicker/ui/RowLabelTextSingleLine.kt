/*
 * Row label that formats a Date in the device's default zone and limits the text to a single line.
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
internal fun RowScope.RowLabelTextSingleLine(
    formatter: DateTimeFormatter,
    date: Date,
    color: Color,
) {
    // The conversion goes through LocalDateTime, so the formatter gets no zone or offset. maxLines
    // = 1 cuts off long formatted text instead of letting it wrap.
    Text(
        text = LocalDateTime.ofInstant(Instant.ofEpochMilli(date.time), TimeZone.getDefault().toZoneId())
            .format(formatter),
        modifier = Modifier.fillMaxWidth(),
        color = color,
        maxLines = 1,
    )
}
