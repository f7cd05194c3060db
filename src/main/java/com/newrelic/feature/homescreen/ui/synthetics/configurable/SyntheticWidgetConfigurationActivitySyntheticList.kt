/*
 * Restart lambda for SyntheticList: each call re-invokes the activity's SyntheticList with the
 * captured modifier, selection state, and retry and select callbacks, using the flags captured at
 * creation rather than the force argument.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.newrelic.feature.homescreen.ui.synthetics.configurable

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import app.ui3.SelectionState

internal class SyntheticWidgetConfigurationActivitySyntheticList(private val activity: SyntheticWidgetConfigurationActivity, private val modifier: Modifier, private val uiState: SelectionState, private val onRetry: () -> Unit, private val onSelect: (Int) -> Unit, private val changed: Int) : Function2<Composer, Int, Unit> {
  override fun invoke(composer: Composer, force: Int) {
    activity.SyntheticList(modifier, uiState, onRetry, onSelect, composer, updateChangedFlags(changed or 1))
  }
}
