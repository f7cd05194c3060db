/*
 * Captures a radio button value list's modifier, scroll state, items and callbacks so that
 * invoking it in composition renders RadioButtonValueList with exactly those values.
 */
package com.newrelic.core.ui.filter

import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.newrelic.core.nrql.domain.FilterItem

internal class RadioButtonValueListContent(
    private val modifier: Modifier,
    private val scrollState: ScrollState,
    private val items: List<FilterItem>,
    private val onItemsSelected: (items: List<FilterItem>) -> Unit,
    private val onDone: () -> Unit
) {
    /**
     * Must be called from a composable context.
     */
    @Composable
    operator fun invoke() {
        RadioButtonValueList(
            modifier,
            scrollState,
            items,
            onItemsSelected,
            onDone
        )
    }
}
