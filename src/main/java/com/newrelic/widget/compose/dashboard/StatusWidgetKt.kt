/*
 * Draws a status card from a status colour, a formatted reading and a colour list. A full-width
 * column is filled with backgroundColor, then three white texts are stacked: the formatted metric
 * with its suffix, the metric label and the status label. Below them, a strip holds one
 * equal-width lane for each entry of colorList. The lanes are built from colorList alone.
 */
package com.newrelic.widget.compose.dashboard

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * An NRQL status widget: the average reading with its suffix and label on the status colour, the
 * status label, and one coloured lane per reading (oldest first).
 */
@Composable
fun statusWidget(
    colorList: List<Int>,
    values: List<Any>?,
    timeList: List<List<Any>>?,
    backgroundColor: Int,
    metric: Double,
    metricSuffix: String,
    metricLabel: String,
    statusLabel: String,
    decimalPlaces: String,
) {
    // backgroundColor and every lane colour are packed ARGB Ints turned into Compose colours, so a
    // value with alpha 0 is drawn transparent.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color(backgroundColor))
            .padding(8.dp)
    ) {
        // decimalPlaces is the format pattern and metric its argument, so "%.1f" with 3.14159 and
        // suffix "ms" would show "3.1ms".
        Text(text = decimalPlaces.format(metric) + metricSuffix, style = MaterialTheme.typography.headlineMedium, color = Color.White)
        Text(text = metricLabel, style = MaterialTheme.typography.bodyMedium, color = Color.White)
        Text(text = statusLabel, style = MaterialTheme.typography.labelLarge, color = Color.White)
        // Each box has weight 1f, so ten colours give ten lanes of equal width with nine 1.dp
        // gaps. The 16.dp row minus 4.dp of top padding leaves the 12.dp the boxes ask for. An
        // empty colorList still reserves the row's height.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(16.dp)
                .padding(top = 4.dp),
            horizontalArrangement = Arrangement.spacedBy(1.dp)
        ) {
            // One lane per reading.
            colorList.forEach { color ->
                Box(
                    modifier = Modifier
                        .weight(1f)
                        .height(12.dp)
                        .background(Color(color))
                )
            }
        }
    }
}
