package com.newrelic.feature.errors_inbox.detail

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.newrelic.core.ui.button.NavigateButton
import com.newrelic.domain.entity.ui.model.zennono.ErrorDetailOccurrenceSummary

/**
 * Draws the stacktrace navigation button. Its click runs an AttributeSetAction, so valueProvider
 * is applied to the summary only when pressed.
 */
class StacktraceButtonContent(
    private val onAttributeSet: (String, Any?) -> Unit,
    private val key: String,
    private val valueProvider: (ErrorDetailOccurrenceSummary) -> Any?,
    private val summary: ErrorDetailOccurrenceSummary,
) {
    @Composable
    operator fun invoke() {
        NavigateButton(
            text = stringResource(id = R.string.button_stacktrace),
            label = "navigate to stacktrace",
            onClick = AttributeSetAction(
                onAttributeSet = onAttributeSet,
                key = key,
                valueProvider = valueProvider,
                summary = summary,
            ),
        )
    }
}
