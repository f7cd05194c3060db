/*
 * Holds a complete set of Issue Detail screen inputs and passes each one by name to
 * IssueDetailScreen when invoked as a composable. The constructor captures uiState and tabState as
 * fixed values. Showing newer state therefore needs a new instance. The ack, close, unack and
 * share callbacks are suspending, while tab selection, retry and tab content are plain functions.
 */
package com.newrelic.feature.alert.compose.issue.detail

import androidx.compose.runtime.Composable

import app.tabs.TabState

class IssueDetailScreenRestart(
    private val uiState: IssueDetailUiState,
    private val tabState: TabState,
    private val onTabSelect: (Int) -> Unit,
    private val onAck: suspend () -> Unit,
    private val onClose: suspend () -> Unit,
    private val onRetry: () -> Unit,
    private val onUnAck: suspend () -> Unit,
    private val onShare: suspend () -> Unit,
    private val content: @Composable () -> Unit,
    private val tabContent: (Int) -> Unit,
) {

    @Composable
    operator fun invoke() {
        IssueDetailScreen(
            uiState = uiState,
            tabState = tabState,
            onTabSelect = onTabSelect,
            onAck = onAck,
            onClose = onClose,
            onRetry = onRetry,
            onUnAck = onUnAck,
            onShare = onShare,
            content = content,
            tabContent = tabContent,
        )
    }
}
