package com.newrelic.feature.homescreen.ui.servicelevels.configurable

import android.content.Context
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.glance.GlanceId
import androidx.glance.appwidget.provideContent
import app.widget3.ResponsiveWidget

class ServiceLevelConfigurableWidget : ResponsiveWidget() {

    override suspend fun provideGlance(context: Context, id: GlanceId) {
        provideContent {
            ServiceLevelConfigurableWidgetContent()
        }
    }

    companion object {
        /**
         * The worker stores the JSON-serialized UI state under this key in the widget's
         * Preferences state.
         */
        internal val stateKey =
            stringPreferencesKey("configurable_servicelevel_widget_state_json")
    }

}
