/*
 * Shows one header title by turning the label at columnIndex into text through camelCaseToLabel
 * and drawing it in the theme text color.
 */
package com.newrelic.feature.homescreen.ui.visualization.charts.table

import androidx.compose.runtime.Composable
import androidx.glance.layout.RowScope
import androidx.glance.text.Text
import androidx.glance.text.TextStyle
import com.newrelic.core.ext.camelCaseToLabel
import com.newrelic.core.visualization.domain.VisualizationViewData
import com.newrelic.feature.homescreen.theme.LocalColorProviders as localColorProviders

internal class GlanceTableViewLambda4(
  private val headers: List<VisualizationViewData.TableParentData.ColumnHeaderWithFacet>?,
  private val columnIndex: Int,
) {
  @Composable
  public fun RowScope.Content() {
    // Null headers or a null label yield an empty string, so the cell still renders, but blank.
    val title = headers?.get(columnIndex)?.headerLabel?.camelCaseToLabel() ?: ""

    Text(text = title, style = TextStyle(color = localColorProviders.current.textColor))
  }
}
