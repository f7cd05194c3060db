/*
 * Draws a standalone 20 dp magnifier search icon, tinted with the theme's onSurfaceVariant color.
 */
package com.pribeto.baseui.nrpViews.baseViews.searchBars

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable internal fun NrpSearchBarSearchIcon() {
    // Size sets both width and height to 20 dp, and the content description is what accessibility
    // services announce.
    Icon(
        Icons.Default.Search,
        contentDescription = "Search Icon",
        modifier = Modifier.size(20.dp),
        tint = MaterialTheme.colorScheme.onSurfaceVariant
    )
}
