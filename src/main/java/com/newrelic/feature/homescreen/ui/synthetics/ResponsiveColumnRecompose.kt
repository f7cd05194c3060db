/*
 * Wrapper composable that forwards its modifier, widget data, text size and details flag unchanged
 * to ResponsiveColumn, with no layout or state of its own.
 */
package com.newrelic.feature.homescreen.ui.synthetics

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.TextUnit
import androidx.glance.GlanceModifier
import com.newrelic.domain.homescreen.synthetic.SyntheticWidgetData

// Re-runs ResponsiveColumn with the same arguments.
@Composable
internal fun ResponsiveColumnRecompose(
    modifier: GlanceModifier,
    widgetData: SyntheticWidgetData,
    textSize: TextUnit,
    showDetails: Boolean,
) {
    ResponsiveColumn(
        modifier = modifier,
        widgetData = widgetData,
        textSize = textSize,
        showDetails = showDetails,
    )
}
