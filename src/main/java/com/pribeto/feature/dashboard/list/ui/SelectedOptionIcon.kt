/*
 * Supplies the leading icon of a sort menu row, showing a check mark tinted with the primary color
 * only for the selected option.
 */
package com.pribeto.feature.dashboard.list.ui

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import com.pribeto.feature.dashboard.list.viewmodel.SortOption

/** Selected option leading icon. */
internal class SelectedOptionIcon(
    private val option: SortOption,
    private val selectedOption: SortOption
) {
    @Composable
    operator fun invoke() {
        val current = option
        // The test uses SortOption equality. On a mismatch nothing is composed and the icon slot
        // stays empty; with B selected, only B's row shows the check.
        if (current == selectedOption) {
                Icon(
                    imageVector = Icons.Filled.Check,
                    contentDescription = "Selected",
                    tint = MaterialTheme.colorScheme.primary
                )
            }
    }
}
