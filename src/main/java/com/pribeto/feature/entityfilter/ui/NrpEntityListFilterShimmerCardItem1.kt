package com.pribeto.feature.entityfilter.ui

/**
 * No-op handler used inside the shimmer loading card.
 */
private object NrpEntityListFilterShimmerCardItem1 : () -> Unit {
    /**
     * Does nothing, so a tap on a placeholder card changes no state.
     */
    override fun invoke() {
        // no-op
    }
}
