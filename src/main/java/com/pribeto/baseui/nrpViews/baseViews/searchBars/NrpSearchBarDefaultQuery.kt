/*
 * Shows an editable search bar that opens with a preset, non-empty query held in local state.
 */
package com.pribeto.baseui.nrpViews.baseViews.searchBars

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue

@Composable internal fun NrpSearchBarDefaultQuery() {
    // This initial text is shown first, and edits overwrite it through onQueryChange.
    var text by remember { mutableStateOf("sds") }

    NrpSearchBar(
        query = text,
        onQueryChange = { text = it },
        placeholder = "Search by entity name",
    )
}
