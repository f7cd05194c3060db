/*
 * Draws one data row as a full-width Row of cells built by GlanceTableViewLambda7, followed by a 1
 * dp horizontal divider in the theme divider color. Every row, the last one included, is closed by
 * a line.
 */
package com.newrelic.feature.homescreen.ui.visualization.charts.table

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier
import androidx.glance.background
import androidx.glance.layout.ColumnScope
import androidx.glance.layout.Row
import androidx.glance.layout.Spacer
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.height
import com.newrelic.feature.homescreen.theme.LocalColorProviders as localColorProviders
import com.newrelic.widget.ui.data.FormatUnit

internal class GlanceTableViewLambda6(
  private val columnCount: Int,
  private val row: List<Any?>,
  private val formatUnits: List<FormatUnit>?,
) {
  @Composable
  public fun ColumnScope.Content() {
            Row(modifier = GlanceModifier.fillMaxWidth()) {
              with(
                  GlanceTableViewLambda7(
                      columnCount = columnCount,
                      row = row,
                      formatUnits = formatUnits,
                  )
              ) {
                  Content()
              }
          }
          // The divider comes after the Row rather than before it, because GlanceTableViewLambda2
          // already draws a divider under the header. Placing it first would put two lines
          // together at the top of the data.
          Spacer(GlanceModifier.height(1.dp).background(localColorProviders.current.dividerColor))
  }
}
