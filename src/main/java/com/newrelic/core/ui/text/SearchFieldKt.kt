/*
 * Builds a single-line search bar sized to the navigation bar height: a search button that focuses
 * the field, a text field that reports every edit, and a clear button that empties it. The typed
 * text is kept in a saveable TextFieldValue that is seeded from `text` only the first time, so
 * later changes to `text` don't overwrite what the user typed. Each edit updates that local value
 * and then calls onSearch with the plain string. Clearing resets the value, drops focus and calls
 * onClearClick, but does not call onSearch.
 */
package com.newrelic.core.ui.text

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.input.TextFieldValue
import com.newrelic.core.ui.navigation.BarHeight

@Composable
fun SearchField(
    text: String,
    searchIcon: ImageVector = Icons.Default.Search,
    onClick: () -> Unit = {},
    onSearch: (String) -> Unit,
    onClearClick: () -> Unit,
    clearIcon: ImageVector = Icons.Default.Close,
    clearDescription: String = "Close Icon",
    colorForSearchIcon: Color
) {
    val focusManager = LocalFocusManager.current
    // The requester is attached to the TextField through its modifier, and the search button uses
    // it to move focus into the field.
    val focusRequester = FocusRequester()

    val isSearchExpanded = remember { mutableStateOf(false) }
    // TextFieldValue.Saver keeps the text and selection across recreation. The initial `text` is
    // used only when there is no saved value.
    var savedText by rememberSaveable(stateSaver = TextFieldValue.Saver) {
        mutableStateOf(
            TextFieldValue(text)
        )
    }

    // Fixed to BarHeight and clipped so the field fits the same slot as the top bar.
    Surface(
        modifier = Modifier
            .clipToBounds()
            .fillMaxWidth()
            .height(BarHeight)
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // The button marks the search as expanded, notifies the caller, and then focuses the
            // field in that order.
            IconButton(onClick = {
                isSearchExpanded.value = true
                onClick()
                focusRequester.requestFocus()
            }) {
                Icon(imageVector = searchIcon, contentDescription = null, tint = colorForSearchIcon)
            }
            TextField(
                value = savedText,
                onValueChange = {
                    savedText = it
                    onSearch(it.text)
                },
                modifier = Modifier
                    .weight(1f)
                    .focusRequester(focusRequester),
                placeholder = { Text("Search Events") },
                singleLine = true
            )
            // Callers that filter results must reset them in onClearClick, because onSearch is not
            // called with the emptied text.
            IconButton(onClick = {
                savedText = TextFieldValue("")
                isSearchExpanded.value = false
                focusManager.clearFocus()
                onClearClick()
            }) {
                Icon(imageVector = clearIcon, contentDescription = clearDescription)
            }
        }
    }
}
