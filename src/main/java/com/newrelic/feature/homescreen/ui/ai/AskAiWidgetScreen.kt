/*
 * Builds the Ask AI widget body, a single clickable row with a tinted icon and a prompt text that
 * opens a deep link. AskAiWidgetScreen reads the current widget size and passes it, along with the
 * click modifier, to Content. Content picks the icon size from that value and, through
 * titleTextStyle, the text size. Both choices compare the size with ResponsiveWidget constants for
 * exact equality and fall back to a default when none match.
 */
package com.newrelic.feature.homescreen.ui.ai

import android.content.Intent
import android.net.Uri
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.glance.ColorFilter
import androidx.glance.GlanceModifier
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.LocalSize
import androidx.glance.action.clickable
import androidx.glance.appwidget.action.actionStartActivity
import androidx.glance.layout.Alignment
import androidx.glance.layout.Row
import androidx.glance.layout.Spacer
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.padding
import androidx.glance.layout.size
import androidx.glance.layout.width
import androidx.glance.text.FontWeight
import androidx.glance.text.Text
import androidx.glance.text.TextStyle
import androidx.glance.unit.ColorProvider
import com.newrelic.feature.homescreen.R
import com.newrelic.feature.homescreen.theme.HomeScreenTheme
import app.widget3.ResponsiveWidget

@Composable
fun AskAiWidgetScreen() {
    // The size is read once and passed down, so the icon and the text are sized from the same
    // value.
    val size = LocalSize.current
    // The click action is on the outer full-size modifier, so a tap anywhere in the row starts an
    // ACTION_VIEW intent for the fixed deep-link URI.
    val modifier = GlanceModifier
        .fillMaxSize()
        .clickable(
            actionStartActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("nr-link://nrai?msg_arg=&msg_side_sheet_arg=")
                )
            )
        )
    Content(modifier, size)
}

@Composable
fun Content(modifier: GlanceModifier, size: DpSize) {
    val horizontalMargin = 8.dp
    val verticalMargin = 8.dp

    // Only start, top and end get the 8dp margin, and no bottom padding is applied.
    Row(
        modifier = modifier.padding(
            start = horizontalMargin,
            top = verticalMargin,
            end = horizontalMargin,
        ),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalAlignment = Alignment.CenterVertically
    ) {

        // Icon size follows the widget's size bucket
        val iconSize = when (size) {
            ResponsiveWidget.SIZE_40x40, ResponsiveWidget.SIZE_40x120 -> 18.dp
            ResponsiveWidget.SIZE_40x240 -> 20.dp
            ResponsiveWidget.SIZE_40x360 -> 24.dp
            ResponsiveWidget.SIZE_120x40 -> 22.dp
            ResponsiveWidget.SIZE_120x120 -> 22.dp
            ResponsiveWidget.SIZE_120x240,
            ResponsiveWidget.SIZE_120x360 -> 24.dp
            ResponsiveWidget.SIZE_240x40 -> 22.dp
            ResponsiveWidget.SIZE_240x120,
            ResponsiveWidget.SIZE_240x240 -> 24.dp
            ResponsiveWidget.SIZE_240x360 -> 26.dp
            ResponsiveWidget.SIZE_360x40,
            ResponsiveWidget.SIZE_360x120 -> 24.dp
            ResponsiveWidget.SIZE_360x240 -> 26.dp
            ResponsiveWidget.SIZE_360x360 -> 28.dp
            else -> 24.dp
        }

        // Matching uses DpSize equality, so a size that equals no constant takes the else branch
        // and gets 24dp. For example, SIZE_40x120 gives 18dp.
        val iconModifier = GlanceModifier.size(iconSize)


        // The tint uses the same theme color that titleTextColor returns, so the icon and the
        // title share one color.
        Image(
            provider = ImageProvider(R.drawable.nrai_icon),
            contentDescription = "nrai icon",
            modifier = iconModifier,
            colorFilter = ColorFilter.tint(HomeScreenTheme.colors.textColorPrimaryWidget)
        )

        Spacer(modifier = GlanceModifier.width(4.dp))

        Text(
            text = "Tap to ask New Relic AI", style = titleTextStyle(size)
        )
    }
}

// Title text grows with the widget's size bucket on top of a 16sp base
@Composable
private fun titleTextStyle(size: DpSize): TextStyle {
    val textColor = titleTextColor()

    val baseSize = 16.sp
    // As with the icon, a size that matches no constant takes else, so the text is 16sp plus 10sp,
    // which is 26sp. SIZE_360x360 gives 16sp plus 18sp, which is 34sp.
    val dynamicExtra = when (size) {
        ResponsiveWidget.SIZE_40x40 -> 8.sp
        ResponsiveWidget.SIZE_40x120,
        ResponsiveWidget.SIZE_40x240,
        ResponsiveWidget.SIZE_40x360 -> 10.sp
        ResponsiveWidget.SIZE_120x40 -> 8.sp
        ResponsiveWidget.SIZE_120x120 -> 10.sp
        ResponsiveWidget.SIZE_120x240,
        ResponsiveWidget.SIZE_120x360,
        ResponsiveWidget.SIZE_240x40,
        ResponsiveWidget.SIZE_240x120,
        ResponsiveWidget.SIZE_360x40 -> 12.sp
        ResponsiveWidget.SIZE_360x120 -> 14.sp
        ResponsiveWidget.SIZE_240x240,
        ResponsiveWidget.SIZE_240x360,
        ResponsiveWidget.SIZE_360x240 -> 16.sp
        ResponsiveWidget.SIZE_360x360 -> 18.sp
        else -> 10.sp
    }

    // The sum is built from the raw values and wrapped as sp again, so both parts must be sp for
    // the total to be correct.
    val finalSize = (baseSize.value + dynamicExtra.value).sp

    return TextStyle(
        color = textColor,
        fontSize = finalSize,
        fontWeight = FontWeight.Medium
    )
}

/**
 * The title color comes from one place, and it is the same theme color the icon tint reads.
 */
@Composable
private fun titleTextColor(): ColorProvider = HomeScreenTheme.colors.textColorPrimaryWidget
