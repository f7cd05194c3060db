package com.newrelic.core.ui

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.Badge
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * Shows text in a material3 Badge. Omitted colours follow the system theme, the background and
 * the text always taking opposite ones.
 */
@Composable
fun badge(
    text: String,
    color: Color = if (isSystemInDarkTheme()) Color.White else Color.Black,
    contentColor: Color = if (isSystemInDarkTheme()) Color.Black else Color.White,
) {
    Badge(containerColor = color, content = { BadgeLabel(text, contentColor)(this) })
}
