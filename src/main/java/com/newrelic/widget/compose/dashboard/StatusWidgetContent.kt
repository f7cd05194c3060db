/*
 * Renders a status card: a block in the given ARGB color with three centered white text lines,
 * above a black 30dp strip of equal-width swim lanes. `invoke` reads every constructor field and
 * must be called with a `ColumnScope` receiver. The top line uses `text` as a format string for
 * `value` and then appends `unit`. Each lane takes its color from `colors` and a caption built
 * from the matching `bounds` and `labels` entries.
 */
package com.newrelic.widget.compose.dashboard

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * `colors` sets the lane count. `bounds` and `labels` are read at the same positions, so when
 * non-null they need at least as many entries as `colors`.
 */
internal class StatusWidgetContent(
    val color: Int,
    val text: String,
    val value: Double,
    val unit: String,
    val line1: String,
    val line2: String,
    val colors: List<*>,
    val bounds: List<*>?,
    val labels: List<*>?
) {
    @Composable
    operator fun ColumnScope.invoke() {
        Column(modifier = Modifier.fillMaxWidth()) {
            // `wrapContentHeight` lets the colored block grow to fit the three lines plus 16dp of
            // padding above and below.
            Surface(
                color = Color(color),
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
            ) {
                Column(
                    verticalArrangement = Arrangement.SpaceEvenly,
                    horizontalAlignment = Alignment.CenterHorizontally,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = 16.dp)
                ) {
                    Text(
                        text = text.format(value) + unit,
                        style = MaterialTheme.typography.displayLarge,
                        fontWeight = FontWeight.Bold,
                        textAlign = TextAlign.Center,
                        fontSize = 64.sp,
                        color = Color.White
                    )
                    Text(
                        text = line1,
                        style = MaterialTheme.typography.displayLarge,
                        fontWeight = FontWeight.Bold,
                        textAlign = TextAlign.Center,
                        fontSize = 32.sp,
                        color = Color.White
                    )
                    Text(
                        text = line2,
                        style = MaterialTheme.typography.displayLarge,
                        fontWeight = FontWeight.Bold,
                        textAlign = TextAlign.Center,
                        fontSize = 48.sp,
                        color = Color.White
                    )
                }
            }
            // The fixed 30dp height bounds the lane boxes, and `fillMaxHeight(.75f)` makes each
            // about 22.5dp tall.
            Surface(
                color = Color.Black, modifier = Modifier
                    .height(30.dp)
                    .fillMaxWidth(),
            ) {
                Row(
                    modifier = Modifier
                        .background(Color.Black)
                        .fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.spacedBy(2.dp)
                ) {
                    // `weight(1f)` splits the row width evenly, so four colors give four lanes of
                    // a quarter width each, less gaps and padding. Each entry must be a `Number`,
                    // or the cast throws.
                    colors.forEachIndexed { index, value ->
                        Box(
                            modifier = Modifier
                                .fillMaxHeight(.75f)
                                .fillMaxWidth()
                                .weight(1f)
                                .padding(horizontal = 2.dp),
                            contentAlignment = Alignment.TopStart
                        ) {
                            SwimLane(
                                Color((value as Number).toInt()),
                                "${(bounds?.get(index) as List<*>?)?.get(0)}, ${
                                    labels?.get(index)?.toString()
                                }, ${(bounds?.get(index) as List<*>?)?.get(1)}"
                            )
                        }
                    }
                }
            }
        }
    }
}
