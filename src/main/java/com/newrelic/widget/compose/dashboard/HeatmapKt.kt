/*
 * Draws a heat-map chart from HeatMapView.Data as Compose UI, as either an interactive detail view
 * or a compact summary. HeatMapViz picks the variant from data.isDetail. Both variants place a
 * label column at a quarter of the width beside a grid of 32dp rows, whose cells split the row
 * width evenly and are colored by ChartStyler.heatMapColor against the row's maxValue. In the
 * detail variant, the label column and the grid share one scroll state, and presses on a grid row
 * write shared remembered state (header text, cursor row, cursor x, measured row width) that the
 * header, the per-row cursor lines and the bottom Canvas read. A Canvas under each grid draws the
 * count of labels longer than five characters; in the detail variant it also draws the shorter
 * labels with colored dots and the cursor position as a percentage.
 */
package com.newrelic.widget.compose.dashboard

import android.graphics.Paint
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.graphics.drawText
import androidx.compose.ui.graphics.drawCircle
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInParent
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import chartstyle.ChartStyler
import com.newrelic.widget.R
import com.newrelic.widget.ui.view.chart.heatmap.HeatMapView
import java.util.Date
import java.util.Locale
import kotlin.math.floor

/**
 * Entry point that picks the chart variant; the filter callback reaches only the detail variant.
 */
@Composable
fun HeatMapViz(data: HeatMapView.Data, handleHeatMapFilterTap: ((HeatMapView.Data.Row) -> Unit)?) {
    if (data.isDetail) {
        HeatMapDetailViz(data, handleHeatMapFilterTap)
    } else {
        // The summary receives the smaller of 3 and the row count as dataSize, so 5 rows pass 3
        // and 2 rows pass 2.
        HeatMapSummaryViz(data, 3.coerceAtMost(data.data.size))
    }
}

/**
 * Shows every row of data with a header that follows the pressed cell, optional per-row filter
 * icons, a vertical cursor across the other rows and the bottom Canvas, and a percentage readout;
 * all of these are driven by the remembered states declared below.
 */
@Composable
fun HeatMapDetailViz(data: HeatMapView.Data, handleHeatMapFilterTap: ((HeatMapView.Data.Row) -> Unit)?) {
    // One scroll state drives both the label column and the grid column, so the two scroll in step
    // and each label stays beside its row.
    val scrollState = rememberScrollState()
    // Used for string resources and passed to the date formatters inside the gesture handlers.
    val context = LocalContext.current
    // Receives the row's x within its parent after each layout and the press x after each press;
    // both writes go to this one state.
    val touchX = remember { mutableStateOf(0f) }
    // Measured pixel width of a grid row, written by every row on each layout; it starts at 1f, so
    // the divisions by it yield finite numbers before the first layout.
    val touchWidth = remember { mutableStateOf(1f) }
    // Holds the "all" label while nothing is pressed and a formatted date of the pressed cell
    // during a press on a Date row.
    val headerText = remember { mutableStateOf(context.getString(R.string.recentFilterHeatMapViewFilterLabelAll)) }
    // True from a press on a Date row until release or cancel; it gates both the per-row lines and
    // the cursor on the bottom Canvas.
    val isShowCursor = remember { mutableStateOf(false) }
    // Row index of the current press; only rows with a different index draw the thin vertical
    // line.
    val cursorIndex = remember { mutableStateOf(0) }
    // Press x in pixels within the pressed row; the rows and the Canvas all read it as the same
    // horizontal position because they fill the same width.
    val cursorX = remember { mutableStateOf(0f) }
    // Read here in composition because isSystemInDarkTheme is composable and cannot be called from
    // the Canvas draw lambda.
    val isDarkTheme = isSystemInDarkTheme()

    Column(
        modifier = Modifier
            .padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // --- START Header ---
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(64.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top
        ) {
            // The enclosing row has a fixed 64dp height, so a long header never moves the chart;
            // maxLines caps the header at two lines.
            Text(
                text = headerText.value,
                color = MaterialTheme.colorScheme.onSurface,
                fontSize = 18.sp,
                textAlign = TextAlign.Center,
                maxLines = 2
            )
        }
        // --- END Header ---

        // --- START Y Axis ---
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // The label column takes a quarter of the width; after the 16dp spacer, the grid
            // column gets the remaining width.
            Column(
                modifier = Modifier
                    .fillMaxHeight()
                    .fillMaxWidth(0.25f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // At 32dp per row and a 256dp cap, eight rows are visible before the shared scroll
                // state takes over.
                Column(
                    modifier = Modifier
                        .heightIn(0.dp, 256.dp)
                        .verticalScroll(scrollState),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // One 32dp entry per row, the same height as the grid rows, so labels and
                    // cells line up.
                    data.data.forEach { row ->
                        Column(
                            modifier = Modifier
                                .height(32.dp),
                            verticalArrangement = Arrangement.Center,
                            horizontalAlignment = Alignment.Start
                        ) {
                            Row(
                                horizontalArrangement = Arrangement.Start,
                                verticalAlignment = Alignment.Top
                            ) {
                                // When the filter icon is present, the label takes 0.8 of the
                                // weight and ellipsizes to one line; without the icon, it is the
                                // only weighted child and takes the whole row.
                                Text(
                                    text = row.label.toString(),
                                    modifier = Modifier
                                        .weight(0.8f),
                                    color = MaterialTheme.colorScheme.onSurface,
                                    overflow = TextOverflow.Ellipsis,
                                    maxLines = 1,
                                    style = MaterialTheme.typography.bodyMedium
                                )

                                // The icon appears only when a callback was passed and the row's
                                // showFilter is set; the summary variant never shows it.
                                if (handleHeatMapFilterTap != null && row.showFilter) {
                                    Row(
                                        modifier = Modifier.weight(0.2f),
                                        horizontalArrangement = Arrangement.End,
                                        verticalAlignment = Alignment.Top
                                    ) {
                                        Image(
                                            painter = painterResource(id = R.drawable.baseline_filter_alt_24),
                                            contentDescription = "filter button",
                                            modifier = Modifier
                                                .size(20.dp)
                                                .clickable {
                                                    // The callback is not called directly here; it is
                                                    // passed, together with the whole chart data and the
                                                    // clicked row, to performHeatMapFilterClick.
                                                    performHeatMapFilterClick(
                                                        handleHeatMapFilterTap,
                                                        data,
                                                        row
                                                    )
                                                }
                                        )
                                    }
                                }
                            }
                        }
                    }
                }

                // --- START X Axis Label ---
                Column(
                    modifier = Modifier
                        .height(64.dp),
                    verticalArrangement = Arrangement.Bottom,
                    horizontalAlignment = Alignment.Start
                ) {
                    // Caption in a 64dp column, the same height as the bottom Canvas beside it, so
                    // the caption sits at the Canvas's level.
                    Text(
                        text = context.getString(R.string.appNameLabel),
                        modifier = Modifier
                            .padding(bottom = 8.dp),
                        color = MaterialTheme.colorScheme.onSurface,
                        style = MaterialTheme.typography.bodyMedium
                    )
                }
                // --- END X Axis Label ---
            }
            // --- END Y Axis ---
            Spacer(modifier = Modifier.width(16.dp))

            // --- START Chart Body ---
            Column(
                modifier = Modifier
                    .fillMaxHeight()
                    ,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Same scroll state and same 256dp cap as the label column, so row n of the grid
                // stays beside label n.
                Column(
                    modifier = Modifier
                        .heightIn(0.dp, 256.dp)
                        .verticalScroll(scrollState),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // yIndex identifies the row for the gesture handlers and for the cursor check
                    // further down.
                    data.data.forEachIndexed { yIndex, item ->
                        Box(
                            modifier = Modifier
                                .height(32.dp)
                                .fillMaxWidth(),
                            contentAlignment = Alignment.TopStart
                        ) {
                            // This row reports its width for the hit test, handles presses, and
                            // lays out its cells by weight.
                            Row(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .onGloballyPositioned { coordinates ->
                                        touchX.value = coordinates.positionInParent().x
                                        // Every row writes the same state on every layout; because
                                        // all rows fill the same width, the stored value serves
                                        // both the hit test and the cursor-line fraction.
                                        touchWidth.value = coordinates.size.width.toFloat()
                                    }
                                    .pointerInput(data) {
                                        // Keyed on data, so the gesture coroutine restarts with
                                        // the new data when the chart data changes; each row's
                                        // handler captures its own yIndex.
                                        detectTapGestures(
                                            onPress = { offset ->
                                                touchX.value = offset.x
                                                if (data.data[yIndex].values[0].label is Date) {
                                                    // Maps the press x to a cell by splitting the row
                                                    // into values.size equal parts; for a 400px row of
                                                    // 10 cells pressed at x=130, percent is 0.325,
                                                    // weight is 0.1 and itemIndex is floor(3.25)=3.
                                                    val totalWidth = touchWidth.value
                                                    val weight = 1f / data.data[yIndex].values.size
                                                    // Cells above zero; more than one of them switches
                                                    // the header to the combined form.
                                                    val triggered =
                                                        data.data[yIndex].values.filter { it.value > 0.0 }
                                                    val percent = offset.x / totalWidth
                                                    val itemIndex = floor(percent / weight).toInt()
                                                    // getOrNull returns null for indexes outside the
                                                    // row; for example, a press at x=400 in a 400px row
                                                    // of 10 cells gives index 10.
                                                    val value =
                                                        data.data[yIndex].values.getOrNull(itemIndex)

                                                    // On a miss the header keeps its previous text, but
                                                    // the cursor below still moves to the press x.
                                                    value?.let {
                                                        // A cell above zero shows its own date, followed by
                                                        // " + *" and the row's first date in ISO form when
                                                        // more than one cell in the row is above zero; a
                                                        // cell at or below zero shows only the row's first
                                                        // date in ISO form.
                                                        headerText.value = if (value.value > 0.0) {
                                                            if (triggered.size > 1) {
                                                                "${
                                                                    safeDateFormat(
                                                                        context,
                                                                        it.label,
                                                                        true,
                                                                        true
                                                                    )
                                                                } + *${
                                                                    safeISODateFormat(
                                                                        context,
                                                                        data.data[yIndex].values[0].label as Date,
                                                                        true,
                                                                        false
                                                                    )
                                                                }"
                                                            } else {
                                                                safeDateFormat(
                                                                    context,
                                                                    it.label,
                                                                    true,
                                                                    true
                                                                )
                                                            }
                                                        } else {
                                                            safeISODateFormat(
                                                                context,
                                                                data.data[yIndex].values[0].label as Date,
                                                                true,
                                                                false
                                                            )
                                                        }
                                                    }

                                                    // Set for every press on a Date row, even when the
                                                    // index misses a cell.
                                                    isShowCursor.value = true
                                                    cursorIndex.value = yIndex
                                                    // After these writes the handler suspends in
                                                    // tryAwaitRelease; on release or cancel it restores
                                                    // the "all" header and hides the cursor, for Date
                                                    // and non-Date rows alike.
                                                    cursorX.value = offset.x
                                                }

                                                tryAwaitRelease()
                                                // finger lifted or gesture canceled
                                                headerText.value =
                                                    context.getString(R.string.recentFilterHeatMapViewFilterLabelAll)
                                                isShowCursor.value = false
                                            },
                                            onLongPress = { offset ->
                                                if (data.data[yIndex].values[0].label is Date) {
                                                    // Same equal-split index mapping as onPress, applied
                                                    // to the long-press position.
                                                    val totalWidth = touchWidth.value
                                                    val weight = 1f / data.data[yIndex].values.size
                                                    val percent = offset.x / totalWidth
                                                    val itemIndex = floor(percent / weight).toInt()
                                                    val value =
                                                        data.data[yIndex].values.getOrNull(itemIndex)

                                                    // Unlike onPress, the hit cell is not checked for
                                                    // being above zero: with more than one triggered
                                                    // cell any hit cell gets the combined form,
                                                    // otherwise its own date; a miss falls back to the
                                                    // first date in ISO form instead of leaving the
                                                    // header as it was.
                                                    val triggered =
                                                        data.data[yIndex].values.filter { it.value > 0.0 }
                                                    // Keep header if we get a long press
                                                    headerText.value = value?.let {
                                                        if (triggered.size > 1) {
                                                            "${
                                                                safeDateFormat(
                                                                    context,
                                                                    it.label,
                                                                    true,
                                                                    true
                                                                )
                                                            } + *${
                                                                safeISODateFormat(
                                                                    context,
                                                                    data.data[yIndex].values[0].label as Date,
                                                                    true,
                                                                    false
                                                                )
                                                            }"
                                                        } else {
                                                            safeDateFormat(
                                                                context,
                                                                it.label,
                                                                true,
                                                                true
                                                            )
                                                        }
                                                    } ?: safeISODateFormat(
                                                        context,
                                                        data.data[yIndex].values[0].label as Date,
                                                        true,
                                                        false
                                                    )

                                                    // Moves the cursor to the long-press position with
                                                    // the same three writes as onPress.
                                                    isShowCursor.value = true
                                                    cursorIndex.value = yIndex
                                                    cursorX.value = offset.x
                                                }
                                            }
                                        )
                                    },
                                horizontalArrangement = Arrangement.Start,
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                // Inside this loop, data names the cell, shadowing the chart data
                                // parameter; each cell gets weight 1/n, for example 0.25 for 4
                                // cells, which matches the hit test's equal split.
                                item.values.forEach { data ->
                                    val weight = 1f / item.values.size
                                    Box(
                                        modifier = Modifier
                                            .weight(weight),
                                        contentAlignment = Alignment.Center
                                    ) {
                                        // The colored square fills 90% of its slot, which leaves a
                                        // gap between neighbours; its color comes from the cell
                                        // value and the row's maxValue.
                                        Box(
                                            modifier = Modifier
                                                .fillMaxSize(0.9f)
                                                .clip(RoundedCornerShape(4.dp))
                                                .background(
                                                    Color(
                                                        ChartStyler.heatMapColor(
                                                            data.value,
                                                            item.maxValue
                                                        )
                                                    )
                                                )
                                        )
                                    }
                                }
                            }

                            // Cursor Row on top
                            // Draw a 1dp vertical line at the touch position on Y axis
                            if (isShowCursor.value && yIndex != cursorIndex.value) {
                                // The Row is sized to the fraction cursorX/touchWidth of the width
                                // and pushes its 1dp line to its end, so cursorX 120 in a 400px
                                // row puts the line at 30% of the width.
                                Box(
                                    modifier = Modifier.fillMaxWidth(),
                                    contentAlignment = Alignment.TopStart
                                ) {
                                    Row(
                                        modifier = Modifier
                                            .fillMaxWidth(cursorX.value / touchWidth.value),
                                        horizontalArrangement = Arrangement.End,
                                        verticalAlignment = Alignment.Top
                                    ) {
                                        Spacer(
                                            modifier = Modifier
                                                .width(1.dp)
                                                .fillMaxHeight()
                                                .background(
                                                    if (isDarkTheme) Color.White else Color.Black
                                                )
                                        )
                                    }
                                }
                            }
                        }
                    }
                }

                // Cursor at very bottom
                Canvas(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(64.dp),
                    onDraw = {
                        val xLeft = 16f

                        val textPaintLabel = Paint().apply {
                            // xLeft is 16 raw pixels, not dp; this label paint uses the theme that
                            // was read during composition.
                            textSize = 12.sp.toPx()
                            color = if (isDarkTheme) android.graphics.Color.WHITE else android.graphics.Color.BLACK
                        }

                        // Draw label of vertical line at the touch position on Y axis
                        if (isShowCursor.value) {
                            // The line spans the Canvas height at cursorX and continues the
                            // per-row lines; the Canvas fills the same width as the rows, so the
                            // same pixel x lines up.
                            drawLine(
                                color = if (isDarkTheme) Color.White else Color.Black,
                                start = Offset(cursorX.value, 0f),
                                end = Offset(cursorX.value, size.height),
                                strokeWidth = 1.dp.toPx()
                            )

                            // Show relative position
                            val textPaint = Paint().apply {
                                // A separate red, bold paint for the percentage, independent of
                                // the theme.
                                textSize = 12.sp.toPx()
                                color = android.graphics.Color.RED
                                typeface = android.graphics.Typeface.create(
                                    android.graphics.Typeface.DEFAULT,
                                    android.graphics.Typeface.BOLD
                                )
                                // Center alignment makes xPosition the middle of the text.
                                textAlign = Paint.Align.CENTER
                            }

                            // Cursor position as a percentage of the Canvas width with one
                            // decimal; Locale.US keeps the decimal point a dot, so cursorX 130 on
                            // a 400px width gives "32.5%".
                            val relativePercent =
                                String.format(
                                    Locale.US,
                                    "%.1f%%",
                                    cursorX.value / size.width * 100
                                )

                            // Keeps the centered text away from the edges: below 15% it is
                            // centered at 16px, above 75% at 16px from the right edge, otherwise
                            // at the cursor; at 40px of a 400px width (10%) it is centered at 16
                            // instead.
                            val xPosition = when {
                                (cursorX.value / size.width) * 100 < 15 -> 16f
                                (cursorX.value / size.width) * 100 > 75 -> size.width - 16f
                                else -> cursorX.value
                            }
                            // Baseline at 20sp from the top of the Canvas, converted to pixels.
                            drawContext.canvas.nativeCanvas.drawText(
                                relativePercent,
                                xPosition,
                                20.sp.toPx(),
                                textPaint
                            )
                        }

                        // Draw label of row items
                        val labelValues =
                            data.labels.filterIsInstance<HeatMapView.LabelContainer>()
                        val spaceBetweenTicks = 8.sp.toPx()
                        val fontWidth = textPaintLabel.measureText("M")
                        val tickSize = labelValues
                            .map { it.label.toString().length }
                            .maxOrNull()
                            ?.times(spaceBetweenTicks + fontWidth) ?: 0f
                        val hiddenLabels =
                            labelValues.count { it.label.toString().length > 5 }

                        // Show the number of hidden labels
                        if (hiddenLabels > 0) {
                            // Labels longer than five characters are never drawn as text; only
                            // their count appears, at a quarter of the Canvas height.
                            drawContext.canvas.nativeCanvas.drawText(
                                "$hiddenLabels",
                                xLeft,
                                size.height / 4f,
                                textPaintLabel
                            )
                        }

                        // Draw myColors list
                        val myColors =
                            labelValues
                                .map { it.label }
                                .filter { it.toString().length < 6 }
                                .mapNotNull {
                                    // Only labels of at most five characters get here, the
                                    // complement of the hidden count. A label with any upper-case
                                    // letter is kept as it stands, while one equal to its
                                    // lower-case form, digit-only labels such as "14" included,
                                    // goes to the enum lookups.
                                    val isApp = it.toString().lowercase() != it.toString()
                                    if (isApp) {
                                        it.toString()
                                    } else {
                                        try {
                                            // A label that is all lower case must name a constant
                                            // of EntityProcessNativeViolation or MobileOsVersion
                                            // once upper-cased. A label matching neither is
                                            // skipped. Locale.US keeps the upper-casing
                                            // independent of the device language.
                                            EntityProcessNativeViolation.valueOf(
                                                it.toString().uppercase(Locale.US)
                                            ).toString()
                                        } catch (_: Exception) {
                                            try {
                                                MobileOsVersion.valueOf(
                                                    it.toString().uppercase(Locale.US)
                                                ).toString()
                                            } catch (_: Exception) {
                                                // A label matching neither enum is dropped from the
                                                // text by mapNotNull, but the dot loop below
                                                // iterates the short labels directly, not myColors.
                                                null
                                            }
                                        }
                                    }
                                }

                        val enumList = enumValues<MobileOsVersion>().map { it.toString() }

                        // Check if items in myColors matches any item in enumList
                        val containsMatch = myColors.any { enumList.contains(it) }

                        // Draw myColors if matched any item from enumList
                        if (containsMatch) {
                            // containsMatch is true when any kept text equals the toString of a
                            // MobileOsVersion constant; in that case all texts go on one line at
                            // half height, sorted and space-separated, so "X2" and "X1" draw as
                            // "X1 X2".
                            drawContext.canvas.nativeCanvas.drawText(
                                myColors.sortedBy { it }.joinToString(" "),
                                xLeft,
                                size.height * 0.5f,
                                textPaintLabel)
                        } else {
                            // Otherwise each text gets its own line, starting at 35% of the height
                            // and 20sp lower per index.
                            myColors.forEachIndexed { index, label ->
                                drawContext.canvas.nativeCanvas.drawText(
                                    label,
                                    xLeft,
                                    (size.height * 0.35f) + index * 20.sp.toPx(),
                                    textPaintLabel
                                )
                            }
                        }

                        // Draw myColors dots
                        labelValues.filter { it.label.toString().length < 6 }.forEachIndexed { index, label ->
                            val xDotEnd = xLeft + tickSize

                            // When containsMatch is true, every dot goes to 44% of the height,
                            // just above the single text line at 50%; otherwise dot i sits at 26%
                            // + i × 20sp + 8sp, beside text line i at 35% + i × 20sp.
                            val position = if (containsMatch) {
                                size.height * 0.44f
                            } else {
                                (size.height * 0.26f) + (index * 20.sp.toPx()) + spaceBetweenTicks
                            }

                            // Every dot shares x = xLeft + tickSize, where tickSize is the longest
                            // label length among all label containers, hidden ones included, times
                            // (8sp + width of "M"). A 4-character longest label with 21px spacing
                            // and a 30px "M" puts the dots at 16 + 204 = 220px; with no labels,
                            // tickSize is 0.
                            drawContext.canvas.nativeCanvas.drawCircle(
                                xDotEnd,
                                position,
                                4.sp.toPx(),
                                Paint().apply {
                                    style = Paint.Style.FILL
                                    // label.color is used directly as the Android ARGB color int
                                    // of the filled dot.
                                    color = label.color
                                }
                            )
                        }
                    }
                )
            }
            // --- END Chart Body ---
        }
    }
}

/**
 * Static variant: labels and cells with no scrolling, no header, no filter icons and no touch
 * handling; its Canvas only shows the hidden-label count, and dataSize controls the legend line at
 * the bottom.
 */
@Composable
fun HeatMapSummaryViz(data: HeatMapView.Data, dataSize: Int) {
    val context = LocalContext.current
    val isDarkTheme = isSystemInDarkTheme()

    Column(
        modifier = Modifier
            .padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // --- START Y Axis ---
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // Same quarter-width label column as the detail variant, but without fillMaxHeight.
            Column(
                modifier = Modifier
                    .fillMaxWidth(0.25f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The 256dp cap has no scroll state here, unlike the detail variant; the grid
                // column below uses the same cap, so both columns have the same height limit.
                Column(
                    modifier = Modifier
                        .heightIn(0.dp, 256.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // One 32dp entry per row, the same height as the grid rows.
                    data.data.forEach { row ->
                        Column(
                            modifier = Modifier
                                .height(32.dp),
                            verticalArrangement = Arrangement.Center,
                            horizontalAlignment = Alignment.Start
                        ) {
                            Text(
                                text = row.label.toString(),
                                color = MaterialTheme.colorScheme.onSurface,
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1,
                                style = MaterialTheme.typography.bodyMedium
                            )
                        }
                    }
                }

                // --- START X Axis Label ---
                Column(
                    modifier = Modifier
                        .height(64.dp),
                    verticalArrangement = Arrangement.Bottom,
                    horizontalAlignment = Alignment.Start
                ) {
                    Text(
                        text = context.getString(R.string.appNameLabel),
                        modifier = Modifier
                            .padding(bottom = 8.dp),
                        color = MaterialTheme.colorScheme.onSurface,
                        style = MaterialTheme.typography.bodyMedium
                    )
                }
                // --- END X Axis Label ---
            }
            // --- END Y Axis ---
            Spacer(modifier = Modifier.width(16.dp))

            // --- START Chart Body ---
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Column(
                    modifier = Modifier
                        .heightIn(0.dp, 256.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // The row index is ignored because nothing in this variant reacts to presses.
                    data.data.forEachIndexed { _, item ->
                        Box(
                            modifier = Modifier
                                .height(32.dp)
                                .fillMaxWidth(),
                            contentAlignment = Alignment.TopStart
                        ) {
                            Row(
                                modifier = Modifier.fillMaxWidth(),
                                horizontalArrangement = Arrangement.Start,
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                // Here too, data is the cell, and the 1/n weights match the detail
                                // grid's equal split.
                                item.values.forEach { data ->
                                    val weight = 1f / item.values.size
                                    Box(
                                        modifier = Modifier
                                            .weight(weight),
                                        contentAlignment = Alignment.Center
                                    ) {
                                        Box(
                                            modifier = Modifier
                                                .fillMaxSize(0.9f)
                                                .clip(RoundedCornerShape(4.dp))
                                                .background(
                                                    Color(
                                                        ChartStyler.heatMapColor(
                                                            data.value,
                                                            item.maxValue
                                                        )
                                                    )
                                                )
                                        )
                                    }
                                }
                            }
                        }
                    }
                }

                Canvas(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(64.dp),
                    onDraw = {
                        val textPaintLabel = Paint().apply {
                            textSize = 12.sp.toPx()
                            color = if (isDarkTheme) android.graphics.Color.WHITE else android.graphics.Color.BLACK
                        }
                        val labelValues = data.labels.filterIsInstance<HeatMapView.LabelContainer>()
                        val hiddenLabels = labelValues.count { it.label.toString().length > 5 }

                        // Show the number of hidden labels
                        if (hiddenLabels > 0) {
                            // The count sits at half the Canvas height, unlike the quarter height
                            // used in the detail variant, which also draws label lines.
                            drawContext.canvas.nativeCanvas.drawText(
                                "$hiddenLabels",
                                16f,
                                size.height / 2f,
                                textPaintLabel
                            )
                        }
                    }
                )
            }
            // --- END Chart Body ---
        }

        // Passes 4 and dataSize to the legendHeatMapViewLabel format string and right-aligns the
        // result under the chart.
        if (dataSize > 4) {
            Text(
                text = context.getString(R.string.legendHeatMapViewLabel, 4, dataSize),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 8.dp),
                color = MaterialTheme.colorScheme.onSurface,
                textAlign = TextAlign.End
            )
        }
    }
}
