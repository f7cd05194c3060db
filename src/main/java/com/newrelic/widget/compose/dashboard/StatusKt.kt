/*
 * Provides the building blocks of a status tile: a padded card that passes its data to
 * statusWidgetContent, a coloured bordered lane, and a clickable box that shows a tooltip on long
 * click. In the tooltip box, a single remembered boolean state is shared by the long-click handler
 * and the Tooltip. The handler receives that state, and the Tooltip reads it to decide whether to
 * show.
 */
package com.newrelic.widget.compose.dashboard

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import com.newrelic.widget.ui.compose.status.Tooltip

@Composable
fun StatusWidget(
    segment: List<StatusDataInfo>,
    legend: List<String>,
    legendColors: List<Color>,
    rowItems: Int,
    total: Double,
    compareTotal: String,
    eventType: String,
    metric: String,
    tooltip: String,
) {
    Card(modifier = Modifier.fillMaxWidth().padding(8.dp)) {
        // Arguments are positional and in a different order from StatusWidget's own parameters, so
        // this order must match statusWidgetContent's parameter list exactly.
        statusWidgetContent(rowItems, tooltip, total, compareTotal, eventType, metric, segment, legend, legendColors)
    }
}

@Composable
fun SwimLane(color: Color, tooltip: String) {
    // The Surface takes all the space its parent allows and draws a 1dp white border around the
    // lane colour.
    Surface(
        modifier = Modifier.fillMaxSize(), color = color, border = BorderStroke(1.dp, Color.White)
    ) {
        swimLaneContent(tooltip)
    }
}

@Composable
fun TooltipOnLongClickExample(onClick: () -> Unit = {}, toolTipText: String) {
    Box(
        modifier = Modifier,
        contentAlignment = Alignment.TopStart
    ) {
        // remember keeps this flag across recompositions, so a long click's effect is not lost
        // when the box redraws.
        val showToolTip = remember { mutableStateOf(false) }

        // The remembered interaction source and the theme's current indication let
        // combinedClickable show press feedback.
        val interactionSource = remember { MutableInteractionSource() }
        val indication = LocalIndication.current

        Box(
            modifier = Modifier.combinedClickable(
                interactionSource = interactionSource,
                indication = indication,
                enabled = true,
                onClickLabel = "Button action description",
                role = Role.Button,
                onClick = onClick,
                onLongClick = remember { tooltipOnLongClick(showToolTip) }
            ),
            contentAlignment = Alignment.TopStart
        ) {
            // The clickable inner box has no size modifier, so its touch area comes from this
            // empty Text alone.
            Text(text = "")
        }
        // Because it is declared after the clickable box in the same outer Box, the Tooltip is
        // drawn on top of it at the top-start corner.
        Tooltip(
            showTooltip = showToolTip
        ) {
            tooltipContent(toolTipText)
        }
    }
}
