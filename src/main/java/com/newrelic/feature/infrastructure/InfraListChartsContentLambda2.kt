/*
 * Composable body for the infrastructure charts list. It draws a full-width LazyColumn on the
 * theme background: for each group key, a sticky header followed by a visualization card per
 * widget in that group, then one trailing item at the end. The scroll position lives in the
 * captured listState, so it persists across recomposition while the caller keeps the same state
 * object.
 */
package com.newrelic.feature.infrastructure

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.newrelic.common.date.NRTime
import com.newrelic.core.cds.response.Widget
import com.newrelic.core.ext.capitalizingFirstLetter
import com.newrelic.core.visualization.ui.InfrastructureVisualizationCard

internal class InfraListChartsContentLambda2(
    private val listState: LazyListState,
    private val groups: Map<String, List<Widget>>,
    private val modifier: Modifier,
    private val time: NRTime,
    private val widgets: List<Widget>,
    private val onItemClick: Function4<Any?, Any?, Any?, Any?, Unit>
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // The same skip rule as the other bodies applies: a masked value of 2 with a skipping
        // composer ends the group without drawing the list.
        if ((changed and 0xB) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    -2041020447,
                    changed,
                    -1,
                    "com.newrelic.feature.infrastructure.InfraListChartsContent.<anonymous> (InfrastructureComponents.kt:367)"
                )
            }
            // The 2.dp horizontal padding is on the column itself, so headers and cards share the
            // same side inset.
            LazyColumn(
                Modifier.background(MaterialTheme.colorScheme.background)
                    .fillMaxWidth()
                    .padding(horizontal = 2.dp),
                listState,
                null,
                false,
                null,
                null,
                null,
                false,
                object : Function1<LazyListScope, Unit> {
                    // Headers and cards are added in the iteration order of groups, so the
                    // on-screen group order follows the map. An empty map yields only the trailing
                    // item.
                    override fun invoke(listScope: LazyListScope) {
                        // One sticky header per group, followed by a card for each of its widgets
                        for ((key, value) in groups) {
                            // The header body is wrapped by composableLambdaInstance with a fixed
                            // key, so the same instance is reused across recompositions. Mask 0x51
                            // giving 16 lets an unchanged header skip.
                            listScope.stickyHeader(null, null, composableLambdaInstance(190791315, true, { _: LazyItemScope, headerComposer: Composer, headerChanged: Int ->
                                if ((headerChanged and 0x51) == 16 && headerComposer.skipping) {
                                    headerComposer.skipToGroupEnd()
                                } else {
                                    if (isTraceInProgress()) {
                                        traceEventStart(190791315, headerChanged, -1, "com.newrelic.feature.infrastructure.InfraListChartsContent.<anonymous>.<anonymous>.<anonymous>.<anonymous> (InfrastructureComponents.kt:376)")
                                    }
                                    // The text paints the theme background itself, so the pinned
                                    // header stays opaque over cards scrolling beneath it. Only
                                    // the first letter of the key is capitalized.
                                    Column {
                                        Text(
                                            key.capitalizingFirstLetter(),
                                            Modifier.fillMaxWidth()
                                                .background(MaterialTheme.colorScheme.background)
                                                .padding(16.dp),
                                            color = MaterialTheme.colorScheme.onBackground,
                                            style = MaterialTheme.typography.labelLarge
                                        )
                                        HorizontalDivider()
                                    }
                                    if (isTraceInProgress()) {
                                        traceEventEnd()
                                    }
                                }
                            }))
                            // items gets value.size and a content-type lambda that reads the
                            // widget and returns null, so every card shares one content type. No
                            // key function is passed, so cards are identified by position within
                            // the group.
                            listScope.items(value.size, null, { index: Int -> value.get(index); null }, composableLambdaInstance(-632812321, true, { itemScope: LazyItemScope, index: Int, itemComposer: Composer, itemChanged: Int ->
                                var flags = itemChanged
                                // Change bits for the scope and index are computed here only when
                                // the caller left them empty. For the index, a changed value adds
                                // 32 and an unchanged one adds 16.
                                if ((itemChanged and 6) == 0) flags = itemChanged or (if (itemComposer.changed(itemScope)) 4 else 2)
                                if ((itemChanged and 48) == 0) flags = flags or (if (itemComposer.changed(index)) 32 else 16)
                                // Worked values: flags 146 with a skipping composer skips the
                                // card. Flags 18, from itemChanged 0 with an unchanged scope and
                                // index, masks to 18 and draws, because bit 128 is clear.
                                if ((flags and 147) == 146 && itemComposer.skipping) {
                                    itemComposer.skipToGroupEnd()
                                } else {
                                    if (isTraceInProgress()) {
                                        traceEventStart(-632812321, flags, -1, "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:152)")
                                    }
                                    val widget = value.get(index)
                                    itemComposer.startReplaceGroup(-894202922)
                                    // Each card gets the shared modifier, the time and the full
                                    // widgets list alongside its own widget. onItemClick is passed
                                    // through unchanged.
                                    InfrastructureVisualizationCard(modifier, widget, time, widgets, onItemClick, null, itemComposer, 4672, 32)
                                    itemComposer.endReplaceGroup()
                                    if (isTraceInProgress()) {
                                        traceEventEnd()
                                    }
                                }
                            }))
                        }
                        // One extra item is appended after all groups, even when groups is empty.
                        listScope.item(null, null, InfraComponentsLambdas.trailingItem)
                    }
                },
                composer,
                0,
                252
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
