/*
 * Confirm action: takes the title held in the shared state, reports it through onChange first, and
 * only then calls onDone.
 */
package com.newrelic.feature.homescreen.ui.synthetics.configurable

import androidx.compose.runtime.MutableState

internal class SyntheticWidgetConfigurationActivityEditTitleConfirm(private val state: MutableState<String>, private val onDone: () -> Unit, private val onChange: (String) -> Unit) : Function0<Unit> {
  override fun invoke() {
    state.value.run {
      onChange(this)
      onDone()
    }

  }

}
