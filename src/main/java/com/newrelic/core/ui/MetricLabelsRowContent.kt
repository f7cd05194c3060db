/*
 * Replays a MetricLabelsRow call from the stored labels, selected index and scroll state. The
 * ScrollState comes from the caller, so the scroll position is shared with whoever created it.
 */
package com.newrelic.core.ui

import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

internal class MetricLabelsRowContent(
    private val modifier: Modifier,
    private val labels: List<String> ,
    private val selectedIndex: Int ,
    private val scrollState: ScrollState
) {
    @Composable
    operator fun invoke() {
        MetricLabelsRow(
            data = labels,
            selected = selectedIndex,
            scrollState = scrollState
        )
    }
}
