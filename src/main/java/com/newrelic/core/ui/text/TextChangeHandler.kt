/*
 * Stores each edit as a fresh TextFieldValue holding only the new text; this is the change that
 * restarts SearchFieldContent's debounce effect.
 */
package com.newrelic.core.ui.text

internal class TextChangeHandler(
    private val textState: androidx.compose.runtime.MutableState<androidx.compose.ui.text.input.TextFieldValue>,
) : kotlin.jvm.functions.Function1<kotlin.String, kotlin.Unit> {

    override fun invoke(it: kotlin.String)
    {
        textState.value = androidx.compose.ui.text.input.TextFieldValue(text = it)
    }
}
