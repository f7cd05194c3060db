/*
 * Holds the arguments of one ChartTimePicker call, so invoking it with a Composer runs that same
 * call again with the same modifier, tabs, callbacks and selected index.
 */
package com.newrelic.feature.logs.ui

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

private class ChartTimePickerLambda(
    private val modifier: Modifier,
    private val tabs: List<Any>,
    private val onSelect: (Any) -> Unit,
    private val selectedIndex: Int,
    private val onSelectAt: (Int, Any) -> Unit,
    private val onCustom: (Int) -> Unit,
    private val changedFlags: Int
) : (Composer?, Int) -> Unit {
    override fun invoke(
        composer: Composer?,
        changed: Int
    ) {
        // Repeats the call with the Composer given to invoke and with the lowest bit of the
        // captured changed flags set.
        ChartTimePicker(modifier, tabs, onSelect, selectedIndex, onSelectAt, onCustom, composer, changedFlags or 1)
    }
}
