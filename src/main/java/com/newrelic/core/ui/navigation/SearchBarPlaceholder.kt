/*
 * Supplies the search field's hint, read from a string resource, as a composable lambda object.
 */
package com.newrelic.core.ui.navigation

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow

private class SearchBarPlaceholder : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // The hint is drawn at 80% opacity of onSurfaceVariant and cut to one line ending in an
        // ellipsis, so a long hint never makes the field taller.
        Text(
            text = stringResource(R.string.events_search_hint),
            color = MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.8f),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
    }
}
