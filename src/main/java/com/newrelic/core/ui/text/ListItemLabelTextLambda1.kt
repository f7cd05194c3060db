/*
 * Holds annotated text, a modifier and a line limit, and when composed forwards all three to
 * ListItemLabelText.
 */
package com.newrelic.core.ui.text

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString

// Helper lambda class for ListItemLabelText (with AnnotatedString)
private class ListItemLabelTextLambda1(
    val text: AnnotatedString,
    val modifier: Modifier,
    val maxLines: Int
) : @Composable (() -> Unit) {
    @Composable
    override fun invoke() {
        // maxLines goes through unchecked; no bound is applied here.
        ListItemLabelText(text, modifier, maxLines)
    }
}
