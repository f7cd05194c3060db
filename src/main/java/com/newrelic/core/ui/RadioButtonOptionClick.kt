/*
 * The click handler for one option reports that option to onSelect first and then to onClick.
 */
package com.newrelic.core.ui

internal class RadioButtonOptionClick(
    private val onSelect: (String) -> Unit,
    private val option: String,
    private val onClick: (String) -> Unit
) : () -> Unit {
    override fun invoke() {
        onSelect(option)
        onClick(option)
    }
}
