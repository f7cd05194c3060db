/*
 * A composable lazy-list item that draws a header string in a full-width row on the surfaceVariant
 * background, using the titleMedium style. The row's height wraps the text, and the LazyItemScope
 * receiver is never read.
 */
package com.newrelic.core.ui.list

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

class StickyHeaderItem(
    private val header: String,
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(self: LazyItemScope): Unit {
        // fillMaxWidth comes before background, so the color covers the whole list width and not
        // only the text.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .background(MaterialTheme.colorScheme.surfaceVariant),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // The padding is on the Text inside the row, so the 8 dp side gaps and 2 dp top and
            // bottom gaps also show the row's background.
            Text(
                header,
                Modifier.padding(horizontal = 8.dp, vertical = 2.dp),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.titleMedium,
            )
        }
    }
}
