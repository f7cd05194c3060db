/*
 * Stacks a title row, the counts column and an update-time row vertically, reading title, account
 * name, counts and updatedAtMillis from one SyntheticWidgetData.
 */
package com.newrelic.feature.homescreen.ui.synthetics

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.TextUnit
import androidx.glance.GlanceModifier
import androidx.glance.layout.ColumnScope
import androidx.glance.layout.Spacer
import androidx.glance.layout.fillMaxHeight
import com.newrelic.domain.homescreen.synthetic.SyntheticWidgetData

@Composable
internal fun ColumnScope.ResponsiveColumnContent(widgetData: SyntheticWidgetData, textSize: TextUnit, showDetails: Boolean) {
    TitleRow(
        title = widgetData.title,
        accountName = widgetData.accountName,
        textSize = textSize,
    )
    // The title and time rows carry no weight and keep their natural height; this spacer, the
    // counts column and the lower spacer split the remaining height equally, a third each.
    Spacer(modifier = GlanceModifier.fillMaxHeight().defaultWeight())
    CountsColumn(
        modifier = GlanceModifier.fillMaxHeight().defaultWeight(),
        widgetData = widgetData,
        textSize = textSize,
        showDetails = showDetails,
    )
    Spacer(modifier = GlanceModifier.fillMaxHeight().defaultWeight())
    TimeRow(
        timeStamp = widgetData.updatedAtMillis,
        textSize = textSize,
    )
}
