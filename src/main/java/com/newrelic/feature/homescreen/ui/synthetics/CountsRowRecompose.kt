/*
 * Thin composable wrapper that passes its modifier, widget data, text size and details flag
 * straight to CountsRow, adding no layout or state of its own.
 */
package com.newrelic.feature.homescreen.ui.synthetics

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.TextUnit
import androidx.glance.GlanceModifier
import com.newrelic.domain.homescreen.synthetic.SyntheticWidgetData

// Re-runs CountsRow with the same arguments.
@Composable
internal fun CountsRowRecompose(
    modifier: GlanceModifier,
    widgetData: SyntheticWidgetData,
    textSize: TextUnit,
    showDetails: Boolean,
) {
    CountsRow(
        modifier = modifier,
        widgetData = widgetData,
        textSize = textSize,
        showDetails = showDetails,
    )
}
