/*
 * Renders an editable search bar that keeps its text in local state and passes a custom color set:
 * the theme surface color for the background, light gray for the searched query, and the theme
 * primary color for the input field.
 */
package com.pribeto.baseui.nrpViews.baseViews.searchBars

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import colors.searchBarColors

@Composable internal fun NrpSearchBarColored() {
    // Starts empty, and each edit reported through onQueryChange replaces it. remember keeps it
    // across recompositions but not across configuration changes.
    var text by remember { mutableStateOf("") }
    NrpSearchBar(
        query = text,
        onQueryChange = { text = it },
        modifier = Modifier.padding(16.dp),
        placeholder = "Search by entity name",
        colors = searchBarColors(
            backgroundColor = MaterialTheme.colorScheme.surface,
            searchedQueryColor = Color.LightGray,
            inputFieldColor = MaterialTheme.colorScheme.primary
        )
    )
}
