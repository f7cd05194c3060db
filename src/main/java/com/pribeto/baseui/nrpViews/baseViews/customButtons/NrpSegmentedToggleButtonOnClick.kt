/*
 * Function object that calls onSelect with its stored option when invoked.
 */
package com.pribeto.baseui.nrpViews.baseViews.customButtons

internal class NrpSegmentedToggleButtonOnClick(
    private val onSelect: (String) -> Unit,
    private val option: String,
) : () -> Unit {
    override fun invoke() {
        onSelect(option)
    }
}
