/*
 * Shows a home screen widget whose whole UI state lives as one JSON string in its Glance
 * preferences. The worker writes that string under the companion key and then asks for a redraw.
 * On each composition the content reads the string back, decodes it with the state adapter and
 * draws the service level screen in a full-size column.
 */
package com.newrelic.feature.homescreen.ui.servicelevels.configurable

import android.content.Context
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.glance.GlanceId
import androidx.glance.appwidget.provideContent
import androidx.compose.runtime.Composable
import androidx.datastore.preferences.core.Preferences
import androidx.glance.GlanceModifier
import androidx.glance.currentState
import androidx.glance.layout.fillMaxSize
import app.widget3.ResponsiveWidget
import com.newrelic.feature.homescreen.theme.appWidgetColumn
import com.newrelic.feature.homescreen.theme.homeScreenWidgetTheme
import com.newrelic.feature.homescreen.ui.servicelevels.ServiceLevelWidgetScreen
import com.newrelic.feature.homescreen.ui.servicelevels.ServiceLevelWidgetUiState

class ServiceLevelConfigurableWidget : ResponsiveWidget() {

    /**
     * Glance calls this for each placed instance; the content reads its state on every
     * composition, so new data only needs a state write followed by update.
     */
    override suspend fun provideGlance(context: Context, id: GlanceId) {
        provideContent {
            ServiceLevelConfigurableWidgetContent()
        }
    }

    companion object {
        /**
         * The worker writes and the content reads under this one key, so renaming it orphans any
         * state already stored.
         */
        internal val stateKey =
            stringPreferencesKey("configurable_servicelevel_widget_state_json")
    }

}

/**
 * The widget's content in the home screen theme: the state the worker stored, or loading until its
 * first write.
 */
@Composable
private fun ServiceLevelConfigurableWidgetContent() {
    homeScreenWidgetTheme(null) {
        val json = currentState<Preferences>()[ServiceLevelConfigurableWidget.stateKey]
        // With nothing stored under the key, json is null and the elvis yields Loading, so a
        // freshly placed widget shows progress instead of failing.
        val uiState = json?.let { ServiceLevelWidgetUiState.adapter.fromJson(it) } ?: ServiceLevelWidgetUiState.Loading()
        appWidgetColumn(GlanceModifier.fillMaxSize()) {
            ServiceLevelWidgetScreen(uiState)
        }
    }
}
