/*
 * Stores the text, the optional icon resource and the retry callback, and calls ErrorResults with
 * them each time it is invoked.
 */
package com.newrelic.core.ui

import androidx.compose.runtime.Composable

internal class ErrorResultsContent(
    private val text: String,
    private val iconRes: Int?,
    private val onRetry: () -> Unit
) {
    @Composable
    operator fun invoke() {
        ErrorResults(text, iconRes, onRetry)
    }
}
