/*
 * Keeps a string, the Modifier companion and a flag, and forwards all three to
 * ListItemSubLabelText when composed.
 */
package com.newrelic.core.ui.text

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

// Helper lambda class for ListItemSubLabelText (with String)
private class ListItemSubLabelTextLambda2(
    val text: String,
    val modifier: Modifier.Companion,
    val maxLines: Boolean
) : @Composable (() -> Unit) {
    @Composable
    override fun invoke() {
        // maxLines here is a Boolean, not a count.
        ListItemSubLabelText(text, modifier, maxLines)
    }
}
