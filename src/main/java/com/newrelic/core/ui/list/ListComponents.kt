/*
 * Composable building blocks for list screens: plain and elevated cards, a tappable row with a
 * trailing icon button, a health indicator, and a header whose summary labels sit in a
 * sideways-scrolling row. FavoriteListItemWithSummaryMetricsNoLabels wraps ListItemWithButton and
 * adds a scrolling row of formatted values. ListHeaderWithSummaryMetricLabels draws the matching
 * label row, cut down by labelAmountFor to suit the current orientation. Both rows take their
 * ScrollState from the caller, so handing one state to both keeps labels and values scrolled in
 * step. Colors and typography are read from MaterialTheme on each composition, and no state is
 * kept here beyond what callers pass in.
 */
package com.newrelic.core.ui.list

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Hexagon
import androidx.compose.material3.CardColors
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CardElevation
import androidx.compose.material3.Card
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import android.content.res.Configuration
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.icons.Icons2
import app.icons.ImageVectorIcon
import com.newrelic.core.ext.clickableIfNotNull
import com.newrelic.theme.icon.composableIcon
import theme2.ColorSchemeHolder

/**
 * Draws a card from header, subtitle, content and button, then one text for each entry of list
 * below it. A tap anywhere in the outer column runs action.
 */
@Composable
fun FavoriteListItemWithSummaryMetricsNoLabels(modifier: Modifier,
                                               header: String,
                                               subtitle: String? = null,
                                               list: ArrayList<Map<String, Any>>,
                                               content: @Composable () -> Unit,
                                               button: @Composable () -> Unit,
                                               action: () -> Unit, scrollState: ScrollState) {

    // Rises from 2.dp to 4.dp while pressed, the same values ListItemWithButton uses when no
    // elevation is given.
    val listItemElevation: CardElevation = CardDefaults.elevatedCardElevation(
        defaultElevation = 2.dp,
        pressedElevation = 4.dp,
    )

    // The card below gets onClick = null, so action is wired only here, and this column spans both
    // the card and the values row.
    Column(modifier = Modifier.clickable(onClick = action)) {

        ListItemWithButton(modifier = modifier,
            header = header,
            subtitle = subtitle,
            content = content,
            button = button,
            onClick = null,
            elevation = listItemElevation
        )


        Column() {

            // Scrolls sideways with the caller's scrollState. Its 8.dp spacing and side padding
            // match the label row in ListHeaderWithSummaryMetricLabels, so values sit under their
            // labels.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 8.dp,
                        top = 4.dp,
                        end = 8.dp,
                        bottom = 16.dp)
                    .horizontalScroll(scrollState),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                (list).forEach { it ->
                    val name: String = (it["formattedValue"] as String?) ?: "n/a"
                    // Each entry must hold a String or null under formattedValue. A missing or
                    // null value shows as n/a, and any other type makes the cast above throw
                    // ClassCastException. Text wraps to three lines, then ends in an ellipsis.
                    Text(
                        text = name,
                        modifier = Modifier
                            .padding(start = 4.dp)
                            .weight(1f, fill = true),
                        color = MaterialTheme.colorScheme.onSurface.copy(alpha = .9f),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 3,
                        style = MaterialTheme.typography.labelSmall
                    )
                }
            }
    }
    }
}

/**
 * Maps status to a color through ColorSchemeHolder, asking for the dark variant when the system is
 * in dark mode, and then draws it with the color-taking overload.
 */
@Composable
fun HealthSquare(modifier: Modifier, status: Int, size: Dp = 16.dp) {

    // the color scheme is read here, but its value is not used
    MaterialTheme.colorScheme

    // isSystemInDarkTheme follows the system setting, not MaterialTheme, so a light app theme on a
    // device in dark mode still gets the dark variant.
    val iconColor = ColorSchemeHolder.colorFor(status = status, dark = isSystemInDarkTheme())

    HealthSquare(modifier = modifier, color = iconColor, size = size)
}

/**
 * Draws the health icon tinted with color, a Long that Color(Long) reads as a packed ARGB value.
 * size sets both width and height.
 */
@Composable

fun HealthSquare(modifier: Modifier = Modifier, color: Long, size: Dp = 16.dp) {

    // Uses Icons2.HealthIcon when it is non-null and falls back to the rounded Hexagon from the
    // Material icons otherwise.
    val icon = Icons2.HealthIcon?.let { ImageVectorIcon(it) } ?: ImageVectorIcon(Icons.Rounded.Hexagon)

    composableIcon(modifier = modifier.size(size), icon = icon, tint = Color(color), contentDescription = "health icon")
}


/**
 * Card with square corners whose container color defaults to the theme surface. content runs in
 * the card's ColumnScope, so it can use column modifiers such as weight.
 */
@Composable
fun ListCard(modifier: Modifier, colors: CardColors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surface), elevation: CardElevation, content: @Composable (ColumnScope.() -> Unit)) {

    Card (
        modifier = modifier, shape = RectangleShape, colors = colors,
        elevation = elevation
    ) {
        content()
    }
}

/**
 * Header band made of an optional title, an 8.dp spacer, and a sideways-scrolling row of labels
 * cut down to labelAmount entries.
 */
@Composable
fun ListHeaderWithSummaryMetricLabels(
    scrollState: ScrollState,
    color: Color,
    header: String?,
    labels: List<String>) {

    val headerTextStyle = MaterialTheme.typography.titleMedium
    val headerTextColor = MaterialTheme.colorScheme.onBackground
    val labelStyle = MaterialTheme.typography.labelSmall.copy(fontWeight=FontWeight.Bold)
    val labelColor = MaterialTheme.colorScheme.onSurface.copy(alpha = .7f)

    val configuration = LocalConfiguration.current
    // Keyed on configuration and labels, remember rebuilds this derived state when either
    // changes, and labelAmountFor also reruns when snapshot state it reads changes.
    val labelAmount by remember(configuration, labels) {
        derivedStateOf {
            labelAmountFor(configuration, labels)
        }
    }

    Column(
        Modifier
            .background(color)
            .fillMaxWidth()
            .wrapContentHeight(align = Alignment.Top)){

        // A null or empty header draws no title, but the spacer below still adds 8.dp.
        if (header != null && header.isNotEmpty()) {
            Text(
                text = header,
                modifier = Modifier
                    .Companion
                    .fillMaxWidth()
                    .padding(start = 12.dp, top = 12.dp),
                color = headerTextColor,
                style = headerTextStyle,
            )
        }

        Spacer(
            Modifier.height(8.dp)
        )

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 8.dp, end = 8.dp, bottom = 16.dp)
                .horizontalScroll(scrollState, enabled = true),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.Top
        ) {
            // Takes a leading slice of labels. With five labels, portrait shows the first three
            // and landscape shows all five. With two labels, both show in either orientation.
            labels.subList(0, labelAmount).forEach {
                // Labels wrap to two lines, one fewer than the values row allows, then end in an
                // ellipsis.
                Text(
                    text = it,
                    modifier = Modifier.Companion
                        .padding(start = 4.dp)
                        .weight(1f, fill = true),
                    color = labelColor,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                    style = labelStyle
                )
            }
        }
    }
}

/**
 * Card with header, optional subtitle and content stacked in a column, and button at the end of
 * the row. onClick is passed to clickableIfNotNull on the card.
 */
@Composable
fun ListItemWithButton(
    modifier: Modifier,
    header: String,
    subtitle: String? = null,
    content: @Composable () -> Unit,
    button: @Composable () -> Unit,
    onClick: (() -> Unit)?,
    elevation: CardElevation = CardDefaults.elevatedCardElevation(defaultElevation = 2.dp, pressedElevation = 4.dp)

) {
    Card(modifier = modifier.fillMaxWidth().clickableIfNotNull(onClick), shape = RoundedCornerShape(CornerSize(1.dp)),
        colors = CardDefaults.cardColors(),
        elevation = elevation
    ) {
        Row(modifier = Modifier.padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
            // weight(1f) gives the text column the width left after button is measured, so the
            // button keeps its own width at the far end.
            Column(modifier = Modifier.weight(1f)) {
                Text(text = header)
                // The subtitle Text is emitted only when subtitle is non-null.
                subtitle?.let {
                    Text(text = subtitle)
                }
                content()
            }
            button()
        }
    }
}

/**
 * Fixed 46.dp row with title at the start and an icon button at the end. The row and the button
 * both run action, so a tap on either has the same effect.
 */
@Composable
fun RowItemWithChevron(modifier: Modifier = Modifier, action: () -> Unit, title: String) {

    Row(
        modifier = modifier
            .clickable(onClick = action)
            .fillMaxWidth()
            .height(46.dp)
            .padding(start = 16.dp, top = 8.dp, end = 4.dp, bottom = 8.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Title is limited to one line and ends in an ellipsis when cut.
        Text(
            text = title, modifier = Modifier.wrapContentHeight(),
            color = MaterialTheme.colorScheme.onSurface, overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
        IconButton(onClick = action) {
            ListRowActionIcon()
        }
    }
}

/** The most summary labels a header shows in portrait. */
private const val PORTRAIT_LABEL_COUNT = 3

/**
 * How many of [labels] a summary header shows: all of them in landscape, at most
 * [PORTRAIT_LABEL_COUNT] in portrait. Always within 0..labels.size.
 */
fun labelAmountFor(configuration: Configuration, labels: List<String>): Int =
    if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) labels.size
    else minOf(labels.size, PORTRAIT_LABEL_COUNT)
