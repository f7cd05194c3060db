/*
 * Captures the modifier, widget data, Long style and label flag when it is built. Invoking the
 * instance then renders CountsColumn with those values and returns nothing.
 */
package com.newrelic.feature.homescreen.ui.synthetics

import androidx.compose.runtime.Composable
import androidx.glance.GlanceModifier
import com.newrelic.domain.homescreen.synthetic.SyntheticWidgetData

internal class CountsColumnLambda(
    private val modifier: GlanceModifier,
    private val widgetData: SyntheticWidgetData,
    private val style: Long,
    private val showLabel: Boolean,
) {

    @Composable
    operator fun invoke(): Unit = CountsColumn(
        modifier = modifier,
        widgetData = widgetData,
        style = style,
        showLabel = showLabel,
    )
}
