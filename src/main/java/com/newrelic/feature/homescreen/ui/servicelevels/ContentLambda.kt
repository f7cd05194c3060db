/*
 * Lays out a service level widget's compliance figures according to the size carried in its data.
 */
package com.newrelic.feature.homescreen.ui.servicelevels

import androidx.compose.runtime.Composable
import androidx.glance.GlanceModifier
import com.newrelic.domain.homescreen.servicelevel.ServiceLevelWidgetData

@Composable
internal fun Content(color: Long, modifier: GlanceModifier, data: ServiceLevelWidgetData) {
    // SMALL shows the figures side by side in one row, and every other size stacks them
    // vertically.
    when (data.widgetSize) {
        ServiceLevelWidgetSize.SMALL -> DurationsRow(
            color = color,
            modifier = modifier,
            data = data,
        )
        else -> DurationsColumn(
            color = color,
            modifier = modifier,
            data = data,
        )
    }
}
