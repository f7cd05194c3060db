/*
 * Chooses what one pager page renders from its index. Page 0 is the overview, 1 the incidents and
 * 2 the logs, and any other index draws nothing. The receiver is the pager scope, so it can only
 * be called from inside a pager's page content. All three tabs share the UI state's loading state
 * and retry callback. Only the overview gets the ack, close and unack actions and the permission
 * flags.
 */
package com.newrelic.feature.alert.compose.issue.detail

import androidx.compose.runtime.Composable
import com.google.accompanist.pager.PagerScope as TabScope

class IssueDetailTabContent(
    private val uiState: IssueDetailUiState,
    private val onAck: suspend () -> Boolean,
    private val onClose: suspend () -> Boolean,
    private val onUnAck: suspend () -> Boolean,
    private val onIncidentSelect: (id: String) -> Unit,
    private val content: (guid: String, entityType: String) -> Unit,
) {
    @Composable
    operator fun TabScope.invoke(index: Int) {
        when (index) {
            0 -> { // Overview
                // The issue is passed even when it is null, so the overview tab handles the
                // missing-issue case itself.
                IssueDetailOverviewTab(
                    issue = uiState.issue,
                    loadingState = uiState.loadingScreenState,
                    canClose = uiState.canCloseIncidents,
                    canAck = uiState.canAckIncidents,
                    onAck = onAck,
                    onClose = onClose,
                    onUnAck = onUnAck,
                    content = content,
                    onRetry = uiState.onRetry,
                )
            }

            1 -> { // Incidents
                // The incidents tab needs a non-null issue. Until one is present, this page stays
                // empty and no loading or retry UI is shown here.
                uiState.issue?.let { issue ->
                    IssueDetailIncidentTab(
                        issue = issue,
                        loadingState = uiState.loadingScreenState,
                        onSelect = onIncidentSelect,
                        onRetry = uiState.onRetry,
                    )
                }
            }

            2 -> { // Logs
                // The logs tab also receives a possibly null issue, with the retry callback passed
                // as tryAgainClicked.
                IssueDetailLogTab(
                    issue = uiState.issue,
                    state = uiState.loadingScreenState,
                    tryAgainClicked = uiState.onRetry,
                )
            }
        }
    }
}
