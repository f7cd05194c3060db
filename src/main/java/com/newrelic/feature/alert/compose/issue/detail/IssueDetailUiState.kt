/*
 * Holds one snapshot of the issue detail screen: the issue, which may be null, the acknowledge and
 * close permissions, the loading state, and a retry callback.
 */
package com.newrelic.feature.alert.compose.issue.detail

import com.newrelic.core.ui.LoadingScreenState
import com.newrelic.domain.alert.model.Issue

data class IssueDetailUiState(
    val issue: Issue?,
    val canAckIncidents: Boolean,
    val canCloseIncidents: Boolean,
    val loadingScreenState: LoadingScreenState,
    val onRetry: () -> Unit = {}
) {
    // Because onRetry is a lambda, the text shows its default description, and the data class
    // equality also compares that lambda.
    override fun toString(): String =
        "UiState(issue=$issue, canAckIncidents=$canAckIncidents, canCloseIncidents=$canCloseIncidents, " +
            "loadingScreenState=$loadingScreenState, onRetry=$onRetry)"
}
