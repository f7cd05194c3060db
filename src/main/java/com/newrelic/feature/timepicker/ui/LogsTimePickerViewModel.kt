package com.newrelic.feature.timepicker.ui

import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.neverEqualPolicy
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.newrelic.common.date.NRTime
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.time.TimeRangeHolder
import app.time2.CustomTimeItem
import app.time2.PresetTimeItem
import app.time2.ShowDataItems
import app.time2.TimedItem
import com.newrelic.common.date.NRTimeFactory

/**
 * Builds one entry per preset duration plus a trailing custom entry, and tracks which entry
 * matches the repository's time range.
 */
class LogsTimePickerViewModel(
    internal val repository: TimeRangeHolder,
) : ViewModel() {
    internal val timeItems = ArrayList<TimedItem>()
    internal var selectedItem: TimedItem? = null
    val uiState by lazy {
        // With neverEqualPolicy, every write notifies readers, even when the new value equals the
        // old one.
        mutableStateOf(ShowDataItems(items = timeItems, currentTimePickerItem = selectedItem), neverEqualPolicy())
    }

    init {
        for (duration in NRTime.Duration.values()) {
            timeItems.add(PresetTimeItem(NRTime(duration = duration)))
        }
        val customTime = NRTimeFactory.createSnapshot()
        timeItems.add(CustomTimeItem(customTime))
        // Keeps the selected item in step with the time held by the repository
        viewModelScope.launch {
            repository.rangeFlow.collectLatest {
                // Custom ranges are wrapped as CustomTimeItem and all others as PresetTimeItem.
                // collectLatest drops unfinished work when a newer range arrives.
                // NRTime's equals compares instances, so a preset range selects the list's own item of
                // its duration (as TimePickerViewModel does); the row's check compares with it.
                selectedItem = if (it.isCustom) CustomTimeItem(it)
                    else timeItems.find { item -> item is PresetTimeItem && item.time?.duration == it.duration } ?: PresetTimeItem(it)
                // The rows read the state, so a saved range shows its check mark.
                uiState.value = ShowDataItems(timeItems, selectedItem)
            }
        }
    }
}
