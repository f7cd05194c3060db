/*
 * Hint shown in the empty field, dimmed to 80 percent alpha and cut to one ellipsized line so it
 * never wraps.
 */
package com.newrelic.core.ui.text

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text

@androidx.compose.runtime.Composable
internal fun SearchPlaceholder()
{
    Text(
        text = "Search Events",
        color = MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.8f),
        overflow = androidx.compose.ui.text.style.TextOverflow.Ellipsis,
        maxLines = 1
    )
}
