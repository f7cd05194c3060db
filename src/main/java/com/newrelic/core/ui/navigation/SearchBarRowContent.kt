/*
 * Builds the trailing content of a search bar as a composable lambda object. Which button it shows
 * depends on isSearchActiveState. While search is active, it shows a clear button built from
 * SearchBarClearAction and SearchBarClearIcon. Otherwise, it passes a focus-request handler to
 * trailingIconSearch.
 */
package com.newrelic.core.ui.navigation

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.input.TextFieldValue

private class SearchBarRowContent(
    val focusRequester: FocusRequester,
    val isSearchActiveState: MutableState<Boolean>,
    val onQueryChange: (String) -> Unit,
    val focusManager: FocusManager,
    val textState: MutableState<TextFieldValue>,
    val icon: ImageVector,
    val contentDescription: String
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Row(verticalAlignment = Alignment.Top, horizontalArrangement = Arrangement.Start) {
            // Reading isSearchActiveState.value here makes the row recompose and swap buttons
            // whenever the flag changes. This class never writes the flag.
            when {
                isSearchActiveState.value -> IconButton(
                    onClick = SearchBarClearAction(onQueryChange, focusManager, textState)
                ) {
                    SearchBarClearIcon(icon, contentDescription).invoke()
                }

                else -> {
                    // The handler is keyed on focusRequester, so the same instance is reused
                    // across recompositions until a different requester is passed in.
                    val onClick = remember(focusRequester) {
                        SearchBarRequestFocus(focusRequester)
                    }
                    trailingIconSearch(onClick)
                }
            }
        }
    }
}
