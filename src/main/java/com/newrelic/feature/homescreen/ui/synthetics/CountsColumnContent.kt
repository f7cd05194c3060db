/*
 * Stacks three full-width rows inside a column: critical first, then warning, then not-alerting.
 * Each row is drawn by its own item class, built from the same style, widget data and label flag.
 * The items read their counts from widgetData, so this class only decides the order and the
 * spacing. Spacers between the rows take their height from sizeDp of the same style, so the gaps
 * grow and shrink with the size the items use.
 */
package com.newrelic.feature.homescreen.ui.synthetics

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.DpSize
import androidx.glance.GlanceModifier
import androidx.glance.layout.Alignment
import androidx.glance.layout.ColumnScope
import androidx.glance.layout.Row
import androidx.glance.layout.Spacer
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.height
import com.newrelic.domain.homescreen.synthetic.SyntheticWidgetData

internal class CountsColumnContent(
    private val style: DpSize,
    private val widgetData: SyntheticWidgetData,
    private val showLabel: Boolean,
) {

    /**
     * As an extension on ColumnScope, this can only be called with a Glance column as receiver.
     * Inside each Row, run supplies the item as receiver and the Row supplies the RowScope that
     * the item's Content needs.
     */
    @Composable
    fun ColumnScope.Content() {
        Row(
            modifier = GlanceModifier.fillMaxWidth(),
            horizontalAlignment = Alignment.Start,
            verticalAlignment = Alignment.CenterVertically,
            content = {
                CountsColumnCriticalItem(
                    style = style,
                    widgetData = widgetData,
                    showLabel = showLabel,
                ).run { Content() }
            },
        )
        // Each separator uses the same height, so the three rows stay evenly spaced.
        Spacer(
            modifier = GlanceModifier.height(sizeDp(style)),
        )
        Row(
            modifier = GlanceModifier.fillMaxWidth(),
            horizontalAlignment = Alignment.Start,
            verticalAlignment = Alignment.CenterVertically,
            content = {
                CountsColumnWarningItem(
                    style = style,
                    widgetData = widgetData,
                    showLabel = showLabel,
                ).run { Content() }
            },
        )
        Spacer(
            modifier = GlanceModifier.height(sizeDp(style)),
        )
        Row(
            modifier = GlanceModifier.fillMaxWidth(),
            horizontalAlignment = Alignment.Start,
            verticalAlignment = Alignment.CenterVertically,
            content = {
                CountsColumnNotAlertingItem(
                    style = style,
                    widgetData = widgetData,
                    showLabel = showLabel,
                ).run { Content() }
            },
        )
    }
}
