/*
 * Stores each typed title in the shared MutableState, so composables reading that state recompose.
 */
package com.newrelic.feature.homescreen.ui.synthetics.configurable

import androidx.compose.runtime.MutableState

internal class SyntheticWidgetConfigurationActivityEditTitleChange(private val state: MutableState<String>) : Function1<String, Unit> {
  override fun invoke(it: String) {
    state.value=it
  }

}
