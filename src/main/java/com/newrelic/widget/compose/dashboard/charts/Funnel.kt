/*
 * Draws a funnel chart in Compose. FunnelViz picks which rows of FunnelView.Data to show and
 * passes each one to FunnelBar, together with the data's maxValue. Each bar row shows three
 * things: the row's percentage of that maximum, a gray centered bar scaled by the same ratio, and
 * the row's name with its formatted value and label. In detail mode every row sits in a vertically
 * scrolling column; otherwise only the first four rows are drawn, without scrolling.
 */
package com.newrelic.widget.compose.dashboard.charts

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.newrelic.widget.ui.util.WidgetValueFormatter
import com.newrelic.widget.ui.view.chart.funnel.FunnelView
import theme2.ColorTokens

/**
 * Seven sample rows with values falling from 100000 to 100; measured against 100000, the last bar
 * would be 0.1% of the full width.
 */
val sampleRows = listOf(
    FunnelView.Data.FunnelRow(
        100000,
        "Things",
        "coolAttribute = 'noice'"
    ),
    FunnelView.Data.FunnelRow(
        50000,
        "Things",
        "coolAttribute = 'noice'"
    ),
    FunnelView.Data.FunnelRow(
        30000,
        "Things",
        "coolAttribute = 'noice'"
    ),
    FunnelView.Data.FunnelRow(
        20000,
        "Things",
        "coolAttribute = 'noice'"
    ),
    FunnelView.Data.FunnelRow(
        5000,
        "Things",
        "coolAttribute = 'noice'"
    ),
    FunnelView.Data.FunnelRow(
        1000,
        "Things",
        "coolAttribute = 'noice'"
    ),
    FunnelView.Data.FunnelRow(
        100,
        "Things",
        "coolAttribute = 'noice'"
    )
)

@Composable
fun FunnelBar(row: FunnelView.Data.FunnelRow, maxNumber: Number) {
    // The weights 0.15, 0.65 and 0.2 split the width that is left after the padding and the two 16
    // dp spacers.
    Row(
        modifier = Modifier
            .padding(start = 16.dp, top = 16.dp, end = 16.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        val formatter = WidgetValueFormatter.largePercentFormat
        // A zero maximum gives 0.0 instead of a division by zero; otherwise 30000 of 100000 gives
        // 0.3. The Text is only added when formatPercent returns non-null, so a null result leaves
        // the percentage cell and its weight out of the row.
        WidgetValueFormatter.formatPercent(if (maxNumber.toDouble() == 0.0) 0.0 else row.rowValue.toDouble() / maxNumber.toDouble())?.let {
            Text(
                text = it,
                modifier = Modifier.weight(0.15f),
                color = MaterialTheme.colorScheme.onSurface,
                style = MaterialTheme.typography.labelMedium,
                maxLines = 1,
            )
        }
        Spacer(Modifier.width(16.dp))
        Box(
            modifier = Modifier
                .weight(0.65f)
                .height(32.dp),
            contentAlignment = Alignment.Center
        ) {
            Canvas(
                modifier = Modifier.fillMaxSize()
            ) {
                // Bar width is the row's share of the largest value, centered horizontally
                val barWidth = if (maxNumber.toFloat() == 0f) 0f else size.width * (row.rowValue.toFloat() / maxNumber.toFloat())
                // The bar starts at (width - barWidth) / 2, so for a 200 px canvas and a ratio of
                // 0.5 it is 100 px wide and drawn from x = 50.
                drawRect(
                    color = Color.Gray,
                    topLeft = Offset((size.width - barWidth) / 2f, 0f),
                    size = Size(barWidth, size.height)
                )
            }
        }
        Spacer(Modifier.width(16.dp))
        Column(
            modifier = Modifier.weight(0.2f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = row.rowName,
                color = MaterialTheme.colorScheme.onSurface,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = MaterialTheme.typography.labelMedium
            )
            // The value goes through the general formatter, then the row label is appended after a
            // space; long text is cut to one line with an ellipsis.
            Text(
                text = "${WidgetValueFormatter.getGeneralFormatter().format(row.rowValue.toDouble())} ${row.rowLabel}",
                color = ColorTokens.inverseSurface,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = MaterialTheme.typography.labelMedium
            )
        }
    }
}

@Composable
fun FunnelViz(data: FunnelView.Data) {
    Column {
        // maxValue is passed unchanged in both branches, so the bars keep the same scale even when
        // the rows beyond the first four are not drawn.
        if (data.isDetail) {
            Column(
                modifier = Modifier
                    .verticalScroll(rememberScrollState())
            ) {
                for (row in data.rowValues) {
                    FunnelBar(row, data.maxValue)
                }
            }
        } else {
            Column {
                // take(4) returns every row when there are four or fewer, and an empty list draws
                // nothing.
                for (row in data.rowValues.take(4)) {
                    FunnelBar(row, data.maxValue)
                }
            }
        }
    }
}
