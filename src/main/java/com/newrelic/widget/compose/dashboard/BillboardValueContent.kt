/*
 * Draws one billboard value as a column: a row with the bold main value, an optional trend arrow
 * and an optional percent change, and an optional suffix line below it. Each text fits itself to
 * its space through state held by the caller. While a layout overflows, its scale state shrinks by
 * one percent, which recomposes the text at a smaller font. Once a layout fits, its visible flag
 * lets it be drawn. Until then the text is measured but not painted, so the shrinking steps never
 * show.
 */
package com.newrelic.widget.compose.dashboard

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.TextUnitType
import androidx.compose.ui.unit.dp
import com.newrelic.widget.R
import com.newrelic.widget.ui.view.chart.billboard.BillboardView
import theme2.FontStyleHolder

/**
 * Each visible/scale pair belongs to one text: value, percent or suffix. The scales start wherever
 * the caller sets them and only go down here. The flags are only ever set to true here.
 */
class BillboardValueContent(
    private val value: BillboardView.Data.Value,
    private val modifier: Modifier,
    private val highlighted: Boolean,
    private val valueVisible: MutableState<Boolean>,
    private val valueTextScale: MutableState<Float>,
    private val percentVisible: MutableState<Boolean>,
    private val percentTextScale: MutableState<Float>,
    private val suffixVisible: MutableState<Boolean>,
    private val suffixTextScale: MutableState<Float>
) {
    @Composable
    operator fun invoke() {
        Column(
            modifier = Modifier.padding(4.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                // A null valueString drops the half-weight value slot entirely. Only this text
                // receives the caller's modifier.
                value.valueString?.let {
                    Text(
                        modifier = modifier
                            .weight(.5f)
                            .drawWithContent {
                                // This stays blank until a layout without overflow sets
                                // valueVisible, so oversized trial layouts are never painted.
                                if (valueVisible.value) {
                                    drawContent()
                                }
                            },
                        text = it,
                        fontSize = TextUnit(
                            dimensionResource(id = R.dimen.primary_value_font_size).value * valueTextScale.value,
                            type = TextUnitType.Sp
                        ),
                        color = colorResource(
                            when {
                                // Warning takes precedence over highlighting, so a highlighted
                                // value at Warning still gets the warning color.
                                value.thresholdAlertLevel == BillboardView.Threshold.Warning -> R.color.warning
                                highlighted -> R.color.brandColor
                                else -> R.color.onSurface
                            }
                        ),
                        fontWeight = FontWeight.Bold,
                        fontFamily = FontStyleHolder.appFontFamily,
                        overflow = TextOverflow.Visible,
                        maxLines = 1,
                        // Shrink the font until the text fits, then let it be drawn
                        onTextLayout = {
                            if (it.hasVisualOverflow) {
                                // The font size is the dimension's value times the scale, taken as
                                // sp, so it falls geometrically. For example, from a scale of 1.0,
                                // ten overflowing passes give 0.99^10 ≈ 0.904, which turns a 24 dp
                                // base into about 21.7 sp.
                                valueTextScale.value *= 0.99f
                            } else {
                                // Once set, nothing here hides the text again, so a later overflow
                                // shrinks it while it stays drawn.
                                valueVisible.value = true
                            }
                        })
                }
                // A null arrow gives no image. An arrow of 1 gives the up icon, and any other
                // number gives the down icon, with the content description chosen the same way.
                when (value.arrow) {
                    null -> null
                    1 -> painterResource(id = R.drawable.ic_trending_up_black_24dp)
                    else -> painterResource(id = R.drawable.ic_trending_down_black_24dp)
                }?.let { painter ->
                    val contentDescription = if (value.arrow == 1) {
                        "arrow up"
                    } else {
                        "arrow down"
                    }
                    Image(
                        modifier = Modifier
                            .weight(.1f),
                        painter = painter,
                        colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.onSurface),
                        contentDescription = contentDescription
                    )
                }
                // The percent text needs both shouldShowPercent and a non-null
                // percentChangeString. It uses a fresh Modifier and the small text size at 60%
                // alpha.
                if (value.shouldShowPercent) {
                    value.percentChangeString?.let {
                        Text(
                            modifier = Modifier
                                .weight(.4f)
                                .drawWithContent {
                                    if (percentVisible.value) {
                                        drawContent()
                                    }
                                },
                            text = it,
                            fontSize = TextUnit(
                                dimensionResource(id = R.dimen.small_text_size).value * percentTextScale.value,
                                type = TextUnitType.Sp
                            ),
                            color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.6f),
                            maxLines = 1,
                            onTextLayout = {
                                if (it.hasVisualOverflow) {
                                    // This is the same one-percent shrink loop, driven by the
                                    // percent's own scale and flag, so it shrinks independently of
                                    // the main value.
                                    percentTextScale.value *= 0.99f
                                } else {
                                    percentVisible.value = true
                                }
                            }
                        )
                    }
                }
            }
            // The suffix sits under the row, outside the weighted slots, at medium text size. It
            // uses the same Warning-then-highlight color rule as the main value.
            value.suffix?.let {
                Text(
                    modifier = Modifier
                        .drawWithContent {
                            if (suffixVisible.value) {
                                drawContent()
                            }
                        },
                    text = it,
                    fontSize = TextUnit(
                        dimensionResource(id = R.dimen.medium_text_size).value * suffixTextScale.value,
                        type = TextUnitType.Sp
                    ),
                    color = colorResource(
                        when {
                            value.thresholdAlertLevel == BillboardView.Threshold.Warning -> R.color.warning
                            highlighted -> R.color.brandColor
                            else -> R.color.onSurface
                        }
                    ),
                    fontWeight = FontWeight.Bold,
                    fontFamily = FontStyleHolder.appFontFamily,
                    maxLines = 1,
                    onTextLayout = {
                        if (it.hasVisualOverflow) {
                            // This shrink loop uses the suffix's own scale. With no weight, the
                            // suffix is bounded by the column's width instead of a share of the
                            // row.
                            suffixTextScale.value *= 0.99f
                        } else {
                            suffixVisible.value = true
                        }
                    }
                )
            }
        }
    }
}
