/*
 * Stores heading text and the Modifier companion, and passes both to DetailSubsectionHeadingText
 * when composed.
 */
package com.newrelic.core.ui.text

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

// Helper lambda class for DetailSubsectionHeadingText
private class DetailSubsectionHeadingTextLambda(
    val text: String,
    val modifier: Modifier.Companion
) : @Composable (() -> Unit) {
    @Composable
    override fun invoke() {
        // The modifier is typed as the companion object, so chained modifiers cannot pass through
        // here.
        DetailSubsectionHeadingText(text, modifier)
    }
}
