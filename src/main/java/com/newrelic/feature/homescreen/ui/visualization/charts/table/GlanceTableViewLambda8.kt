/*
 * Shows the row's value at colIndex as text, formatted by WidgetValueFormatter.formatValue with
 * the format unit at the same index, or with null when formatUnits is null.
 */
package com.newrelic.feature.homescreen.ui.visualization.charts.table

import androidx.compose.runtime.Composable
import androidx.glance.layout.RowScope
import androidx.glance.text.Text
import com.newrelic.widget.ui.data.FormatUnit
import com.newrelic.widget.ui.util.WidgetValueFormatter

internal class GlanceTableViewLambda8(
  private val row: List<Any?>,
  private val colIndex: Int,
  private val formatUnits: List<FormatUnit>?,
) {
  @Composable
  public fun RowScope.Content() {
        Text(
            text = WidgetValueFormatter.formatValue(row[colIndex], formatUnits?.get(colIndex)),
        )
  }
}
