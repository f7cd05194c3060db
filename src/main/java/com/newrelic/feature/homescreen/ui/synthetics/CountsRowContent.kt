/*
 * Lays out a row of three equal-width columns of synthetic counts. Each column is filled by its
 * own CountsRow*Column helper, which gets the same data, text size and details flag.
 */
package com.newrelic.feature.homescreen.ui.synthetics

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.TextUnit
import androidx.glance.GlanceModifier
import androidx.glance.layout.Alignment
import androidx.glance.layout.Column
import androidx.glance.layout.RowScope
import androidx.glance.layout.Spacer
import com.newrelic.domain.homescreen.synthetic.SyntheticWidgetData

@Composable
internal fun RowScope.CountsRowContent(widgetData: SyntheticWidgetData, textSize: TextUnit, showDetails: Boolean) {
    // The three columns and two spacers all use defaultWeight, so the row's width splits into five
    // equal shares; at 250dp, each column and each gap gets 50dp.
    Column(
        modifier = GlanceModifier.defaultWeight(),
        horizontalAlignment = Alignment.Start,
        content = { CountsRowFirstColumn(widgetData, textSize, showDetails) },
    )
    Spacer(modifier = GlanceModifier.defaultWeight())
    Column(
        modifier = GlanceModifier.defaultWeight(),
        horizontalAlignment = Alignment.Start,
        content = { CountsRowSecondColumn(widgetData, textSize, showDetails) },
    )
    Spacer(modifier = GlanceModifier.defaultWeight())
    Column(
        modifier = GlanceModifier.defaultWeight(),
        horizontalAlignment = Alignment.Start,
        content = { CountsRowThirdColumn(widgetData, textSize, showDetails) },
    )
}
