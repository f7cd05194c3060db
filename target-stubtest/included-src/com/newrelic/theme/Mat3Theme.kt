package com.newrelic.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import theme2.ColorSchemeHolder

/**
 * Wraps content in MaterialTheme with the app's light or dark scheme. Without arguments the
 * scheme follows the system's dark-theme setting.
 */
@Composable
fun NrTheme(
    darkTheme: Boolean = isSystemInDarkTheme(),
    dynamicColor: Boolean = true,
    content: @Composable () -> Unit
) {
    val colorScheme = if (darkTheme) ColorSchemeHolder.darkColorScheme else ColorSchemeHolder.lightColorScheme
    // colorScheme is passed both to MaterialTheme and into the content.
    MaterialTheme(colorScheme = colorScheme) {
        NrThemeContent(colorScheme, content)()
    }
}
