/*
 * Captures a modifier, an optional heading, padding and a content lambda, and on composition
 * replays them as one DetailSubsection call.
 */
package com.newrelic.core.ui.text

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

// Helper lambda class for DetailSubsection
private class DetailSubsectionLambda2(
    val modifier: Modifier,
    val heading: String?,
    val paddingValues: PaddingValues,
    val content: @Composable (() -> Unit)
) : @Composable (() -> Unit) {
    @Composable
    override fun invoke() {
        // A null heading is passed on unchanged.
        DetailSubsection(modifier, heading, paddingValues, content)
    }
}
