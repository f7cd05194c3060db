/*
 * Renders a list of BarChartItem values as stacked bars, either all of them in a scrolling column
 * or only the first two. ListBar finds the largest value across the whole list once. It hands that
 * value to every SingleBar along with the item's position, so each bar is drawn against the same
 * maximum. SingleBar only wraps the item in a padded, optionally clickable surface and forwards
 * everything to SingleBarContent.
 */
package com.newrelic.widget.compose.dashboard.charts

import com.newrelic.core.nrql.domain.NrqlFilter

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.newrelic.core.ext.clickableIfNotNull

@Composable
internal fun ListBar(
    list: List<BarChartItem>,
    facetKey: String = "",
    onFilter: ((ArrayList<NrqlFilter>) -> Unit)? = null,
    expanded: Boolean,
    onClick: ((BarChartItem) -> Unit)? = null,
    highlighted: Boolean,
) {
    val graphBarList = list
    // The maximum is taken over the full list, not just the bars shown, so the collapsed two-bar
    // view keeps the same scale as the expanded one. It is null when the list is empty, and then
    // no bar is drawn.
    val maxGraphValue = graphBarList.maxOfOrNull { it.value.toDouble() }

    if (expanded) {
        Column(
            modifier = Modifier
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The list position doubles as colorIndex, so a bar's colour follows its order, and
            // the first item always gets index 0.
            graphBarList.forEachIndexed { index, item ->
                SingleBar(
                    colorIndex = index,
                    item = item,
                    number = maxGraphValue,
                    onFilter = onFilter,
                    expanded = expanded,
                    facetKey = facetKey,
                    onClick = onClick,
                    highlighted = highlighted,
                )
            }
        }
    } else {
        // Collapsed view shows only the first two bars
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            graphBarList.take(2).forEachIndexed { index, item ->
                SingleBar(
                    colorIndex = index,
                    item = item,
                    number = maxGraphValue,
                    onFilter = onFilter,
                    expanded = expanded,
                    facetKey = facetKey,
                    onClick = onClick,
                    highlighted = highlighted,
                )
            }
        }
    }
}

@Composable
internal fun SingleBar(
    colorIndex: Int,
    item: BarChartItem,
    number: Number? = null,
    onFilter: ((ArrayList<NrqlFilter>) -> Unit)? = null,
    expanded: Boolean,
    facetKey: String,
    onClick: ((BarChartItem) -> Unit)? = null,
    highlighted: Boolean,
) {
    // The click modifier is added only when onClick is set, so bars without a handler are not
    // clickable. The 8 dp padding applies either way.
    Surface(
        modifier = (if (onClick != null) Modifier.clickableIfNotNull { onClick?.invoke(item) } else Modifier)
            .padding(8.dp),
        color = MaterialTheme.colorScheme.background,
        contentColor = MaterialTheme.colorScheme.onBackground
    ) {
        SingleBarContent(
            item,
            number,
            expanded,
            onFilter,
            facetKey,
            colorIndex,
            highlighted,
        )
    }
}
