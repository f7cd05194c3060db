/*
 * Draws the configurable issue widget: issueConfigurableLambdaTwo applies homeScreenWidgetTheme
 * and runs issueConfigurableLambdaOne, which parses the JSON in the widget's state with
 * IssueWidgetUiState.adapter and shows IssueWidgetScreen in a full-size column.
 */
package com.newrelic.feature.homescreen.ui.issues.configurable

import androidx.compose.runtime.Composable
import androidx.glance.GlanceModifier
import androidx.glance.currentState
import androidx.glance.layout.fillMaxSize
import com.newrelic.feature.homescreen.theme.appWidgetColumn
import com.newrelic.feature.homescreen.theme.homeScreenWidgetTheme
import com.newrelic.feature.homescreen.ui.issues.IssueWidgetScreen
import com.newrelic.feature.homescreen.ui.issues.IssueWidgetUiState

object IssueConfigurableWidgetComposables {

    /**
     * issueConfigurableLambdaOne is read only when this lambda runs, after the object has been
     * initialised, so its later declaration leaves no null here.
     */
    val issueConfigurableLambdaTwo: @Composable () -> Unit = {
        homeScreenWidgetTheme(content = issueConfigurableLambdaOne)
    }

    /**
     * No state is stored until the worker's first write, so a null JSON value renders Loading.
     */
    private val issueConfigurableLambdaOne: @Composable () -> Unit = {
        val stateJson = currentState(key = IssueConfigurableWidget.STATE_KEY)

        val uiState = stateJson?.let { IssueWidgetUiState.adapter.fromJson(it) } ?: IssueWidgetUiState.Loading()

        appWidgetColumn(modifier = GlanceModifier.fillMaxSize()) {
            IssueWidgetScreen(state = uiState)
        }
    }
}
