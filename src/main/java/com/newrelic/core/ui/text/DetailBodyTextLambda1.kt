/*
 * Holds annotated text and a modifier and, when composed, passes both unchanged to DetailBodyText.
 */
package com.newrelic.core.ui.text

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString

// Helper lambda class for DetailBodyText
private class DetailBodyTextLambda1(
    val text: AnnotatedString,
    val modifier: Modifier
) : @Composable (() -> Unit) {
    /**
     * Composable so the forwarded call runs inside the caller's composition.
     */
    @Composable
    override fun invoke() {
        DetailBodyText(text, modifier)
    }
}
