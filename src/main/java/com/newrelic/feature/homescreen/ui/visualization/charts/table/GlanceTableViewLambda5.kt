/*
 * Emits one full-width Column per data row, in list order. Each row's cells and bottom divider are
 * delegated to GlanceTableViewLambda6 with the shared column count and format units.
 */
package com.newrelic.feature.homescreen.ui.visualization.charts.table

import androidx.compose.runtime.Composable
import androidx.glance.GlanceModifier
import androidx.glance.layout.Column
import androidx.glance.layout.ColumnScope
import androidx.glance.layout.fillMaxWidth
import com.newrelic.widget.ui.data.FormatUnit

internal class GlanceTableViewLambda5(
  private val rows: List<List<Any?>>?,
  private val columnCount: Int,
  private val formatUnits: List<FormatUnit>?,
) {
  @Composable
  public fun ColumnScope.Content() {
        // Null rows draw nothing, leaving only the header row and its dividers.
        if (rows != null) {
          for (row in rows) {
              Column(modifier = GlanceModifier.fillMaxWidth()) {
                  with(
                      GlanceTableViewLambda6(
                          columnCount = columnCount,
                          row = row,
                          formatUnits = formatUnits,
                      )
                  ) {
                      Content()
                  }
              }
          }
      }
  }
}
