/*
 * Stores the number as text plus the Modifier companion, and forwards both to ListItemNumberText
 * on composition.
 */
package com.newrelic.core.ui.text

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

// Helper lambda class for ListItemNumberText
private class ListItemNumberTextLambda(
    val number: String,
    val modifier: Modifier.Companion
) : @Composable (() -> Unit) {
    @Composable
    override fun invoke() {
        ListItemNumberText(number, modifier)
    }
}
