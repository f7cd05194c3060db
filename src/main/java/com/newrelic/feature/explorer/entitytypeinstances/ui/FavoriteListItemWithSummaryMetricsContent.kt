/*
 * Holds each argument of FavoriteListItemWithSummaryMetrics so the item can be passed wherever a
 * `@Composable () -> Unit` is expected; invoking it calls that composable with the stored values.
 */
package com.newrelic.feature.explorer.entitytypeinstances.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/**
 * Renders [FavoriteListItemWithSummaryMetrics] with the captured arguments.
 */
private class FavoriteListItemWithSummaryMetricsContent(
    private val modifier: Modifier,
    private val title: String,
    private val subtitle: String,
    private val metrics: List<Triple<String, String, Color?>>,
    private val header: (@Composable () -> Unit)?,
    private val body: (@Composable () -> Unit)?,
    private val onClick: () -> Unit
) : @Composable () -> Unit {
    /**
     * Invoke must be composable to call FavoriteListItemWithSummaryMetrics.
     */
    @Composable
    override fun invoke() {
        // Named arguments keep this forwarding correct if the callee reorders its parameters; a
        // null header or body is passed through as received.
        FavoriteListItemWithSummaryMetrics(
            modifier = modifier,
            title = title,
            subtitle = subtitle,
            metrics = metrics,
            header = header,
            body = body,
            onClick = onClick
        )
    }
}
