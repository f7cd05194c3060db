/*
 * Bundles a label, a value and one modifier for each, and on composition forwards all four to
 * DetailLabelAndValueText.
 */
package com.newrelic.core.ui.text

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

// Helper lambda class for DetailLabelAndValueText
private class DetailLabelAndValueTextLambda(
    val label: String,
    val value: String,
    val labelModifier: Modifier,
    val valueModifier: Modifier
) : @Composable (() -> Unit) {
    @Composable
    override fun invoke() {
        // The arguments are positional, so swapping the two modifier fields swaps which parameter
        // each reaches.
        DetailLabelAndValueText(label, value, labelModifier, valueModifier)
    }
}
