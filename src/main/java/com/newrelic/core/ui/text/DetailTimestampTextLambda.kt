/*
 * Keeps a timestamp string and a modifier, and forwards both unchanged to DetailTimestampText when
 * composed.
 */
package com.newrelic.core.ui.text

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

// Helper lambda class for DetailTimestampText
private class DetailTimestampTextLambda(
    val text: String,
    val modifier: Modifier
) : @Composable (() -> Unit) {
    @Composable
    override fun invoke() {
        DetailTimestampText(text, modifier)
    }
}
