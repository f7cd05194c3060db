/*
 * Draws an animated, touch-rotatable pie chart with a legend in Jetpack Compose. PieChart turns
 * the values into slice angles and sweeps them in clockwise from the top as an animated value
 * climbs. While a finger is held down, it rotates the whole canvas toward that finger. PieChartViz
 * stacks the pie, a description and PieLegend in a column, or shows EmptyViz when there are no
 * values. PieLegend labels each item with a dot from the same color list, either as a scrolling
 * table with values, percentages and an optional filter button, or as a compact horizontal strip.
 */
package com.newrelic.widget.compose.dashboard.charts

import android.view.MotionEvent
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInteropFilter
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.newrelic.widget.R
import com.newrelic.widget.compose.EmptyViz
import com.newrelic.widget.ui.util.WidgetValueFormatter
import com.newrelic.widget.ui.view.chart.pie.PieView.PieLegendItem
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

/**
 * Draws the pie in a square of the given size. Slice angles are rebuilt from values on every
 * recomposition, while touch, center and animation state survive through remember. colors must not
 * be empty, because slice i uses colors[i % colors.size]; three colors for five values repeat as
 * 0, 1, 2, 0, 1.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun PieChart(
    values: List<Number>,
    colors: List<Color>,
    size: Dp
) {
    // Total of all values. Each slice gets value / total of 360 degrees, so values 1, 1 and 2 give
    // percents 0.25, 0.25 and 0.5 and angles 90, 90 and 180.
    var current = 0f
    values.forEach {
        current += it.toFloat()
    }
    val percents = values.map {
        val percentage = it.toFloat() / current
        percentage
    }

    val angles = percents.map {
        val angle = 360 * it
        angle
    }

    val touchOffsetX = remember {
        mutableStateOf(0f)
    }

    val touchOffsetY = remember {
        mutableStateOf(0f)
    }

    val centerX = remember {
        mutableStateOf(0f)
    }
    val centerY = remember {
        mutableStateOf(0f)
    }

    // Animated sweep in degrees that the drawing code compares against each slice's start angle.
    val rotationCircle = remember { Animatable(0f) }

    val touchAngle = remember {
        mutableStateOf(0f)
    }

    // Keyed on the remembered Animatable, so the sweep runs once while this composable stays in
    // composition. The target of 900 is past the pie's 360 degrees. With linear easing over 2500
    // ms, the value passes 360 about 1000 ms into the run, and every slice is whole from then on.
    LaunchedEffect(rotationCircle) {
        coroutineScope { launch {
            rotationCircle.animateTo(
                targetValue = 900f,
                animationSpec = tween(
                    durationMillis = 2500,
                    delayMillis = 100,
                    easing = LinearEasing
                )
            )
        }
        }
    }

    // Background color, used to paint thin wedges that read as gaps between slices.
    val color = MaterialTheme.colorScheme.background

    Canvas(modifier = Modifier
        .size(size)
        .onGloballyPositioned { coordinates ->
            with(centerX) { value = coordinates.size.height / 2f }
            // The canvas is square, so half its height and half its width are equal, and either
            // one serves as the center that the touch math measures from.
            with(centerY) { value = coordinates.size.width / 2f }
        }
        .pointerInteropFilter { motionEvent ->
            when (motionEvent.action) {
                // While a finger is down or moving, the angle from the center to the touch point
                // becomes the canvas rotation. This turns the top of the pie, where the first
                // slice starts, toward the finger.
                MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
                    touchOffsetX.value = motionEvent.x
                    touchOffsetY.value = motionEvent.y
                    touchAngle.value = 0f
                    val diffX = centerX.value - touchOffsetX.value
                    val diffY = (centerY.value - touchOffsetY.value) * -1
                    // atan2 takes the horizontal offset first and the downward offset second,
                    // giving -180 to 180 degrees measured from straight below the center. Both
                    // branches of the next assignment add 180, so the result runs from 0 to 360: a
                    // touch below gives 180, right 90 (atan2 gives -90), left 270 and above 360.
                    val cartesian = Math.atan2(diffX.toDouble(), diffY.toDouble()) * (180 / Math.PI)
                    // cartesian in Math is from 0 to |180| around a circle -> 0,..180,-180,...,0
                    touchAngle.value = if (cartesian >= 0) cartesian.toFloat() + 180f else (180f - (cartesian * -1f)).toFloat()
                    // Returning true consumes each event, so the canvas keeps receiving the whole
                    // gesture, including later moves and the release.
                    true
                }
                else -> {
                    // On release, cancel or any other action, the offsets and angle return to
                    // zero, so the pie snaps back to its unrotated position.
                    touchOffsetX.value = 0f
                    touchOffsetY.value = 0f
                    touchAngle.value = 0f
                    true
                }

            }
        }
        .rotate(touchAngle.value)) {

        // Index of the slice the sweep is currently inside. It stays 0 when no slice is partial,
        // including once the pie is complete.
        var lastInd = 0
        values.forEachIndexed { i, v ->
            val arcColor = colors[i%colors.size]

            // Slice i starts at the sum of the angles before it and is considered only after the
            // sweep passes that start. With angles 90, 90, 180 and a sweep of 120: slice 0 is
            // drawn whole, slice 1 (start 90, 30 degrees in) becomes lastInd, and slice 2 (start
            // 180) is skipped.
            if (rotationCircle.value > angles.subList(0,i).sum()) {
                // Subtracting 90 moves drawArc's zero from three o'clock to twelve o'clock, so
                // slices run clockwise from the top. topLeft works out to the origin, and the size
                // fills the canvas. The second arc paints a 2 degree background-colored wedge over
                // the start of each finished slice to separate it from the previous one. A partial
                // slice gets no wedge until it completes.
                if((rotationCircle.value - angles.subList(0,i).sum()) >= angles[i]) {
                    // arc is complete, full draw
                    drawArc(
                        color = arcColor,
                        startAngle = (angles.subList(0,i).sum() - 90f),
                        sweepAngle = angles[i],
                        useCenter = true,
                        topLeft = Offset(x = (size.toPx() / 2) - (size.toPx() / 2), y = (size.toPx() / 2) - (size.toPx() / 2))
                        ,
                        size = Size((size.toPx() * 1f), (size.toPx() * 1f))
                    )

                    // gap between arcs
                    drawArc(
                        color = color,
                        startAngle = (angles.subList(0,i).sum() - 90f),
                        sweepAngle = 2f,
                        useCenter = true,
                        topLeft = Offset(x = (size.toPx() / 2) - (size.toPx() / 2), y = (size.toPx() / 2) - (size.toPx() / 2))
                        ,
                        size = Size((size.toPx() * 1f), (size.toPx() * 1f))
                    )
                } else {
                    // arc is not complete, partial draw keep track of it
                    lastInd = i
                }
            }
        }

        // draw incomplete arc at end
        val arcColor = colors[(lastInd)%colors.size]

        // need to redraw incomplete arc then fill in annotations
        if (rotationCircle.value - angles.subList(0,lastInd).sum() < angles[lastInd]) {
            // Draws the partial slice from its start up to the current sweep. In the example
            // above, that is 30 degrees starting at three o'clock. At a sweep of 0, slice 0 gets a
            // zero-width arc. Once the pie is complete, the condition fails for slice 0, so
            // nothing extra is drawn.
            drawArc(
                color = arcColor,
                startAngle = (angles.subList(0,lastInd).sum() - 90f),
                sweepAngle = rotationCircle.value - angles.subList(0,lastInd).sum(),
                useCenter = true,
                topLeft = Offset(x = (size.toPx() / 2) - (size.toPx() / 2), y = (size.toPx() / 2) - (size.toPx() / 2))
                ,
                size = Size((size.toPx() * 1f), (size.toPx() * 1f))
            )
        }
    }
}

/**
 * Shows EmptyViz when data.values is empty. Otherwise it shows a centered pie, 110 dp in detail
 * mode and 90 dp otherwise, followed by the description and the legend. The pie and legend share
 * data.colors, so dot colors match slices index for index as long as the index is within the color
 * list.
 */
@Composable
fun PieChartViz(data: PieChartData, filterCallback: ((String) -> Unit)?) {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        if (data.values.isEmpty()) {
            EmptyViz()
        } else {
            Spacer(modifier = Modifier.height(50.dp))
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp, vertical = 16.dp)
                    .wrapContentHeight(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                PieChart(
                    values = data.values,
                    colors = data.colors,
                    size = if (data.isDetail) 110.dp else 90.dp
                )
            }

            Spacer(modifier = Modifier.height(48.dp))

            Text(
                text = data.description,
                color = MaterialTheme.colorScheme.onSurface,
                style = MaterialTheme.typography.bodyLarge,
                fontWeight = FontWeight.SemiBold,
                modifier = Modifier.padding(start = 8.dp)
            )

            Spacer(modifier = Modifier.height(16.dp))

            PieLegend(
                data.isDetail,
                data.legend,
                data.colors,
                filterCallback = filterCallback,
                facetKey = data.facetKey
            )
        }
    }
}

/**
 * Detail mode gives a vertically scrolling table with one row per legend item. Otherwise it gives
 * a 16 dp high, horizontally scrolling strip of dots and labels. Both modes read colors[index]
 * without wrapping, so colors needs at least as many entries as legend.
 */
@Composable
fun PieLegend(isDetail: Boolean, legend: List<PieLegendItem>, colors: List<Color>, filterCallback: ((String) -> Unit)?, facetKey: String) {
    if (isDetail) {
        Column(
            modifier = Modifier
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            legend.forEachIndexed { index, pi ->
                Row(
                    modifier = Modifier
                        .padding(horizontal = 0.dp, vertical = 8.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Spacer(modifier = Modifier.width(8.dp))
                    Box(modifier = Modifier
                        .size(12.dp)
                        .clip(CircleShape)
                        .background(colors[index])
                        .padding(end = 8.dp))
                    Text(
                        text = pi.label.toString(),
                        color = MaterialTheme.colorScheme.onSurface,
                        style = MaterialTheme.typography.labelLarge,
                        modifier = Modifier
                            .fillMaxWidth(0.5f)
                            .padding(start = 8.dp)
                    )

                    // The filter icon appears only when a callback exists and the item allows
                    // filtering. Tapping it sends a facet clause: facetKey host and label web-1
                    // send host = 'web-1'.
                    if (filterCallback != null && pi.showFilter) {
                        Image(
                            painter = painterResource(id = R.drawable.ic_filter),
                            contentDescription = "filter button",
                            modifier = Modifier
                                .size(25.dp)
                                .padding(end = 8.dp)
                                .clickable { filterCallback("$facetKey = '${pi.label}'") }
                        )
                    }

                    Text(
                        text = WidgetValueFormatter.getGeneralFormatter().format(pi.value),
                        color = MaterialTheme.colorScheme.onSurface,
                        style = MaterialTheme.typography.labelLarge,
                        modifier = Modifier
                            .fillMaxWidth(0.5f)
                    )
                    // percent is treated as a fraction and scaled by 100 before formatting, so
                    // 0.25 is formatted as 25 with the percentage unit. A null percent leaves this
                    // column blank.
                    Text(
                        text = pi.percent?.let { WidgetValueFormatter.formatWithUnit("percentage", it.toDouble() * 100) } ?: "",
                        color = MaterialTheme.colorScheme.onSurface,
                        style = MaterialTheme.typography.labelLarge
                    )
                }
            }
        }
    } else {
        Row(
            modifier = Modifier
                .height(16.dp)
                .horizontalScroll(rememberScrollState()),
            verticalAlignment = Alignment.Top
        ) {
            legend.forEachIndexed { index, pi ->
                Spacer(modifier = Modifier.width(8.dp))
                Box(modifier = Modifier
                    .size(12.dp)
                    .clip(CircleShape)
                    .background(colors[index])
                    .padding(end = 8.dp))
                Text(
                    text = pi.label.toString(),
                    color = MaterialTheme.colorScheme.onSurface,
                    style = MaterialTheme.typography.labelLarge,
                    modifier = Modifier
                        .padding(start = 8.dp)
                )
            }
        }
    }
}
