package com.pribeto.feature.dashboard.list.ui

// No-op text change handler.
internal object SearchAndSortControls1_1 : Function1<String, Unit> {
    /**
     * Discards the text, so typing changes no state.
     */
    override fun invoke(it: String) {
    }
}
