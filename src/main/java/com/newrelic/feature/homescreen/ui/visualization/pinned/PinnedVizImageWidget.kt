/*
 * Renders a pinned visualization as a Glance app widget. provideGlance reads a JSON string from
 * the widget's Glance preferences state under stateKey and turns it into a VizWidgetUiState. It
 * then draws that state with VizScreen at the current widget size, inside the home screen widget
 * theme. While no JSON is stored, the widget shows no content.
 */
package com.newrelic.feature.homescreen.ui.visualization.pinned

import android.content.Context
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.glance.GlanceId
import androidx.glance.GlanceModifier
import androidx.glance.LocalSize
import androidx.glance.LocalState
import androidx.glance.appwidget.provideContent
import androidx.glance.layout.Alignment
import androidx.glance.layout.fillMaxSize
import com.newrelic.core.cds.VisualizationType
import com.newrelic.core.visualization.domain.VisualizationViewData
import com.newrelic.domain.homescreen.visualization.VizWidgetConfigState
import com.newrelic.feature.homescreen.theme.appWidgetColumn
import com.newrelic.feature.homescreen.theme.homeScreenWidgetTheme
import com.newrelic.feature.homescreen.ui.visualization.VizScreen
import com.newrelic.feature.homescreen.ui.visualization.VizWidgetUiState
import app.widget3.ResponsiveWidget

class PinnedVizImageWidget : ResponsiveWidget() {
    companion object {
        /**
         * This preference key holds the serialized VizWidgetUiState, and any code that writes
         * widget state must use the same key for the widget to display it.
         */
        val stateKey = stringPreferencesKey("pinned_dashboard_widget_state_json")
    }

    override suspend fun provideGlance(context: Context, id: GlanceId) {
        provideContent {
            homeScreenWidgetTheme {
                // The cast assumes the widget's state is Preferences-based; any other state type
                // would throw a ClassCastException here.
                val preferences = LocalState.current as Preferences
                val vizState: VizWidgetUiState? =
                    preferences[stateKey]?.let { stateJson ->
                        // fall back to an unsupported visualization when the stored json can't be parsed
                        VizWidgetUiState.adapter.fromJson(stateJson) ?: VizWidgetUiState(
                            vizData = VisualizationViewData.Unsupported(),
                            deepLink = "",
                            nrqlTimeString = "",
                            vizId = VisualizationType.UNSUPPORTED.visualizationId,
                            updatedAtMillis = System.currentTimeMillis(),
                            configData = VizWidgetConfigState.Empty,
                        )
                    }

                // A null state, meaning nothing has been stored yet, draws no column, so the
                // widget stays blank until state is written.
                vizState?.let { pulledVizState ->
                    appWidgetColumn(
                        modifier = GlanceModifier.fillMaxSize(),
                        horizontalAlignment = Alignment.Start,
                    ) {
                        // LocalSize.current passes the size Glance chose for this layout, so
                        // VizScreen can lay out for the widget's actual dimensions.
                        VizScreen(pulledVizState, id, LocalSize.current)
                    }
                }
            }
        }
    }
}
