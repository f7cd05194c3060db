/*
 * Fills a lazy list with shimmer placeholder cards.
 */
package com.pribeto.feature.entityfilter.ui

import androidx.compose.foundation.lazy.LazyListScope

/**
 * Class that represents items(count) { NrpEntityListFilterValuesShimmerCard(isLoading = isLoading) }.
 */
private class NrpEntityListFilterShimmerItems(
    private val count: Int,
    private val isLoading: Boolean
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        // Each of the count entries gets a card with the same isLoading flag: count 3 adds three
        // cards, and count 0 adds none.
        scope.items(count) { 
            NrpEntityListFilterValuesShimmerCard(isLoading = isLoading) 
        }
    }
}
