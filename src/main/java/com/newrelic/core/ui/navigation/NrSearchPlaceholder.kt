/*
 * Shows the search field's placeholder as one line of text at 80% alpha, ellipsized if it does not
 * fit.
 */
package com.newrelic.core.ui.navigation

import androidx.annotation.StringRes
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow

class NrSearchPlaceholder(
    private val text: String,
    @param:StringRes private val placeholderResId: Int?
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // Non-empty text always wins. When text is empty, the given string resource is used, or
        // the default placeholder resource when placeholderResId is null.
        val placeholderText =
            if (text.isNotEmpty()) text else stringResource(
                placeholderResId ?: R.string.nr_search_bar__placeholder_text,
            )

        Text(
            text = placeholderText,
            color = MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = .8f),
            overflow = TextOverflow.Ellipsis,
            softWrap = false,
            maxLines = 1,
        )
    }
}
