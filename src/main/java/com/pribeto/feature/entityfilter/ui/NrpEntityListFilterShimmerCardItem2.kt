package com.pribeto.feature.entityfilter.ui

/**
 * No-op handler used inside the shimmer loading card.
 */
private object NrpEntityListFilterShimmerCardItem2 : () -> Unit {
    /**
     * Also empty; calling it has no effect and triggers no tracking.
     */
    override fun invoke() {
        // no-op
    }
}
