/*
 * Lays out the table body below the header block in this order: a 1 dp horizontal divider, the
 * header row built by GlanceTableViewLambda3, a second divider, then a full-size Column whose rows
 * come from GlanceTableViewLambda5. The divider color is read from LocalColorProviders on each
 * composition, so both lines follow the current theme. Column count, headers, rows and format
 * units pass through unchanged, and this class only fixes the vertical order.
 */
package com.newrelic.feature.homescreen.ui.visualization.charts.table

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier
import androidx.glance.background
import androidx.glance.layout.Column
import androidx.glance.layout.ColumnScope
import androidx.glance.layout.Row
import androidx.glance.layout.Spacer
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.height
import com.newrelic.core.visualization.domain.VisualizationViewData
import com.newrelic.feature.homescreen.theme.LocalColorProviders as localColorProviders
import com.newrelic.widget.ui.data.FormatUnit

internal class GlanceTableViewLambda2(
  private val columnCount: Int,
  private val headers: List<VisualizationViewData.TableParentData.ColumnHeaderWithFacet>?,
  private val rows: List<List<Any?>>?,
  private val formatUnits: List<FormatUnit>?,
) {
  @Composable
  public fun ColumnScope.Content() {
      Spacer(GlanceModifier.height(1.dp).background(localColorProviders.current.dividerColor))

      Row(modifier = GlanceModifier.fillMaxWidth()) {
          with(
              GlanceTableViewLambda3(
                  columnCount = columnCount,
                  headers = headers,
              )
          ) {
              Content()
          }
      }

      Spacer(GlanceModifier.height(1.dp).background(localColorProviders.current.dividerColor))
      // fillMaxSize lets the data rows take the height left under the header row.
      Column(modifier = GlanceModifier.fillMaxSize()) {
          with(
              GlanceTableViewLambda5(
                  rows = rows,
                  columnCount = columnCount,
                  formatUnits = formatUnits,
              )
          ) {
              Content()
          }
      }
  }
}
