/*
 * Keeps title text and a modifier, and forwards both unchanged to DetailTitleText when composed.
 */
package com.newrelic.core.ui.text

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

// Helper lambda class for DetailTitleText
private class DetailTitleTextLambda(
    val text: String,
    val modifier: Modifier
) : @Composable (() -> Unit) {
    @Composable
    override fun invoke() {
        DetailTitleText(text, modifier)
    }
}
