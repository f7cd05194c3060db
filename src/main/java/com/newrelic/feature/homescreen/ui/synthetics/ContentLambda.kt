/*
 * Holds a modifier, a Long style and the widget data so that calling the instance like a function
 * renders Content with exactly those captured values.
 */
package com.newrelic.feature.homescreen.ui.synthetics

import androidx.compose.runtime.Composable
import androidx.glance.GlanceModifier
import com.newrelic.domain.homescreen.synthetic.SyntheticWidgetData

internal class ContentLambda(
    private val modifier: GlanceModifier,
    private val style: Long,
    private val widgetData: SyntheticWidgetData,
) {

    @Composable
    operator fun invoke(): Unit = Content(
        modifier = modifier,
        style = style,
        widgetData = widgetData,
    )
}
