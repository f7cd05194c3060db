/*
 * Shows the Material 3 date picker for whichever side is selected, the start or the end. It titles
 * the picker through a string resource that is formatted with "start" or "end".
 */
package com.newrelic.feature.timepicker.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.DatePicker
import androidx.compose.material3.DatePickerState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.newrelic.feature.timepicker.R
import app.time2.TimePickerConfig

@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun DatePickerSection(
    selectionState: MutableState<TimePickerConfig?>,
    startPickerState: DatePickerState,
    endPickerState: DatePickerState,
) {
    // With no config selected the end state and the word "end" are used, because the check only
    // matches isStartPicker == true.
    DatePicker(
        state = if (selectionState.value?.isStartPicker == true) startPickerState else endPickerState,
        title = {
            Text(
                text = stringResource(
                    id = R.string._select_the_a_date,
                    if (selectionState.value?.isStartPicker == true) "start" else "end"
                ),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 20.dp, top = 20.dp, bottom = 10.dp),
                style = MaterialTheme.typography.labelMedium
            )
        },
    )
}
