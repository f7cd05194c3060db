/*
 * Lays out the cells of one data row with the same divider pattern as the header row: a leading 1
 * dp vertical divider, then a weighted GlanceTableViewLambda8 cell and a trailing divider for each
 * column index. Unlike the header cells, these cells get no cellColor background.
 */
package com.newrelic.feature.homescreen.ui.visualization.charts.table

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier
import androidx.glance.background
import androidx.glance.layout.Row
import androidx.glance.layout.RowScope
import androidx.glance.layout.Spacer
import androidx.glance.layout.padding
import androidx.glance.layout.width
import com.newrelic.feature.homescreen.theme.LocalColorProviders as localColorProviders
import com.newrelic.widget.ui.data.FormatUnit

internal class GlanceTableViewLambda7(
  private val columnCount: Int,
  private val row: List<Any?>,
  private val formatUnits: List<FormatUnit>?,
) {
  @Composable
  public fun RowScope.Content() {
        Spacer(GlanceModifier.width(1.dp).background(localColorProviders.current.dividerColor))

        for (colIndex in 0 until columnCount) {
            // Using the same start padding and defaultWeight as the header cells keeps each data
            // column as wide as the header above it.
            Row(modifier = GlanceModifier.padding(start = 2.dp).defaultWeight()) {
                with(
                    GlanceTableViewLambda8(
                        row = row,
                        colIndex = colIndex,
                        formatUnits = formatUnits,
                    )
                ) {
                    Content()
                }
            }
          Spacer(GlanceModifier.width(1.dp).background(localColorProviders.current.dividerColor))
      }
  }
}
