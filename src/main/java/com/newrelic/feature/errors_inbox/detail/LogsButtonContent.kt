/*
 * Draws the logs navigation button for one occurrence, whose click runs a LogsAction built from
 * the same entity guid, summary and callback.
 */
package com.newrelic.feature.errors_inbox.detail

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.newrelic.core.ui.button.NavigateButton
import com.newrelic.domain.entity.ui.model.zennono.ErrorDetailOccurrenceSummary

class LogsButtonContent(
    private val onOpenLogs: (String, String, String, String) -> Unit,
    private val entityGuid: String,
    private val summary: ErrorDetailOccurrenceSummary,
) {
    @Composable
    operator fun invoke() {
        NavigateButton(
            text = stringResource(id = R.string.button_logs),
            label = "navigate to logs",
            onClick = LogsAction(
                onOpenLogs = onOpenLogs,
                entityGuid = entityGuid,
                summary = summary,
            ),
        )
    }
}
