/*
 * Wraps a SearchBar call in a composable lambda. The lambda forwards the text, callback, icon,
 * hint, insets and modifier unchanged and draws only when invoked.
 */
package com.newrelic.core.ui.navigation

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector

@Composable
internal fun TopBarsKtSearchBar2(
    text: String,
    onSearch: (String) -> Unit,
    icon: ImageVector,
    hint: String,
    insets: WindowInsets,
    modifier: Modifier
): @Composable () -> Unit {
    return { SearchBar(text, onSearch, icon, hint, insets, modifier) }
}
