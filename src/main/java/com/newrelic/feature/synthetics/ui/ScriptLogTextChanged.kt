/*
 * Acts as a text-change callback that writes each new TextFieldValue into the held MutableState,
 * so any composable reading that state recomposes with the edit.
 */
package com.newrelic.feature.synthetics.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue

class ScriptLogTextChanged(private val logState: MutableState<TextFieldValue>) :
    (TextFieldValue) -> Unit {
        override fun invoke(value: TextFieldValue) {
            logState.value = value
        }

    }
