/*
 * Settings for a time picker: a start-or-end flag and the latest and earliest selectable dates.
 */
package app.time2

import java.util.Date

data class TimePickerConfig(val isStartPicker: Boolean, val maximumDate: Date, val minimumDate: Date) {
    override fun toString(): String =
        "UiTimePickerConfig(isStartPicker=$isStartPicker, maximumDate=$maximumDate, minimumDate=$minimumDate)"
}
