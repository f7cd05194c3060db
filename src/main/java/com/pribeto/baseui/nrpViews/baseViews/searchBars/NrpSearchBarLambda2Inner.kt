package com.pribeto.baseui.nrpViews.baseViews.searchBars

// Clears the query by reporting an empty string
internal class NrpSearchBarLambda2Inner(
    private val onClear: (String) -> Unit,
) : () -> Unit {
    /**
     * Passing an empty string lets the same change callback reset the query.
     */
    override fun invoke() {
        onClear("")
    }
}
