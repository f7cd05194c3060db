/*
 * Draws the body of an issue widget as column content. It draws a title row first, then a counts
 * section, then a time row. The shape of the counts section is picked by comparing the DpSize in
 * textColor against ResponsiveWidget size constants. Every branch puts spacers before and after
 * its counts content, so the counts sit between the title and the time row. All input arrives once
 * through the constructor and is read-only.
 */
package com.newrelic.feature.homescreen.ui.issues

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier
import androidx.glance.layout.Alignment
import androidx.glance.layout.ColumnScope
import androidx.glance.layout.Row
import androidx.glance.layout.Spacer
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.height
import androidx.glance.layout.width
import androidx.glance.layout.wrapContentHeight
import app.widget3.ResponsiveWidget
import com.newrelic.domain.homescreen.issue.IssueWidgetData

/**
 * Implements a composable ColumnScope lambda, so an instance can be passed wherever column content
 * is expected. The compact flag is read only by the last two branches.
 */
class ResponsiveRowContent(
    private val textColor: DpSize,
    private val data: IssueWidgetData,
    private val compact: Boolean
) : @Composable() (ColumnScope.() -> Unit) {

    @Composable
    override fun ColumnScope.invoke() {
        // accountName feeds only the title row; the counts and the time come from data directly.
        val accountName = data.accountName

        titleRow(textColor, accountName)
        // The layout of the counts depends on the widget's size bucket.
        if ((textColor == ResponsiveWidget.SIZE_40x40) || textColor == ResponsiveWidget.SIZE_120x40) {
            // For these single-line buckets, ResponsiveRowTitle fills a row centred vertically
            // between two spacers.
            Spacer(maxHeightModifier())
            Row(
                GlanceModifier.fillMaxSize().defaultWeight(),
                Alignment.Start,
                Alignment.CenterVertically,
                ResponsiveRowTitle(textColor, data)
            )
            Spacer(maxHeightModifier())
        } else if (textColor == ResponsiveWidget.SIZE_240x40 || textColor == ResponsiveWidget.SIZE_360x40) {
            // Wide one-line buckets use fixed 1dp spacers, so the weighted row takes nearly all
            // the height.
            Spacer(GlanceModifier.height(1.0f.dp))
            Row(
                GlanceModifier.fillMaxSize().defaultWeight(),
                Alignment.Start,
                Alignment.CenterVertically,
                {
                    // Three count groups share one row. The two weighted spacers split the
                    // leftover width equally, which pushes the first group to the start and the
                    // medium group to the end.
                    Row(
                        GlanceModifier.wrapContentHeight(),
                        Alignment.Start,
                        Alignment.Top,
                        ResponsiveRowCountsFirst(
                            textColor,
                            data
                        )
                    )

                    Spacer(GlanceModifier.defaultWeight())

                    Row(
                        GlanceModifier.wrapContentHeight(),
                        Alignment.Start,
                        Alignment.Top,
                        ResponsiveRowCountsSecond(
                            textColor,
                            data
                        )
                    )
                    Spacer(GlanceModifier.defaultWeight())
                    Row(
                        GlanceModifier.wrapContentHeight(),
                        Alignment.Start,
                        Alignment.Top,
                        {
                            // The medium group is built inline from countsImage and
                            // countsTextStyle, and maxLines = 1 keeps the number from wrapping.
                            countsImage(textColor, "medium")
                            Spacer(GlanceModifier.width(2.0f.dp))
                            androidx.glance.text.Text(
                                data.mediumCount.toString(),
                                style = countsTextStyle(textColor),
                                maxLines = 1
                            )
                        }
                    )
                }
            )
            Spacer(GlanceModifier.height(1.0f.dp))
        } else if (textColor == ResponsiveWidget.SIZE_360x120) {
            // This bucket always passes true for compact and ignores the constructor flag.
            Spacer(this.maxHeightModifier())
            countsRow(
                this.maxHeightModifier(),
                data,
                textColor, true
            )
            Spacer(this.maxHeightModifier())
        } else if ((textColor == ResponsiveWidget.SIZE_40x120 || textColor == ResponsiveWidget.SIZE_40x240 || textColor == ResponsiveWidget.SIZE_40x360
              || textColor == ResponsiveWidget.SIZE_120x120 || textColor == ResponsiveWidget.SIZE_120x240 || textColor == ResponsiveWidget.SIZE_120x360
              || textColor == ResponsiveWidget.SIZE_240x240 || textColor == ResponsiveWidget.SIZE_240x360
              || textColor == ResponsiveWidget.SIZE_240x120 || textColor == ResponsiveWidget.SIZE_360x240)
            && textColor != ResponsiveWidget.SIZE_360x360
        ) {
            // Only this branch gives countsRow defaultWeight, so the counts take the column height
            // left after the other children by weight.
            Spacer(this.maxHeightModifier())
            countsRow(
                GlanceModifier.defaultWeight(),
                data,
                textColor,
                compact
            )
            Spacer(this.maxHeightModifier())
        } else {
            // Fallback for every other size: it uses the same modifier as the 360x120 case but
            // honours compact.
            Spacer(this.maxHeightModifier())
            countsRow(
                this.maxHeightModifier(),
                data,
                textColor,
                compact
            )
            Spacer(this.maxHeightModifier())
        }

        // The time row is drawn after every branch, using updatedAtMillis and nrqlTimeString from
        // data.
        timeRow(
            data.updatedAtMillis,
            data.nrqlTimeString,
            textColor
        )
    }
}
