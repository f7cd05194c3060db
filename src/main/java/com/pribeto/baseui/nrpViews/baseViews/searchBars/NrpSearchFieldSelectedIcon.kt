package com.pribeto.baseui.nrpViews.baseViews.searchBars

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Hexagon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import com.pribeto.baseui.theme.IconRender
import themeicons.ImageIcon
import themeicons.NrpIcons

/**
 * Selected state icon; falls back to a rounded hexagon when no custom icon is set.
 */
@Composable
internal fun NrpSearchFieldSelectedIcon() {
    // customIcon is checked on every composition, and only a null value selects the hexagon.
    // Either icon gets the onSurfaceVariant tint the search icon uses.
    IconRender(
        icon = ImageIcon(
            NrpIcons.customIcon ?: Icons.Rounded.Hexagon
        ),
        color = MaterialTheme.colorScheme.onSurfaceVariant,
        contentDescription = "Selected"
    )
}
