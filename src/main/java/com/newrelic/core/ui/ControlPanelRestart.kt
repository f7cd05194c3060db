/*
 * Binds the control panel state to its selection and action callbacks, so invoking this object as
 * a composable renders controlPanel with all three.
 */
package com.newrelic.core.ui

import androidx.compose.runtime.Composable
import com.newrelic.core.nrql.domain.NrqlFilter
import app.lifecycle.ControlPanelData

internal class ControlPanelRestart(
    private val state: ControlPanelData,
    private val onSelect: (NrqlFilter?, String?, TimeData?) -> Unit,
    private val onAction: (NrqlFilter?, String?, String?) -> Unit
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        controlPanel(state, onSelect, onAction)
    }
}
