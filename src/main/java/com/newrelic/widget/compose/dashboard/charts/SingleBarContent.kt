/*
 * Renders one bar row. It shows an optional small title, then a line with an optional filter icon,
 * the facet label and the value label, and below that a rounded track holding a filled bar. The
 * bar's width is the item's value divided by a maximum: the shared max when one is given,
 * otherwise the item's own max. The bar color comes from the item when it has one, otherwise from
 * the chart palette by index.
 */
package com.newrelic.widget.compose.dashboard.charts

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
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
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.newrelic.core.nrql.domain.NrqlFilter
import theme2.ChartPalette

@Composable
internal fun SingleBarContent(
    item: BarChartItem,
    max: Number?,
    showFilter: Boolean,
    onFilter: ((filters: ArrayList<NrqlFilter>) -> Unit)?,
    facetKey: String,
    colorInt: Int,
    useDefaultColor : Boolean
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // When item.title is null, the title line is left out entirely.
        item.title?.let {
            androidx.compose.material3.Text(
                text = it,
                modifier = Modifier.padding(horizontal = 8.dp),
                maxLines = 1,
                style = MaterialTheme.typography.labelSmall
            )
        }

        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The filter icon appears only when all three hold: showFilter is true, onFilter is
            // not null, and the item itself allows filtering.
            if(showFilter){
                onFilter?.let {
                    if (item.showFilter) {
                        Image(
                            painter = painterResource(id = R.drawable.ic_more_color),
                            contentDescription = "filter button",
                            modifier = Modifier
                                .size(20.dp)
                                .clickable {
                                    // On each tap, NrqlFilter.zipFilters pairs facetKey with
                                    // item.facet, and the resulting filter list goes to onFilter.
                                    onFilter(
                                        NrqlFilter.zipFilters(
                                            facetKey,
                                            item.facet
                                        )
                                    )
                                }
                        )
                    }
                }
            }

            Spacer(modifier = Modifier.width(8.dp))
            // The facet label takes 75% of the remaining width and wraps to at most three lines.
            // The value label fills the rest and is right-aligned.
            androidx.compose.material3.Text(
                text = item.displayedFacet,
                modifier = Modifier.fillMaxWidth(0.75f),
                maxLines = 3,
                style = MaterialTheme.typography.bodyLarge
            )
            androidx.compose.material3.Text(
                text = item.valueLabel,
                modifier = Modifier
                    .fillMaxWidth(),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                fontWeight = FontWeight.SemiBold,
                textAlign = TextAlign.End,
                style = MaterialTheme.typography.bodyLarge
            )
        }

        // The shared max wins over the item's own max. For example, a max of 200 and a value of 50
        // give 0.25, so the bar spans a quarter of the track.
        var widthPercent = max?.toDouble() ?: item.max.toDouble()
        if (widthPercent > 0) {
            widthPercent = item.value.toDouble() / widthPercent
        } else {
            // A max of zero or below gives an empty bar instead of dividing by it.
            widthPercent = 0.0
        }
        Box(
            modifier = Modifier.padding(top = 4.dp),
            contentAlignment = Alignment.TopStart
        ) {
            // background box
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(14.dp)
                    .clip(CircleShape)
                    .background(MaterialTheme.colorScheme.inverseSurface.copy(alpha = 0.05f))
            )

            // actual bar box
            var barColor = item.colorInt?.let {
                // The item's colorInt is converted to Int and used as an ARGB color.
                Color(it.toInt())
            } ?: run {
                // With no item color, the palette picks a color from the colorInt index and the
                // useDefaultColor flag. The result is passed to Color as a ULong.
                Color(ChartPalette.pickChartColor(colorInt, useDefaultColor).toULong())
            }

            // Drawn after the track, so it sits on top of it. Both share the same height and
            // CircleShape, so the filled part lines up with the track's rounded ends.
            Box(
                modifier = Modifier
                    .fillMaxWidth(widthPercent.toFloat())
                    .height(14.dp)
                    .clip(CircleShape)
                    .background(barColor)
            )
        }
    }
}
