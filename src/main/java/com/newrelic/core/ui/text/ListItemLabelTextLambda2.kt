/*
 * Holds a plain string, a modifier and a line limit, and forwards them to ListItemLabelText on
 * composition.
 */
package com.newrelic.core.ui.text

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

// Helper lambda class for ListItemLabelText (with String)
private class ListItemLabelTextLambda2(
    val text: String,
    val modifier: Modifier,
    val maxLines: Int
) : @Composable (() -> Unit) {
    @Composable
    override fun invoke() {
        // maxLines is passed exactly as stored.
        ListItemLabelText(text, modifier, maxLines)
    }
}
