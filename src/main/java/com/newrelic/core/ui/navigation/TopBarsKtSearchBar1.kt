/*
 * Builds the content of a single-line search field whose text and focus flag live in caller-owned
 * MutableState objects, which this lambda and its callbacks read and write. Typing replaces
 * textState, and a focus listener mirrors focus into focusState. The trailing button picks between
 * a close action and a focus request based on both values. The IME Search action and an effect
 * keyed on the text both pass text to onSearch, and clearing the field reports an empty string.
 */
package com.newrelic.core.ui.navigation

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.LaunchedEffect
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
import kotlin.jvm.internal.E

/**
 * The caller owns textState and focusState and must keep the same instances across recompositions.
 * focusRequester is attached to the field here, and the trailing button uses it to focus the
 * field.
 */
@Composable
internal fun TopBarsKtSearchBar1(
    textState: MutableState<TextFieldValue>,
    focusState: MutableState<Boolean>,
    focusManager: FocusManager,
    focusRequester: FocusRequester,
    icon: ImageVector,
    hint: String,
    onSearch: (String) -> Unit
): @Composable () -> Unit {
    return {
        Box {
            // A 48dp height with the 50 percent corner shape below gives 24dp radii. The focus
            // listener is remembered without keys, so it stays bound to the focusState from the
            // first composition.
            val modifier = Modifier
                .align(Alignment.Center)
                .height(48.dp)
                .padding(horizontal = 8.dp)
                .fillMaxWidth()
                .then(Modifier.focusRequester(focusRequester))
                .then(Modifier.onFocusChanged(remember { TopBarsKtSearchBar1111(focusState) }))

            NrTextField(
                value = textState.value.text,
                onValueChange = remember(textState) {
                    {
                        // Only the text is kept, so the new value has the default selection. The
                        // write recomposes the field and relaunches the text-keyed effect below.
                        textState.value = TextFieldValue(
                            text = it
                        )
                    }
                },
                modifier = modifier,
                textStyle = TextStyle(
                    color = MaterialTheme.colorScheme.onSurfaceVariant
                ),
                leadingIcon = {
                    Icon(
                        contentDescription = null,
                        imageVector = Icons.Default.Search
                    )
                },
                trailingIcon = {
                    if (focusState.value || textState.value.text.isNotEmpty()) {
                        // Shown while the field is focused or non-empty. Example: focused with
                        // "abc", the first tap empties the field and calls onSearch(""). The field
                        // is still focused, so the button stays, and a second tap removes focus.
                        IconButton(
                            onClick = {
                                if (textState.value.text.isEmpty()) {
                                    // The flag is set here as well, so the next recomposition
                                    // shows the icon branch without waiting for the focus
                                    // listener.
                                    focusState.value = false
                                    focusManager.clearFocus()
                                } else {
                                    textState.value =
                                        TextFieldValue("")
                                    onSearch("")
                                }
                            }
                        ) {
                            Icon(
                                contentDescription = null,
                                imageVector = Icons.Default.Close
                            )
                        }
                    } else {
                        // When the field is unfocused and empty, the caller's icon, labelled with
                        // the hint, moves focus into the field through focusRequester.
                        IconButton(
                            onClick = { focusRequester.requestFocus() }
                        ) {
                            Icon(
                                contentDescription = hint,
                                imageVector = icon
                            )
                        }
                    }
                },
                keyboardOptions = KeyboardOptions(
                    imeAction = ImeAction.Search
                ),
                keyboardActions = KeyboardActions(
                    onSearch = {
                        onSearch(textState.value.text)
                        focusManager.clearFocus()
                    }
                ),
                singleLine = true,
                shape = RoundedCornerShape(50),
                colors = E(
                    MaterialTheme.colorScheme.onSurface,
                    MaterialTheme.colorScheme.onSurface
                ),
            )
        }
        // Keyed on the whole TextFieldValue, so any change relaunches it, including the reset to
        // empty.
        LaunchedEffect(textState.value, remember(textState, onSearch) {
            {
                // A focused, empty field triggers no search. Any other state reports the current
                // text.
                if (focusState.value && textState.value.text == "") {
                } else onSearch(textState.value.text)
            }
        })
    }
}
