package com.pribeto.baseui.nrpViews.baseViews.searchBars

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable internal fun NrpSearchBarEmptyDisabled() {
    // The query is a constant empty string and onSearch drops input, so typed text never
    // appears.
    NrpSearchBar(
        query = "",
        onSearch = {},
        modifier = Modifier.padding(16.dp),
        enabled = true
    )
}
