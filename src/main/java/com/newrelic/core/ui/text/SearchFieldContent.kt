/*
 * Lays out a single-line rounded search field over state the caller supplies: textState holds the
 * query and focusedState mirrors focus. Typing replaces textState, which restarts the debounced
 * search effect below. The keyboard's search key and the clear button act on the same state and
 * then clear focus. The caller must pass states that outlive recomposition, because every handler
 * here reads and writes them directly.
 */
package com.newrelic.core.ui.text

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import kotlin.jvm.internal.i

@androidx.compose.runtime.Composable
fun SearchFieldContent(
    textState: androidx.compose.runtime.MutableState<androidx.compose.ui.text.input.TextFieldValue>,
    onSearch: kotlin.jvm.functions.Function1<kotlin.String, kotlin.Unit>,
    focusRequester: androidx.compose.ui.focus.FocusRequester,
    color: androidx.compose.ui.graphics.Color,
    focusedState: androidx.compose.runtime.MutableState<kotlin.Boolean>,
    focusManager: androidx.compose.ui.focus.FocusManager,
    onSearchClick: () -> Unit,
    searchIcon: androidx.compose.ui.graphics.vector.ImageVector,
    onClear: (() -> Unit)?,
    clearIcon: androidx.compose.ui.graphics.vector.ImageVector,
    contentDescription: kotlin.String,
) {

    Box(
        modifier = androidx.compose.ui.Modifier
    ) {
        // Text flows out through TextChangeHandler into textState and comes back in as value.
        // FocusChangeHandler keeps focusedState current, and both the trailing clear button and
        // debouncedSearch read it. The IME action is Search, so the keyboard's action key runs
        // SearchKeyboardAction.
        NrTextField(
            value = textState.value.text,
            onValueChange = TextChangeHandler(textState),
            color = color,
            singleLine = true,
            textStyle = TextStyle(color = MaterialTheme.colorScheme.onSurfaceVariant),
            keyboardOptions = androidx.compose.foundation.text.KeyboardOptions(imeAction = androidx.compose.ui.text.input.ImeAction.Search),
            keyboardActions = androidx.compose.foundation.text.KeyboardActions(
                onSearch = SearchKeyboardAction(
                    onSearch,
                    focusManager,
                    textState
                )
            ),
            modifier = androidx.compose.ui.Modifier
                .align(androidx.compose.ui.Alignment.Center)
                .height(48.dp)
                .padding(horizontal = 0.dp)
                .fillMaxWidth()
                .focusRequester(focusRequester)
                .onFocusChanged(
                    FocusChangeHandler(focusedState)
                ),
            shape = androidx.compose.foundation.shape.RoundedCornerShape(50),
            placeholder = {
                SearchPlaceholder()
            },
            leadingIcon = {
                SearchIconButton(
                    onSearchClick,
                    searchIcon
                )
            },
            trailingIcon = {
                ClearIconButton(
                    onClear,
                    focusedState,
                    focusManager,
                    textState,
                    clearIcon,
                    contentDescription
                )
            },
            colors = i.E(
                MaterialTheme.colorScheme.onSurface,
                MaterialTheme.colorScheme.onSurface
            ),
        )
    }
    // Keying on textState.value cancels the running effect, along with its 300 ms delay inside
    // debouncedSearch, whenever the value changes, so onSearch fires only after a pause. Example:
    // typing a, then b 100 ms later, cancels the first run at 100 ms and searches for ab at 400
    // ms.
    LaunchedEffect(
        textState.value
    ) {
        debouncedSearch(
            onSearch,
            focusedState,
            textState
        )
    }
}
