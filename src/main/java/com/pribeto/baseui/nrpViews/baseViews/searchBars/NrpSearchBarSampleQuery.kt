/*
 * Displays a padded, editable search bar prefilled with sample text, with the query kept in
 * remembered state.
 */
package com.pribeto.baseui.nrpViews.baseViews.searchBars

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable internal fun NrpSearchBarSampleQuery() {
    // The onQueryChange lambda writes each new value here, so the next recomposition passes the
    // edited text back as query.
    var text by remember { mutableStateOf("Sample Query") }
    NrpSearchBar(
        query = text,
        onQueryChange = { text = it },
        modifier = Modifier.padding(16.dp)
    )
}
