/*
 * Provides a debounced search field whose text and focus are held in remembered state. The text
 * field writes both states, and a keyed effect reads them and sends the query to the caller after
 * a pause. Only searchBar writes the states, and searchBarQueryEffect only reads them.
 */
package com.newrelic.core.ui.navigation

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedTextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.text.input.TextFieldValue
import kotlinx.coroutines.delay

/**
 * A one-line search field. While it has focus or holds text, each change is sent to [onSearch]
 * once typing pauses (see searchBarQueryEffect).
 */
@Composable
fun searchBar(onSearch: (String) -> Unit, modifier: Modifier = Modifier) {
    val isFocusedState = remember { mutableStateOf(false) }
    val textState = remember { mutableStateOf(TextFieldValue("")) }
    // Changing either key cancels the running effect and starts a new one, so the 300 ms delay
    // restarts on every keystroke. For example, typing "ab" quickly sends only "ab". A focus
    // change alone also restarts the effect and sends the unchanged text again.
    LaunchedEffect(textState.value.text, isFocusedState.value) {
        searchBarQueryEffect(onSearch, isFocusedState, textState)
    }
    OutlinedTextField(
        value = textState.value,
        onValueChange = { textState.value = it },
        modifier = modifier.fillMaxWidth().onFocusChanged { isFocusedState.value = it.isFocused },
        singleLine = true,
        leadingIcon = { Icon(Icons.Default.Search, contentDescription = null) },
    )
}

private suspend fun searchBarQueryEffect(
    onQuery: (String) -> Unit,
    isFocusedState: MutableState<Boolean>,
    textState: MutableState<TextFieldValue>
) {
    // An unfocused blank field sends nothing. Clearing the text while the field has focus still
    // sends "" after the delay.
    val enabled = isFocusedState.value || !textState.value.text.isBlank()
    if (!enabled) return

    delay(300L)
    onQuery(textState.value.text)
}
