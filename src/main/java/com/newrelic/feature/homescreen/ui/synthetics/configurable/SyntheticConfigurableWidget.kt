/*
 * Glance widget that ignores the context and id and hands provideContent one fixed composable
 * lambda; its companion holds a string preferences key shared by every instance.
 */
package com.newrelic.feature.homescreen.ui.synthetics.configurable

import android.content.Context
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.glance.GlanceId
import androidx.glance.appwidget.provideContent
import app.widget3.ResponsiveWidget

class SyntheticConfigurableWidget : ResponsiveWidget() {
	override suspend fun provideGlance(context: Context, id: GlanceId) {
		provideContent(SyntheticConfigurableWidgetComposables.syntheticConfigLambdaTwo)
	}

	companion object {
		val stateJsonKey = stringPreferencesKey("configurable_synthetic_widget_state_json")
	}
}
