package com.pribeto.baseui.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import app.theme.NrpColorSchemes
import theme.NrpTypography

/**
 * Wraps content in MaterialTheme with the NRP typography; only darkTheme decides between the light
 * and dark color schemes.
 */
@Composable
fun NrpTheme(
    darkTheme: Boolean = isSystemInDarkTheme(),
    dynamicColor: Boolean = true,
    content: @Composable () -> Unit
) {
    val colorScheme = if (darkTheme) NrpColorSchemes.darkScheme else NrpColorSchemes.lightScheme
    MaterialTheme(colorScheme = colorScheme, typography = NrpTypography.typography) {
        NrpThemeContent(colorScheme, content)()
    }
}
