/*
 * Handles a choice in the time control panel: it starts hiding the sheet, builds a time picker
 * config from the query time given at construction, and passes that config's string form to
 * onConfirm.
 */
package com.newrelic.feature.explorer.entitydetail.invocations

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import com.newrelic.common.date.NRTime
import com.newrelic.feature.timepicker.ui.TimePickerViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterial3Api::class)
internal class InvocationControlPanelTimeAction(
    private val scope: CoroutineScope,
    private val time: NRTime,
    private val sheetState: SheetState,
    private val onConfirm: (timePickerConfig: String) -> Unit
) : Function1<String, Unit> {

    override fun invoke(p1: String) {
        // Hiding runs in its own coroutine, so the rest of this method goes on without waiting for
        // the sheet to close.
        scope.launch {
            sheetState.hide()
        }
        // Compare-with and custom range are switched off; only the string form of the config is
        // passed on.
        val config = TimePickerViewModel.TimePickerConfig(
            guid = "",
            currentQueryTime = time,
            displayCompareMode = false,
            displayCustomTime = false,
            displayDefaultTime = true,
        ).toString()
        // The guid is left blank in this config, so onConfirm gets a string that is not tied to
        // any entity.
        onConfirm.invoke(config)
    }
}
