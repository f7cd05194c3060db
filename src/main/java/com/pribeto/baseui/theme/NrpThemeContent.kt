/*
 * Wraps content in composition locals: a new default Spacing and a ripple indication tinted with
 * the color scheme's primary color. Invoking an instance from a composable emits the content
 * inside those providers.
 */
package com.pribeto.baseui.theme

import androidx.compose.foundation.LocalIndication
import androidx.compose.material3.ripple
import androidx.compose.material3.ColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider

import theme2.Spacing

internal class NrpThemeContent(
    private val colorScheme: ColorScheme,
    private val content: @Composable () -> Unit,
) {
    @Composable
    operator fun invoke() {
        CompositionLocalProvider(
            LocalSpacing provides Spacing(),
            LocalIndication provides
                ripple(
                    color = colorScheme.primary,
                ),
            content = content,
        )
    }
}
