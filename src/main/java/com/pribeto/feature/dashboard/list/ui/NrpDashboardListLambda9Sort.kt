/*
 * Previews SortBottomSheet with A_TO_Z as the current choice, shown inside the system UI frame.
 * Selecting an option does nothing.
 */
package com.pribeto.feature.dashboard.list.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.pribeto.feature.dashboard.list.viewmodel.SortOption

@Preview(name = "Sort Bottom Sheet", showBackground = true, showSystemUi = true)
@Composable
fun SortBottomSheetPreview() {
    SortBottomSheet(
        currentSort = SortOption.A_TO_Z,
        onSortSelected = {}
    )
}
