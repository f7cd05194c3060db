/*
 * Draws a single-line search field and reports its query through onValueChange in three ways:
 * after a typing pause, at once on the keyboard search action, or as an empty string from the
 * close button. The typed text lives in a saveable TextFieldValue state that every edit replaces.
 * isSearching mirrors focus, shows the close button and gates the delayed report. The search
 * action and the close button both clear focus after reporting.
 */
package com.pribeto.baseui.nrpViews.baseViews.searchBars

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import com.newrelic.core.ui.text.NrTextField
import kotlin.jvm.internal.i
import kotlinx.coroutines.delay

/**
 * The text argument is shown as the label while the field's own content starts empty; flags is the
 * pause in milliseconds before a typed query is reported.
 */
@Composable
@Suppress("LongParameterList")
fun NrpSearchField(
    text: String,
    hint: String = "",
    flags: Int,
    onValueChange: (String) -> Unit,
    modifier: Modifier,
) {
    val focusManager = LocalFocusManager.current
    val focusRequester = FocusRequester()
    val isSearching = remember { mutableStateOf(false) }
    // Saved with TextFieldValue.Saver, so the typed text survives configuration changes; it starts
    // out empty.
    val textFieldState = rememberSaveable(stateSaver = TextFieldValue.Saver) {
        mutableStateOf(TextFieldValue(""))
    }
    val textField = textFieldState.value
    val textStyle = TextStyle(color = MaterialTheme.colorScheme.onSurfaceVariant)
    val keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search)
    // Sends the current text without waiting, then clears focus, which turns isSearching false and
    // hides the close button.
    val keyboardActions = KeyboardActions(onSearch = {
        onValueChange(textFieldState.value.text)
        focusManager.clearFocus()
    })
    val shape = RoundedCornerShape(50)
    val tfColors = i.E(
        MaterialTheme.colorScheme.onSurface,
        MaterialTheme.colorScheme.onSurface,
    )

    Box {
        NrTextField(
            text = textField.text,
            onValueChange = { textFieldState.value = TextFieldValue(it) },
            modifier = modifier
                .align(Alignment.Center)
                .height(48.dp)
                .padding(horizontal = 8.dp)
                .fillMaxWidth()
                .focusRequester(focusRequester)
                .onFocusChanged {
                    isSearching.value = it.isFocused
                },
            enabled = true,
            textStyle = textStyle,
            label = { Text(text) },
            placeholder = {
                Text(hint)

            },
            trailingIcon = {
                // Clears the query while the field is being edited
                if (isSearching.value) {
                    // Empties the local state, reports an empty query right away and drops focus,
                    // so the button hides itself.
                    IconButton(onClick = {
                        textFieldState.value = TextFieldValue("")
                        onValueChange("")
                        focusManager.clearFocus()
                    }) {
                        Icon(Icons.Filled.Close, contentDescription = null)
                    }
                }
            },
            keyboardOptions = keyboardOptions,
            keyboardActions = keyboardActions,
            singleLine = true,
            shape = shape,
            colors = tfColors,
        )
    }

    // Keyed on the whole TextFieldValue, so each edit restarts this effect and cancels the pending
    // delay; with flags = 300, typing a then b 100 ms apart reports only "ab", 300 ms after b.
    LaunchedEffect(textField) {
        // Reports the typed text after a pause while the field has focus
        if (isSearching.value) {
            delay(flags.toLong())
            onValueChange(textFieldState.value.text)
        }
    }
}
