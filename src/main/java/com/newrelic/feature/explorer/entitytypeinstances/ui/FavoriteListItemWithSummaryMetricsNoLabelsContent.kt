/*
 * Wraps FavoriteListItemWithSummaryMetricsNoLabels, whose metrics are plain strings and which also
 * takes a ScrollState, so it can be passed as a composable lambda; invoking it calls that
 * composable with the stored values.
 */
package com.newrelic.feature.explorer.entitytypeinstances.ui

import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Renders [FavoriteListItemWithSummaryMetricsNoLabels] with the captured arguments.
 */
private class FavoriteListItemWithSummaryMetricsNoLabelsContent(
    private val modifier: Modifier,
    private val title: String,
    private val subtitle: String,
    private val metrics: List<String>,
    private val header: (@Composable () -> Unit)?,
    private val body: (@Composable () -> Unit)?,
    private val onClick: () -> Unit,
    private val scrollState: ScrollState
) : @Composable () -> Unit {
    /**
     * Without this annotation, invoke could not call FavoriteListItemWithSummaryMetricsNoLabels.
     */
    @Composable
    override fun invoke() {
        // The ScrollState is fixed at construction, so every invocation passes the same state
        // object, and whoever built this wrapper owns its lifetime.
        FavoriteListItemWithSummaryMetricsNoLabels(
            modifier = modifier,
            title = title,
            subtitle = subtitle,
            metrics = metrics,
            header = header,
            body = body,
            onClick = onClick,
            scrollState = scrollState
        )
    }
}
