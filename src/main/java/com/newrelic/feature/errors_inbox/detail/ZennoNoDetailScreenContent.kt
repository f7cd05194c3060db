/*
 * Wraps ZennoNoDetailScreen as a parameterless composable. Its thirteen constructor values are
 * stored and forwarded unchanged on each invoke.
 */
package com.newrelic.feature.errors_inbox.detail

import androidx.compose.runtime.Composable

/**
 * Captures every screen argument so ZennoNoDetailScreen can be invoked later with no
 * parameters. The arguments are passed by name, so reordering this constructor does not change the
 * call.
 */
class ZennoNoDetailScreenContent(
    private val tabIndex: Int,
    private val onTabSelected: (Int) -> Unit,
    private val state: HasTitle,
    private val tabState: ErrorInboxDetailViewModel.TabState,
    private val onPageChanged: (Int) -> Unit,
    private val onRetry: () -> Unit,
    private val onOpenSummary: (Int) -> Unit,
    private val onShareClick: (Int) -> Unit,
    private val onOpenProfiles: (String) -> Unit,
    private val onOpenCharts: (String, String, String, String, String, String) -> Unit,
    private val onSetAttribute: (String, Any?) -> Unit,
    private val onNavigate: (String) -> Unit,
    private val onViewLogs: (String, String, String, String) -> Unit,
) {
    /**
     * The values are fixed at construction. A new tabIndex, state or tabState therefore reaches
     * the screen only through a new instance, not by recomposing this one.
     */
    @Composable
    operator fun invoke() {
        ZennoNoDetailScreen(
            tabIndex = tabIndex,
            onTabSelected = onTabSelected,
            state = state,
            tabState = tabState,
            onPageChanged = onPageChanged,
            onRetry = onRetry,
            onOpenSummary = onOpenSummary,
            onShareClick = onShareClick,
            onOpenProfiles = onOpenProfiles,
            onOpenCharts = onOpenCharts,
            onSetAttribute = onSetAttribute,
            onNavigate = onNavigate,
            onViewLogs = onViewLogs,
        )
    }
}
