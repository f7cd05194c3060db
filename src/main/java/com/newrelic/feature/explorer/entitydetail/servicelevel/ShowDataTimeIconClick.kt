/*
 * Builds the click handler for the time button. It assembles a TimePickerConfig from the loaded
 * entity GUID and current time, then passes its string form to onTimeSelected.
 */
package com.newrelic.feature.explorer.entitydetail.servicelevel

import data.DataLoaded
import com.newrelic.core.cds.response.Widget
import com.newrelic.common.date.NRTime
import com.newrelic.feature.timepicker.ui.TimePickerViewModel

/**
 * A custom current time becomes the picker's default; any other time falls back to
 * NRTime.DEFAULT_TIME. The positional flags after CompareType.NONE are passed as constants, so
 * this screen always opens the picker with the same options.
 */
internal fun ShowDataTimeIconClick(
    dataLoaded: DataLoaded<Widget>,
    onTimeSelected: (String) -> Unit
): () -> Unit =
    {
        val defaultTime =
            dataLoaded.time.takeIf { it?.isCustom == true } ?: NRTime.DEFAULT_TIME
        val querySource =
            TimePickerViewModel.TimePickerConfig(
                dataLoaded.entityGuid,
                dataLoaded.time,
                defaultTime,
                false,
                NRTime.CompareType.NONE,
                null,
                false,
                false,
                true,
                true
            )
        onTimeSelected(querySource.toString())
    }
