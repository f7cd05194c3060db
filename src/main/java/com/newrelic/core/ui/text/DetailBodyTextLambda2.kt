/*
 * Captures a plain string and the Modifier companion, and forwards both to DetailBodyText when
 * composed.
 */
package com.newrelic.core.ui.text

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

// Helper lambda class for DetailBodyText (String version)
private class DetailBodyTextLambda2(
    val text: String,
    val modifier: Modifier.Companion
) : @Composable (() -> Unit) {
    @Composable
    override fun invoke() {
        // The modifier field's type admits only the bare companion object.
        DetailBodyText(text, modifier)
    }
}
