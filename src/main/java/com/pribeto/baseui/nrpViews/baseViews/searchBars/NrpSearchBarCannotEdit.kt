package com.pribeto.baseui.nrpViews.baseViews.searchBars

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable internal fun NrpSearchBarCannotEdit() {
    // canEdit is false and onSearch ignores input anyway, so the shown text never changes.
    NrpSearchBar(
        query = "Cannot edit",
        onSearch = {},
        modifier = Modifier.padding(16.dp),
        canEdit = false
    )
}
