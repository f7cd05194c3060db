/*
 * Renders the accounts title string in upper case, using the theme's onTertiary color and
 * titleSmall style, as a singleton that fits any @Composable (RowScope) -> Unit slot.
 */
package com.newrelic.feature.accounts

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

internal object AccountsBaseTitleTwo : @Composable (RowScope) -> Unit {
    @Composable
    override fun invoke(scope: RowScope) {
        // The RowScope argument is not read; the text is the same in any row.
        Text(
            text = stringResource(R.string.accounts_title).uppercase(),
            color = MaterialTheme.colorScheme.onTertiary,
            style = MaterialTheme.typography.titleSmall
        )
    }
}
