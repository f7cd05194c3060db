/*
 * Draws a clear button for the search bar as a composable lambda object, shown only while
 * isSearching is true. A click runs ClearSearchAction with the same callback, focus manager and
 * text state. The field then empties, the listener receives "" and focus drops.
 */
package com.pribeto.baseui.nrpViews.baseViews.searchBars

import androidx.compose.foundation.clickable
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Hexagon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.text.input.TextFieldValue
import com.pribeto.baseui.theme.ComposableIcon
import icons.ImageIcon
import icons.NrpIcons

class ClearIconContent(
    private val isSearching: MutableState<Boolean>,
    private val onTextChange: (String) -> Unit,
    private val focusManager: FocusManager,
    private val textState: MutableState<TextFieldValue>
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // Reading isSearching.value inside invoke makes the icon recompose when the flag flips, so
        // it appears and vanishes with it.
        if (isSearching.value) {
            ComposableIcon(
                modifier = Modifier.clickable(onClick = ClearSearchAction(onTextChange, focusManager, textState)),
                // Falls back to the rounded hexagon when no clear icon is set
                icon = ImageIcon(NrpIcons.clearIcon ?: Icons.Rounded.Hexagon),
                tint = MaterialTheme.colorScheme.onSurfaceVariant,
                iconDescription = "Clear"
            )
        }
    }
}
