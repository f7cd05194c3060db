/*
 * Declares the pinned service-level home-screen widget: its content comes from
 * serviceLevelPinnedLambdaTwo, and a background worker stores its state under a preferences key.
 */
package com.newrelic.feature.homescreen.ui.servicelevels.pinned

import android.content.Context
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.glance.GlanceId
import androidx.glance.appwidget.provideContent
import app.widget3.ResponsiveWidget

class ServiceLevelPinnedWidget : ResponsiveWidget() {
    companion object {
        /**
         * The worker saves the widget's UI state here as JSON.
         */
        val stateKey = stringPreferencesKey("pinned_servicelevel_widget_state_json")
    }

    override suspend fun provideGlance(context: Context, id: GlanceId) {
        provideContent(ServiceLevelPinnedWidgetComposables.serviceLevelPinnedLambdaTwo)
    }
}
