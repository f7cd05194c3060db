/*
 * Defines the configurable issue widget's Glance entry point, which draws a shared composable
 * lambda, and the preferences key under which its state is kept as JSON.
 */
package com.newrelic.feature.homescreen.ui.issues.configurable

import android.content.Context
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.glance.GlanceId
import androidx.glance.appwidget.provideContent
import app.widget3.ResponsiveWidget

class IssueConfigurableWidget : ResponsiveWidget() {

    companion object {
        val STATE_KEY = stringPreferencesKey("configurable_issue_widget_state_json")
    }

    override suspend fun provideGlance(context: Context, id: GlanceId) {
        provideContent(content = IssueConfigurableWidgetComposables.issueConfigurableLambdaTwo)
    }
}
