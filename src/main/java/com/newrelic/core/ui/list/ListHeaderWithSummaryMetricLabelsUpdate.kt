/*
 * Keeps the arguments for a ListHeaderWithSummaryMetricLabels call and makes that call when
 * invoked.
 */
package com.newrelic.core.ui.list

import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * The labels are a read-only List and are handed over exactly as given.
 */
internal class ListHeaderWithSummaryMetricLabelsUpdate(
    val modifier: Modifier,
    val scrollState: ScrollState,
    val color: Long,
    val title: String,
    val labels: List<String>,
) : @Composable Function0<Unit> {

    @Composable
    @Override
    override fun invoke() =
        ListHeaderWithSummaryMetricLabels(scrollState, color, title, labels)
}
