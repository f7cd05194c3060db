/*
 * Root composable of the configuration screen. It ties the system bars to the current theme, then
 * draws the scaffolded content on the app background. The shared states and widget id it receives
 * pass through unchanged to ScaffoldLambda and then to ColumnLambda, so all three levels work on
 * the same MutableState objects.
 */
package com.newrelic.feature.homescreen.ui.synthetics.configurable

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.newrelic.core.ui.NrBackground
import app.ui3.AccountsState
import app.ui3.SelectionState

internal class ConfigureScreenLambda internal constructor(
    private val viewModel: SyntheticWidgetConfigurationViewModel,
    private val activity: SyntheticWidgetConfigurationActivity,
    private val accountsState: MutableState<AccountsState>,
    private val selectionState: MutableState<SelectionState>,
    private val widgetIdState: MutableState<Int>,
    private val titleState: MutableState<String>,
    private val appWidgetId: Int
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        val systemUiController = rememberSystemUiController()
        val isDarkTheme = isSystemInDarkTheme()
        val colorScheme = MaterialTheme.colorScheme
        // The keyed remember keeps one SystemUiEffect until the controller, colour scheme or
        // dark-mode flag changes, so the effect object is not rebuilt on every recomposition.
        val systemUiEffect = remember(
            systemUiController,
            colorScheme,
            isDarkTheme
        ) { SystemUiEffect(systemUiController, colorScheme, isDarkTheme) }
        // With the same keys, the effect is disposed and run again only when one of them changes,
        // for example when the device switches into dark mode.
        DisposableEffect(
            systemUiController,
            isDarkTheme,
            colorScheme,
            systemUiEffect
        )
        // A new ScaffoldLambda is built on each recomposition, so it always captures the current
        // colour scheme.
        NrBackground(
            content = ScaffoldLambda(
                colorScheme,
                viewModel,
                activity,
                accountsState,
                selectionState,
                widgetIdState,
                titleState,
                appWidgetId
            )
        )
    }

}
