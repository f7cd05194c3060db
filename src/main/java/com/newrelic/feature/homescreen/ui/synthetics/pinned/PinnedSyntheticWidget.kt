/*
 * Glance widget that draws the pinned synthetic monitor by passing a shared composable lambda to
 * provideContent, and holds a preferences key for storing its state as a JSON string.
 */
package com.newrelic.feature.homescreen.ui.synthetics.pinned

import android.annotation.SuppressLint
import android.content.Context
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.glance.GlanceId
import androidx.glance.appwidget.provideContent
import app.widget3.ResponsiveWidget

class PinnedSyntheticWidget : ResponsiveWidget() {

    @SuppressLint("UnsafeOptInUsageError")
    override suspend fun provideGlance(context: Context, id: GlanceId) {
        provideContent(
            content = PinnedSyntheticWidgetComposables.pinnedSyntheticLambdaTwo
        )
    }

    companion object {
        val stateJsonKey = stringPreferencesKey("pinned_synthetic_widget_state_json")
    }
}
