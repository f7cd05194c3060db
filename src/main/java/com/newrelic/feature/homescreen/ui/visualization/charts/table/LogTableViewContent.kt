/*
 * Renders a log table for a Glance home-screen widget: a header block with title and time window,
 * then a scrolling list in which each log entry map becomes a block with a tinted marker, a
 * formatted timestamp, its message and a divider. The class holds the data and width spec, and
 * Content must run inside a ColumnScope so the list can take the height left under the header.
 */
package com.newrelic.feature.homescreen.ui.visualization.charts.table

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.DpSize
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.dp
import androidx.glance.ColorFilter
import androidx.glance.GlanceModifier
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.appwidget.cornerRadius
import androidx.glance.appwidget.lazy.LazyColumn
import androidx.glance.appwidget.lazy.items
import androidx.glance.background
import androidx.glance.layout.Column
import androidx.glance.layout.ColumnScope
import androidx.glance.layout.Row
import androidx.glance.layout.Spacer
import androidx.glance.layout.defaultWeight
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.height
import androidx.glance.layout.padding
import androidx.glance.layout.size
import androidx.glance.text.FontWeight
import androidx.glance.text.Text
import com.newrelic.core.visualization.domain.VisualizationViewData
import com.newrelic.feature.homescreen.R
import com.newrelic.feature.homescreen.theme.LocalColorProviders as localColorProviders
import com.newrelic.feature.homescreen.ui.GlanceHeaderBlock
import com.newrelic.feature.homescreen.ui.issues.toDp
import com.newrelic.feature.homescreen.ui.issues.smallTextStyle
import format.TimeFormatter

/**
 * Both values are fixed per instance; widthSpec sizes every text style and the level marker.
 */
class LogTableViewContent(
    private val tableData: VisualizationViewData.LogTableParentData,
    private val widthSpec: DpSize
) {

    @Composable
    fun ColumnScope.Content() {
        GlanceHeaderBlock(tableData.headerData.title, tableData.headerData.timeWindow, widthSpec)

        // Keyed on the data reference, so the state is rebuilt only when a new list arrives; null
        // data becomes an empty list, leaving just the leading item below.
        val logData = remember(tableData.data) { mutableStateOf(tableData.data ?: emptyList()) }

        // defaultWeight lets the list fill whatever height remains after the header in the
        // enclosing column.
        LazyColumn(modifier = GlanceModifier.defaultWeight().padding(horizontal = 4.dp)) {
            // One fixed item is placed before the log entries.
            item {
                GlanceLogTableLambda1.lambda1(this)
            }
            items(logData.value) { item ->
                val timestamp = (item["timestamp"] as? Double)?.toLong() ?: 0L
                val formattedTimestamp =
                    if (TimeFormatter.usesPrimaryFormat(timestamp))
                        TimeFormatter.formatPrimary(timestamp)
                    else
                        TimeFormatter.formatSecondary(timestamp)

                Column(modifier = GlanceModifier.padding(top = 8.dp).fillMaxWidth())
                {
                    Text(
                        "timestamp :", GlanceModifier.padding(2.dp)
                            .background(localColorProviders.current.labelBackground)
                           .cornerRadius(5.dp)
                            , style = smallTextStyle(widthSpec).copy(
                            color = localColorProviders.current.labelText,
                            fontWeight = FontWeight.Bold
                        )
                    )
                    Row {
                        // Any non-null level is turned into text, so numeric and string levels go
                        // through the same match; with no level the marker is skipped and the row
                        // shows only the timestamp.
                        val level: String? = (item["level"] ?: null )?.toString()
                        if (level != null) {
                            // The marker is sized from widthSpec.toDp() minus 3dp; matching uses
                            // the lowercased level, so "ERROR" and "error" get the same colour,
                            // and any unlisted value gets logDefault.
                            Image(
                                modifier = GlanceModifier.size(widthSpec.toDp() - 3.dp),
                                provider = ImageProvider(R.drawable.hexagon_gradient_transparent_inverse),
                                contentDescription = "hex",
                                // Tint the marker by log level name or numeric severity
                                colorFilter = ColorFilter.tint(
                                    when (level.lowercase()) {
                                        "e_error", "severe", "40", "50", "400", "500", "550", "600", "crit", "alert", "emerg", "error", "fatal", "critical", "0", "1","2", "3" -> localColorProviders.current.logError

                                        "10", "100", "debug", "7" -> localColorProviders.current.logDebug

                                        "20", "200", "info", "e_notice", "5", "6" -> localColorProviders.current.logInfo

                                        "30", "300", "warn", "warning", "e_warning", "4" -> localColorProviders.current.logWarning

                                       else -> localColorProviders.current.logDefault
                                    }

                                )
                            )
                        }

                        Text(
                            formattedTimestamp, GlanceModifier.padding(start = 2.dp),
                            style = smallTextStyle(widthSpec)
                        )

                    }
                        // A missing message still shows the label, followed by empty text.
                        val message = item["message"]?.toString() ?: ""

                        Text(
                            "message :", GlanceModifier.padding(2.dp)
                                .background(localColorProviders.current.labelBackground)
                                .cornerRadius(5.dp)
                            , style = smallTextStyle(widthSpec).copy(
                                color = localColorProviders.current.labelText,
                                fontWeight = FontWeight.Bold
                            )
                        )
                        Text(message, style = smallTextStyle(widthSpec))
                        // Draws a full-width 1dp line in the divider colour with 2dp padding above
                        // and below, separating this entry from the next.
                        Spacer(
                            modifier = GlanceModifier
                                .fillMaxWidth()
                                .defaultWeight()
                                .padding(vertical = 2.dp)
                                .height(1.dp)
                                .background(localColorProviders.current.divider)
                        )

                    }


                }

        }
    }
}
