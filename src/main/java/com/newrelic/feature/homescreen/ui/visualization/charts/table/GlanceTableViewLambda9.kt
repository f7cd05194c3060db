/*
 * Holds the table data and widget size, and passes both unchanged to GlanceTableView when Content
 * composes. Unlike the other layers, it needs no scope receiver.
 */
package com.newrelic.feature.homescreen.ui.visualization.charts.table

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.DpSize
import com.newrelic.core.visualization.domain.VisualizationViewData

internal class GlanceTableViewLambda9(
  private val tableParentData: VisualizationViewData.TableParentData,
  private val size: DpSize,
) {
  @Composable
  public fun Content() {
    GlanceTableView(tableParentData = tableParentData, size = size)
  }
}
