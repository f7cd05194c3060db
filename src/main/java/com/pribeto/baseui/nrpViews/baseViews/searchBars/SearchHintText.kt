/*
 * Renders placeholder text for the search field on one line, cut with an ellipsis when too long,
 * in onSurfaceVariant at 80% opacity so it looks fainter than typed text.
 */
package com.pribeto.baseui.nrpViews.baseViews.searchBars

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.style.TextOverflow

class SearchHintText(private val text: String) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        Text(
            text = text,
            color = MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = .8f),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
    }
}
