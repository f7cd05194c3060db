/*
 * Disposable effect that sets the status bar to the screen background color. It also picks dark or
 * light content for the status and navigation bars from the theme.
 */
package com.newrelic.feature.homescreen.ui.synthetics.configurable

import androidx.compose.material3.ColorScheme
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import com.google.accompanist.systemuicontroller.SystemUiController

internal class ConfigureScreenEffect(
    private val systemUiController: SystemUiController,
    private val colorScheme: ColorScheme,
    private val isDarkTheme: Boolean
) : (DisposableEffectScope) -> DisposableEffectResult {
    override fun invoke(disposableEffectScope: DisposableEffectScope): DisposableEffectResult {
        val barColor = colorScheme.background
        // A dark theme gives false here, so the bar icons draw light over the background.
        val useDarkIcons = isDarkTheme.not()
        // Tint the bars with the screen background and pick the icon contrast
        systemUiController.setStatusBarColor(barColor, useDarkIcons)
        systemUiController.navigationBarDarkContentEnabled = useDarkIcons
        // Dispose does nothing, so the bar settings stay as last set after the effect leaves.
        return object : DisposableEffectResult {
            override fun dispose() {}
        }
    }
}
