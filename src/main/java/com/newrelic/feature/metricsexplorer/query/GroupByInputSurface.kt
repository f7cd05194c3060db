/*
 * Composable panel that lists every key in options.groupByKeySet as a tappable row, under a
 * centred "Group By" title and above a close button. Picking a row first reports the key through
 * onItemSelected and then sets expanded to false. The bottom button only sets expanded to false.
 * The panel never removes itself directly: the expanded flag belongs to the caller, and the panel
 * only writes false to it.
 */
package com.newrelic.feature.metricsexplorer.query

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.Divider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import query.EntityData

internal class GroupByInputSurface(
    private val options: EntityData,
    private val onItemSelected: (String) -> Unit,
    private val expanded: MutableState<Boolean>
) :
    @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Surface(
            shape = RoundedCornerShape(8.dp),
            color = MaterialTheme.colorScheme.surfaceVariant,
            shadowElevation = 8.dp
        ) {
            // The scroll position is remembered across recompositions, so the list keeps its
            // offset while the panel stays in composition.
            val state = rememberScrollState()
            Column(
                modifier = Modifier.padding(8.dp).fillMaxHeight(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = "Group By",
                    modifier = Modifier.fillMaxWidth().padding(bottom = 8.dp),
                    textAlign = TextAlign.Center
                )

                Divider()
                // weight(1f) gives the list whatever height is left after the title and the button
                // row, so the close button stays visible however many keys there are.
                Box(
                    modifier = Modifier.weight(1f),
                    contentAlignment = Alignment.TopStart
                ) {
                    Column(
                        modifier = Modifier.verticalScroll(state),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // An empty key set shows only the title, the divider and the button; each
                        // key gets its own row followed by a divider.
                        options.groupByKeySet.forEach {
                            Text(
                                text = it,
                                modifier = Modifier.fillMaxWidth().padding(
                                    vertical = 4.dp
                                ).clickable {
                                    onItemSelected(it)
                                    // This runs after onItemSelected, so the selection is reported
                                    // before the expanded flag turns false.
                                    expanded.value = false
                                }
                            )
                            Divider()
                        }
                    }
                }
                Box(
                    modifier = Modifier.fillMaxWidth(),
                    contentAlignment = Alignment.CenterEnd
                ) {
                    // This closes the panel without a selection, so onItemSelected is not called.
                    Button(
                        onClick = {
                            expanded.value = false
                        }, content = MetricExplorerQueryScreenLambdas.queryScreenLambda5
                    )
                }
            }
        }
    }
}
