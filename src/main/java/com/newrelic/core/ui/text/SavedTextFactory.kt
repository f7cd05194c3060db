/*
 * Supplier of the query state: each invoke returns a new MutableState seeded with initialText, so
 * callers must keep the result to share one state.
 */
package com.newrelic.core.ui.text

import androidx.compose.runtime.mutableStateOf

internal class SavedTextFactory(private val initialText: String) : kotlin.jvm.functions.Function0<androidx.compose.runtime.MutableState<androidx.compose.ui.text.input.TextFieldValue>> {
	override fun invoke(): androidx.compose.runtime.MutableState<androidx.compose.ui.text.input.TextFieldValue>
	{
		return mutableStateOf(
			value = androidx.compose.ui.text.input.TextFieldValue(
				text = initialText,
			),
		)
	}
}
