/*
 * Holds the route's callbacks and view model so the route composable can be rendered later as a
 * plain object, with no arguments at the call site.
 */
package com.newrelic.feature.alert.compose.incident.detail

import android.content.Intent
import androidx.compose.runtime.Composable

/** Re-invokes [IncidentDetailRoute] with the captured arguments. */
internal class IncidentDetailRouteContent(
    private val onBack: () -> Unit,
    private val topBarActions: @Composable (() -> Unit)?,
    private val viewModel: IncidentDetailViewModel,
    private val onShare: (Intent) -> Unit,
    private val onAction: @Composable (() -> Unit)?,
) {
    @Composable
    operator fun invoke() = IncidentDetailRoute(onBack, topBarActions, viewModel, onShare, onAction)
}
