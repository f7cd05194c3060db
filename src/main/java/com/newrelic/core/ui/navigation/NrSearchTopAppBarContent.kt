/*
 * Renders a search field for a top app bar and reports the query through onQueryChange. Typing
 * only writes into queryState. A LaunchedEffect keyed on that value then reports the text after a
 * 300 ms pause, so the caller gets debounced values. The trailing slot shows a clear button when
 * the text is non-empty and a focus-requesting search icon when it is empty. The clear button and
 * the keyboard's search action both receive the same queryState, onQueryChange and focusManager.
 */
package com.newrelic.core.ui.navigation

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import com.newrelic.core.ui.text.NrTextField
import kotlinx.coroutines.delay

/**
 * Holds no query state of its own: queryState and hasFocus belong to the caller, and this function
 * only reads and writes them.
 */
@Composable
internal fun NrSearchTopAppBarContent(
    minLength: Int?,
    queryState: MutableState<TextFieldValue>,
    onQueryChange: (String) -> Unit,
    focusRequester: FocusRequester,
    onFocusChange: (Boolean) -> Unit,
    hasFocus: MutableState<Boolean>,
    focusManager: FocusManager,
    placeholder: String,
    resultCount: Int?,
    onNavigateBack: () -> Unit,
    navigationIcon: ImageVector,
    navigationContentDescription: String,
    trailingContent: @Composable (() -> Unit)?,
    clearIcon: ImageVector,
    clearContentDescription: String
) {
    Box(contentAlignment = Alignment.TopStart) {
        // The field is given only the text. Edits copy the new text into the current
        // TextFieldValue so its other fields are kept, and nothing is sent to onQueryChange here;
        // that is left to the debounce at the end.
        NrTextField(
            value = queryState.value.text,
            onValueChange = { newText ->
                // Aggiornamento del queryState
                queryState.value = queryState.value.copy(text = newText)
            },
            modifier = Modifier
                .align(Alignment.Center)
                .height(48.dp)
                .padding(horizontal = 8.dp)
                .fillMaxWidth()
                .focusRequester(focusRequester)
                .onFocusChanged(
                    remember(onFocusChange) { SearchFocusChangeHandler(onFocusChange, hasFocus) }
                ),
            textStyle = TextStyle(color = MaterialTheme.colorScheme.onSurfaceVariant),
            placeholder = SearchPlaceholder(placeholder, resultCount),
            leadingIcon = SearchLeadingIcon(
                onNavigateBack = onNavigateBack,
                navigationIcon = navigationIcon,
                navigationContentDescription = navigationContentDescription
            ),
                trailingIcon = {
                    Row(
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        // Se query non vuota mostra l'icona per cancellare
                        if (queryState.value.text.isNotEmpty()) {
                            // Shown only while the text is non-empty. Its click handler is built
                            // from the same states as the keyboard search action, so both act on
                            // the same query.
                            IconButton(
                                onClick = ClearQueryAction(
                                    onQueryChange = onQueryChange,
                                    focusManager = focusManager,
                                    queryState = queryState
                                )
                            ) {
                                Icon(
                                    clearIcon,
                                    contentDescription = clearContentDescription,
                                    tint = MaterialTheme.colorScheme.onSurface
                                )
                            }
                        } else {
                            // Se vuota, toccare l'icona richiede il focus al campo
                            trailingIconSearch(
                                onClick = { focusRequester.requestFocus() }
                            )
                        }

                        // Appended after either icon, so the caller's content stays in the
                        // trailing row whether or not the query is empty.
                        trailingContent?.invoke()
                    }
                },
            singleLine = true,
            shape = RoundedCornerShape(50),
            colors = nrTextFieldColors(
                focusedIndicatorColor = MaterialTheme.colorScheme.onSurface,
                unfocusedIndicatorColor = MaterialTheme.colorScheme.onSurface
            ),
            keyboardOptions = KeyboardOptions(
                imeAction = ImeAction.Search
            ),
            keyboardActions = KeyboardActions(
                onSearch = SearchKeyboardAction(
                    onQueryChange = onQueryChange,
                    focusManager = focusManager,
                    queryState = queryState
                )
            )
        )
    }

    // Debounce della query (300 ms)
    LaunchedEffect(queryState.value) {
        // Reports only when no minimum is set, the text is empty, or the text reaches minLength.
        // With minLength 3, "ab" is skipped while "abc" and "" are reported, so clearing the field
        // still reaches the caller.
        if ((minLength == null) || (queryState.value.text.isEmpty()) || (queryState.value.text.length >= minLength)) {
            // Each change of queryState.value cancels this effect and starts a new one, so the
            // call below runs only after 300 ms with no further edit. With minLength null, typing
            // "a" then "ab" 100 ms apart reports just "ab".
            delay(300)
            onQueryChange(queryState.value.text)
        }
    }
}
