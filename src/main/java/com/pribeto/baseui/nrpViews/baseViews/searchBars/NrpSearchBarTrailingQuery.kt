/*
 * Builds a search bar whose trailing slot switches between a clear button and a voice-search
 * button, depending on whether the query is empty. The text field and the clear button's click
 * handler share the same remembered query state.
 */
package com.pribeto.baseui.nrpViews.baseViews.searchBars

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Mic
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import app.ui.state2.VectorIcon
import com.pribeto.baseui.nrpViews.baseViews.image.NrpImageButton

@Composable internal fun NrpSearchBarTrailingQuery() {
    // This value is read inside trailingContent, so every change recomposes that slot and can swap
    // the button.
    var text by remember { mutableStateOf("") }

    NrpSearchBar(query = text,
        onQueryChange = { text = it },
        placeholder = "Search or say 'Hey Google ldfjsdlfj sdlfjdslkfjsldkjsdjfldkjflkjldsfjlks",
        trailingContent = {
            if (text.isNotEmpty()){
                // Shown once any character is present. Clicking it resets the state to empty,
                // which brings the mic button back.
                NrpImageButton(
                    icon = VectorIcon(Icons.Default.Close),
                    contentDescription = "Clear search text",
                    onClick = { text = "" },
                )
            } else{
                // Shown only while the query is empty.
                NrpImageButton(
                    icon = VectorIcon(Icons.Default.Mic),
                    contentDescription = "Voice Search",
                    onClick = {}
                )
            }

        }
    )
}
