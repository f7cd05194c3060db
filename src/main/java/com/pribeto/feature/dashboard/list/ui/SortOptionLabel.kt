/*
 * Renders a sort menu row's text as the option's displayName, so the visible label matches the
 * itemName that gets reported.
 */
package com.pribeto.feature.dashboard.list.ui

import androidx.compose.runtime.Composable
import com.pribeto.baseui.nrpViews.baseViews.text.NrpText
import com.pribeto.feature.dashboard.list.viewmodel.SortOption

/** Sort option menu item label. */
internal class SortOptionLabel(
    private val option: SortOption
) {
    @Composable
    operator fun invoke() {
        NrpText(option.displayName)
    }
}
