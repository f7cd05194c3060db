/*
 * Disposable-effect body that paints the status and navigation bars with the scheme's background
 * color. It picks dark bar icons in light theme and light icons in dark theme.
 */
package com.newrelic.rpm.compose.ui

import androidx.compose.material3.ColorScheme
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import com.google.accompanist.systemuicontroller.SystemUiController

internal class AppComposableThemeEffect(
    private val systemUiController: SystemUiController,
    private val colorScheme: ColorScheme,
    private val isDarkTheme: Boolean,
) : (DisposableEffectScope) -> DisposableEffectResult {
    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
        val background = colorScheme.background
        val useDarkIcons = !isDarkTheme
        systemUiController.setSystemBarsColor(background, useDarkIcons)
        systemUiController.systemBarsDarkContentEnabled = useDarkIcons
        // Dispose does nothing, so the bar colors stay as set until the effect runs again.
        return object : DisposableEffectResult {
            override fun dispose() {}
        }
    }
}
