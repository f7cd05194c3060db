/*
 * Time selection handler. It starts hiding the sheet, rebuilds a TimePickerConfig around the
 * selected time, and sends the config's string form to onTimeSelected.
 */
package com.newrelic.feature.infrastructure

import androidx.compose.material3.SheetState
import com.newrelic.common.date.NRTime
import com.newrelic.common.date.fromJsonOrDefault
import com.newrelic.feature.timepicker.ui.TimePickerViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class InfraDetailControlPanelLambda6(
    private val sheetState: SheetState,
    private val onTimeSelected: Function1<Any?, Unit>,
    private val scope: CoroutineScope
) : Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        scope.launch { sheetState.hide() }
        // The value must be a String or null, because it is cast before NRTime.fromJsonOrDefault
        // reads it; any other type throws ClassCastException. The receiver gets the toString of
        // the config, not the config object.
        onTimeSelected.invoke(
            TimePickerViewModel.TimePickerConfig(
                "",
                NRTime.Companion.fromJsonOrDefault(value as String?),
                null,
                false,
                null,
                null,
                false,
                false,
                false,
                false,
                124,
                null
            ).toString()
        )
    }
}
