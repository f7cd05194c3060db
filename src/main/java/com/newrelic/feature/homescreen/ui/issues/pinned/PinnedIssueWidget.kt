/*
 * Defines a Glance app widget that renders IssuePinnedWidgetComposables content and exposes a
 * shared string preferences key.
 */
package com.newrelic.feature.homescreen.ui.issues.pinned

import android.content.Context
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.glance.GlanceId
import androidx.glance.appwidget.provideContent
import app.widget3.ResponsiveWidget

class PinnedIssueWidget : ResponsiveWidget() {
    companion object {
        /**
         * JvmField makes the key a static field, so Java callers can read it without going through
         * Companion.
         */
        @JvmField
        val stateKey: Preferences.Key<String> = stringPreferencesKey("pinned_issue_widget_state_json")
    }
    override suspend fun provideGlance(context: Context, id: GlanceId) {
        // provideContent never returns, and Glance recomposes from this lambda.
        provideContent {
            IssuePinnedWidgetComposables.issuePinnedLambdaTwo()
        }
    }
}
