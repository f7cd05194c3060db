/*
 * Holds title text, a modifier and a line limit, and passes them to ListItemTitleText on
 * composition.
 */
package com.newrelic.core.ui.text

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

// Helper lambda class for ListItemTitleText
private class ListItemTitleTextLambda(
    val text: String,
    val modifier: Modifier,
    val maxLines: Int
) : @Composable (() -> Unit) {
    @Composable
    override fun invoke() {
        ListItemTitleText(text, modifier, maxLines)
    }
}
