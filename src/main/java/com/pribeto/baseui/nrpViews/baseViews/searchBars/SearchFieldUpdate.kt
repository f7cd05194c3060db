/*
 * Captures search field arguments and, when invoked as a composable, passes them unchanged to
 * NrpSearchField, so the call can be handed around as a slot.
 */
package com.pribeto.baseui.nrpViews.baseViews.searchBars

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

class SearchFieldUpdate(
    private val text: String,
    private val hint: String,
    private val flags: Int,
    private val onValueChange: (String) -> Unit,
    private val modifier: Modifier
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        NrpSearchField(text, hint, flags, onValueChange, modifier)
    }
}
