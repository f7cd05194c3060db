/*
 * Supplies the Glance content for the pinned issue widget. The public lambda wraps the private one
 * in the home-screen theme, and the private one reads the widget's stored state string, decodes it
 * and shows it in a full-size column.
 */
package com.newrelic.feature.homescreen.ui.issues.pinned

import androidx.compose.runtime.Composable
import androidx.glance.GlanceModifier
import androidx.glance.currentState
import androidx.glance.layout.fillMaxSize
import com.newrelic.feature.homescreen.theme.homeScreenWidgetTheme
import com.newrelic.feature.homescreen.theme.appWidgetColumn
import com.newrelic.feature.homescreen.ui.issues.IssueWidgetUiState
import com.newrelic.feature.homescreen.ui.issues.IssueWidgetScreen

object IssuePinnedWidgetComposables {

    val issuePinnedLambdaTwo: @Composable () -> Unit = {
        homeScreenWidgetTheme(content = issuePinnedLambdaOne)
    }

    /**
     * This property is read only when issuePinnedLambdaTwo runs during composition, after the
     * object is fully initialized, so declaring it later does not leave it null there.
     */
    private val issuePinnedLambdaOne: @Composable () -> Unit = {
        val stateJson = currentState(key = PinnedIssueWidget.stateKey)

        val uiState = stateJson?.let { IssueWidgetUiState.adapter.fromJson(it) } ?: IssueWidgetUiState.Loading()

        appWidgetColumn(modifier = GlanceModifier.fillMaxSize()) {
            // The state shown is Loading both when no state string is stored yet and when the
            // adapter returns null for the stored JSON.
            IssueWidgetScreen(state = uiState)
        }
    }
}
