package com.newrelic.feature.homescreen.ui.synthetics.configurable

import androidx.compose.runtime.Composable
import androidx.datastore.preferences.core.Preferences
import androidx.glance.GlanceModifier
import androidx.glance.LocalState
import androidx.glance.layout.fillMaxSize
import com.newrelic.feature.homescreen.theme.appWidgetColumn
import com.newrelic.feature.homescreen.theme.homeScreenWidgetTheme
import com.newrelic.feature.homescreen.ui.synthetics.SyntheticWidgetScreen
import com.newrelic.feature.homescreen.ui.synthetics.SyntheticWidgetUiState

/**
 * Shared lambdas for the configurable synthetic widget, created once (as the pinned widget's).
 */
object SyntheticConfigurableWidgetComposables {

    val syntheticConfigLambdaOne: @Composable () -> Unit = {
        val preferences = LocalState.current as Preferences
        // The worker's stored JSON state, or Loading until it has written one.
        val uiState = preferences[SyntheticConfigurableWidget.stateJsonKey]
            ?.let { SyntheticWidgetUiState.adapter.fromJson(it) }
            ?: SyntheticWidgetUiState.Loading()
        appWidgetColumn(GlanceModifier.fillMaxSize()) {
            SyntheticWidgetScreen(uiState)
        }
    }

    // Wraps the stored-state content in homeScreenWidgetTheme.
    val syntheticConfigLambdaTwo: @Composable () -> Unit = {
        homeScreenWidgetTheme(null, content = syntheticConfigLambdaOne)
    }
}
