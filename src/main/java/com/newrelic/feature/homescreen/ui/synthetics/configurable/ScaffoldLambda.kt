/*
 * Builds the Material 3 Scaffold for the configuration screen and paints its container with the
 * background colour of the given scheme. The view model, activity, shared states and widget id are
 * only forwarded to ColumnLambda, which receives the scaffold's inner padding.
 */
package com.newrelic.feature.homescreen.ui.synthetics.configurable

import androidx.compose.material3.ColorScheme
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import app.ui3.AccountsState
import app.ui3.SelectionState

internal class ScaffoldLambda internal constructor(
    private val colorScheme: ColorScheme,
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
        // The colour scheme is fixed at construction, so a theme change reaches this scaffold only
        // when its parent recomposes and creates a new instance.
        Scaffold(
            topBar = syntheticWidgetLambdaTwo,
            containerColor = colorScheme.background,
            content = ColumnLambda(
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
