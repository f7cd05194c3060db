/*
 * When invoked, it asks onSelect for the Date of the stored start/end side and hands that Date to
 * onValueChange.
 */
package com.newrelic.feature.timepicker.ui

import java.util.Date

internal class RowSetValueAction(
    private val onValueChange: (Date) -> Unit,
    private val onSelect: (Boolean) -> Date,
    private val isStart: Boolean,
) : () -> Unit {
    override fun invoke() = onValueChange(onSelect(isStart))
}
