/*
 * Draws the pinned synthetic widget from its Glance state. pinnedSyntheticLambdaTwo applies
 * homeScreenWidgetTheme with null colors, which keeps the colors already provided, and runs
 * pinnedSyntheticLambdaOne, which parses the JSON stored under PinnedSyntheticWidget.stateJsonKey
 * and shows SyntheticWidgetScreen in a full-size column.
 */
package com.newrelic.feature.homescreen.ui.synthetics.pinned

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
 * Shared lambdas for the pinned synthetic widget, created once.
 */
object PinnedSyntheticWidgetComposables {

    /**
     * The cast requires the widget's state to be Preferences; any other state type throws
     * ClassCastException before anything is drawn.
     */
    val pinnedSyntheticLambdaOne: @Composable () -> Unit = {
        val preferences = LocalState.current as Preferences
        // Stored JSON state, or Loading when missing or unparsable to a value
        val uiState = preferences[PinnedSyntheticWidget.stateJsonKey]
            ?.let { SyntheticWidgetUiState.adapter.fromJson(it) ?: SyntheticWidgetUiState.Loading() }
            ?: SyntheticWidgetUiState.Loading()
        appWidgetColumn(GlanceModifier.fillMaxSize()) {
            SyntheticWidgetScreen(uiState)
        }
    }

    val pinnedSyntheticLambdaTwo: @Composable () -> Unit = {
        homeScreenWidgetTheme(null, content = pinnedSyntheticLambdaOne)
    }
}
