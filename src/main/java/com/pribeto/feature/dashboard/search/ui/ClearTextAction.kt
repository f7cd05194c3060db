/*
 * Turns a text-change callback into a no-argument action that sets the text to the empty string.
 */
package com.pribeto.feature.dashboard.search.ui

class ClearTextAction(private val onTextChanged: (String) -> Unit) : () -> Unit {
    override fun invoke() { onTextChanged("") }
}
