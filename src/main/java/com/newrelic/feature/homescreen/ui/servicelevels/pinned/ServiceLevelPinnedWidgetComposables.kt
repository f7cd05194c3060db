/*
 * Holds the Glance content for the pinned service level widget. The private lambda reads the
 * widget's Preferences state, decodes the JSON stored under ServiceLevelPinnedWidget.stateKey into
 * a ServiceLevelWidgetUiState, and renders ServiceLevelWidgetScreen in a full-size column. The
 * public lambda wraps it in homeScreenWidgetTheme.
 */
package com.newrelic.feature.homescreen.ui.servicelevels.pinned

import androidx.compose.runtime.Composable
import androidx.datastore.preferences.core.Preferences
import androidx.glance.GlanceComposable
import androidx.glance.GlanceModifier
import androidx.glance.currentState
import androidx.glance.layout.fillMaxSize
import com.newrelic.feature.homescreen.theme.appWidgetColumn
import com.newrelic.feature.homescreen.theme.homeScreenWidgetTheme
import com.newrelic.feature.homescreen.ui.servicelevels.ServiceLevelWidgetScreen
import com.newrelic.feature.homescreen.ui.servicelevels.ServiceLevelWidgetUiState

object ServiceLevelPinnedWidgetComposables {
    private val serviceLevelPinnedLambdaOne =
        @GlanceComposable
        @Composable
        {
            // currentState resolves only inside a Glance composition, so this lambda must run as
            // widget content.
            val prefs = currentState<Preferences>()
            val jsonPayload = prefs[ServiceLevelPinnedWidget.stateKey]
            // Falls back to the loading state when nothing is stored or the payload can't be parsed.
            val uiState = jsonPayload?.let { ServiceLevelWidgetUiState.adapter.fromJson(it) }
                ?: ServiceLevelWidgetUiState.Loading()
            appWidgetColumn(GlanceModifier.fillMaxSize()) {
                ServiceLevelWidgetScreen(uiState)
            }
        }

    val serviceLevelPinnedLambdaTwo =
        @Composable
        {
            homeScreenWidgetTheme(null, serviceLevelPinnedLambdaOne)
        }
}
