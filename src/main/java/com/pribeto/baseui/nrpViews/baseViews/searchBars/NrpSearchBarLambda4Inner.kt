package com.pribeto.baseui.nrpViews.baseViews.searchBars

// Forwards a click to the wrapped action
internal class NrpSearchBarLambda4Inner(
    private val onClick: () -> Unit,
) : () -> Unit {
    /**
     * Wrapping lets remember key this handler on the given onClick.
     */
    override fun invoke() {
        onClick()
    }
}
