/*
 * Result of checking a picked range: bad start, bad end, or good.
 */
package com.newrelic.feature.timepicker

enum class TimePickerValidation {
    START_BAD,

    END_BAD,

    GOOD
}
