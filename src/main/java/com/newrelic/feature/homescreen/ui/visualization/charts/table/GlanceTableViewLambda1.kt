/*
 * Renders a table widget by drawing the header block from the title and time window, picking a
 * column cap from the widget's DpSize, and passing the clipped column count, headers, rows and
 * per-column format units to GlanceTableViewLambda2 inside a padded, full-size Column. Content is
 * a member extension on ColumnScope, so a caller brings an instance into scope with with() from
 * inside a Column. The next layer is reached the same way.
 */
package com.newrelic.feature.homescreen.ui.visualization.charts.table

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier
import androidx.glance.layout.Column
import androidx.glance.layout.ColumnScope
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.padding
import app.widget3.ResponsiveWidget
import com.newrelic.core.visualization.domain.VisualizationViewData
import com.newrelic.feature.homescreen.ui.GlanceHeaderBlock
import com.newrelic.widget.ui.data.FormatUnit

internal class GlanceTableViewLambda1(
  private val tableParentData: VisualizationViewData.TableParentData,
  private val size: DpSize,
) {
  @Composable
  public fun ColumnScope.Content() {
      val text = tableParentData.headerData.title
      val timeWindow = tableParentData.headerData.timeWindow
      GlanceHeaderBlock(text, timeWindow, size)

      // Determine max columns by widget size
      val maxColumns =
          when (size) {
            ResponsiveWidget.SIZE_40x40, ResponsiveWidget.SIZE_40x120, ResponsiveWidget.SIZE_40x240, ResponsiveWidget.SIZE_40x360 -> 1
            ResponsiveWidget.SIZE_120x40, ResponsiveWidget.SIZE_120x120, ResponsiveWidget.SIZE_120x240, ResponsiveWidget.SIZE_120x360 -> 2
            ResponsiveWidget.SIZE_240x40, ResponsiveWidget.SIZE_240x120, ResponsiveWidget.SIZE_240x240, ResponsiveWidget.SIZE_240x360 -> 3
            ResponsiveWidget.SIZE_360x40, ResponsiveWidget.SIZE_360x120, ResponsiveWidget.SIZE_360x240, ResponsiveWidget.SIZE_360x360 -> 4
            else -> 1
          }

      val tableData = tableParentData.tableData
      val columns = tableData?.headers?.size ?: 0
      // A missing tableData gives 0 columns, so no header or data cells are drawn. For example,
      // SIZE_240x120 with five headers shows three columns, and with two headers it shows two.
      val columnsToShow = minOf(columns, maxColumns)
      val rows = tableData?.rows
      val formatUnits: List<FormatUnit>? = tableData?.columnFormatUnit

      Column(
          modifier = GlanceModifier.fillMaxSize().padding(horizontal = 8.dp),
      ) {
          with(
              GlanceTableViewLambda2(
                  columnCount = columnsToShow,
                  headers = tableData?.headers,
                  rows = rows,
                  formatUnits = formatUnits,
              )
          ) {
              Content()
          }
      }
  }
}
