package com.newrelic.feature.timepicker.ui

import com.newrelic.common.date.NRTime

/** Builds the time picker config for the current time and tag and hands it to [onSelected] as a string. */
class TimePickerIconButtonClick(
    private val pairProvider: () -> Pair<NRTime, String>,
    private val onSelected: (String) -> Unit,
    private val enabled: Boolean,
) : () -> Unit {

    override operator fun invoke() {
        // The provider is read on each click, so the config uses the current time and tag.
        val (initialTime, screenTag) = pairProvider()
        // A custom time is its own default. Any preset falls back to DEFAULT_TIME.
        val defaultTime = if (initialTime.isCustom()) initialTime else NRTime.DEFAULT_TIME
        val compareType = initialTime.compareType

        val config =
            TimePickerViewModel.TimePickerConfig(
                initialValue = initialTime,
                defaultValue = defaultTime,
                compareType = compareType,
                tag = screenTag,
                enabled = enabled,
                useNativePicker = true,
                allowFuture = false,
            ).toString()

        // The config is passed on in its toString form.
        onSelected(config)
    }
}
