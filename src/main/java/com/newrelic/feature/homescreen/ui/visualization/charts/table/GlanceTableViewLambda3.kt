/*
 * Builds the header row from a leading 1 dp vertical divider, then one weighted, tinted cell per
 * column holding the GlanceTableViewLambda4 title, each followed by another divider. As a result,
 * n columns give n + 1 dividers.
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
import com.newrelic.core.visualization.domain.VisualizationViewData
import com.newrelic.feature.homescreen.theme.LocalColorProviders as localColorProviders

internal class GlanceTableViewLambda3(
  private val columnCount: Int,
  private val headers: List<VisualizationViewData.TableParentData.ColumnHeaderWithFacet>?,
) {
  @Composable
  public fun RowScope.Content() {
        Spacer(GlanceModifier.width(1.dp).background(localColorProviders.current.dividerColor))

        // A columnCount of 0 leaves only the leading divider.
        for (columnIndex in 0 until columnCount) {
          Row(
              modifier =
                  GlanceModifier
                      .padding(start = 2.dp)
                      .defaultWeight()
                      .background(localColorProviders.current.cellColor),
          ) {
              with(
                  GlanceTableViewLambda4(
                      headers = headers,
                      columnIndex = columnIndex,
                  )
              ) {
                  Content()
              }
          }
          Spacer(GlanceModifier.width(1.dp).background(localColorProviders.current.dividerColor))
      }
  }
}
