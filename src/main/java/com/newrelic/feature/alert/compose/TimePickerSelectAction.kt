/*
 * Handles a time-picker selection: it starts hiding the sheet, builds a time-picker config from
 * the stored query time, and passes that config's string form to the callback.
 */
package com.newrelic.feature.alert.compose

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import com.newrelic.common.date.NRTime
import com.newrelic.feature.timepicker.ui.TimePickerViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@ExperimentalMaterial3Api
internal class TimePickerSelectAction(
    private val scope: CoroutineScope,
    private val callback: (String) -> Unit,
    private val time: NRTime,
    private val sheetState: SheetState,
) : (String) -> Unit {
    // The selected value is ignored; the callback receives a config built from the current time.
    override fun invoke(value: String) {
        // launch returns at once, so the callback below runs while the sheet is still animating
        // closed.
        scope.launch { sheetState.hide() }
        // The stored time is set as the current query time, and default time, custom time and
        // compare mode are all turned off.
        val data = TimePickerViewModel.TimePickerConfig(
            guid = "", currentQueryTime = time,
            displayDefaultTime = false, displayCustomTime = false, displayCompareMode = false
        ).toString()
        // The callback receives the config's toString output, so any parsing it does depends on
        // that string format.
        callback.invoke(data)
    }
}
