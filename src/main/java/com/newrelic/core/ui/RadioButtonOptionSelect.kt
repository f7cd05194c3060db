/*
 * A function object that passes its fixed option string to onSelect on each invoke.
 */
package com.newrelic.core.ui

internal class RadioButtonOptionSelect(
    private val onSelect: (String) -> Unit,
    private val option: String
) : () -> Unit {
    override fun invoke() {
        onSelect(option)
    }
}
