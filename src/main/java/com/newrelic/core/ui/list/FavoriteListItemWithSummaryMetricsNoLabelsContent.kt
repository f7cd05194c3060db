/*
 * Stores every argument of a FavoriteListItemWithSummaryMetricsNoLabels call as fields and repeats
 * that call, in the same order, whenever the object is invoked as a composable.
 */
package com.newrelic.core.ui.list

import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * The metrics field is typed as ArrayList, so callers must pass that concrete type and not just
 * any List.
 */
internal class FavoriteListItemWithSummaryMetricsNoLabelsContent(
    val modifier: Modifier,
    val title: String,
    val subtitle: String,
    val metrics: ArrayList<SummaryMetricMO>,
    val header: @Composable Function0<Unit>,
    val content: @Composable Function0<Unit>,
    val onClick: () -> Unit,
    val scrollState: ScrollState,
) : @Composable Function0<Unit> {

    @Composable
    @Override
    override fun invoke() = FavoriteListItemWithSummaryMetricsNoLabels(
        modifier,
        title,
        subtitle,
        metrics,
        header,
        content,
        onClick,
        scrollState
    )
}
