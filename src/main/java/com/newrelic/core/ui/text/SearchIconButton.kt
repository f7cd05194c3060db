/*
 * Wraps SearchIcon in a tappable button that runs onClick, which is the caller's onSearchClick.
 */
package com.newrelic.core.ui.text

import androidx.compose.material3.IconButton

@androidx.compose.runtime.Composable
internal fun SearchIconButton(
    onClick: () -> Unit,
    icon: androidx.compose.ui.graphics.vector.ImageVector,
) {
    IconButton(onClick = onClick) {
        SearchIcon(icon).invoke()
    }
}
