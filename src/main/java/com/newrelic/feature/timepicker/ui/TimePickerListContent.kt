/*
 * Fills a lazy list with one entry per time item. Each entry is composed by a fresh
 * TimePickerItemContent that receives the whole list, the selection and the callbacks, and is then
 * invoked with that entry's LazyItemScope and its index.
 */
package com.newrelic.feature.timepicker.ui

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.graphics.Color
import app.time2.TimedItem
import java.util.ArrayList

class TimePickerListContent(private val timeItems: ArrayList<TimedItem>,
                            private val onItemSelected: (TimedItem) -> Unit,
                            private val backgroundColor: Color, private val selectedItem: TimedItem?,
                            private val onCustomClick: () -> Unit, private val onTimeSelected: (TimedItem) -> Unit)
    : ((LazyListScope) -> Unit) {

        override operator fun invoke(scope: LazyListScope) {
            scope.items(count = timeItems.count()) { index -> TimePickerItemContent(timeItems, onItemSelected, backgroundColor, selectedItem, onCustomClick, onTimeSelected)(this, index) }

        }

    }
