package com.newrelic.feature.homescreen.ui.synthetics.pinned

import androidx.compose.runtime.Composer
import androidx.datastore.preferences.core.Preferences
import androidx.glance.GlanceModifier
import androidx.glance.LocalState
import androidx.glance.layout.fillMaxSize
import app.state.SyntheticWidgetState
import com.newrelic.feature.homescreen.theme.appWidgetColumn
import com.newrelic.feature.homescreen.ui.synthetics.SyntheticWidgetScreen
import com.newrelic.feature.homescreen.ui.synthetics.SyntheticWidgetUiState

internal object PinnedSyntheticLambdaOneContent : (Composer, Int) -> Unit {
  override fun invoke(composer: Composer, changed: Int) {
    // Unchecked cast: throws ClassCastException unless the widget state is Preferences.
    val preferences = LocalState.current as Preferences
    // Stored JSON state, or Loading when missing or unparsable to a value
    val uiState = preferences[PinnedSyntheticWidget.Companion.stateJsonKey]?.let { SyntheticWidgetState.Companion.adapter.fromJson(it) ?: SyntheticWidgetUiState.Loading() }?: SyntheticWidgetUiState.Loading()
    appWidgetColumn(GlanceModifier.fillMaxSize(), 0, 0) {
      // Loading is shown until valid JSON is stored under stateJsonKey.
      SyntheticWidgetScreen(uiState)
    }


  }
}
