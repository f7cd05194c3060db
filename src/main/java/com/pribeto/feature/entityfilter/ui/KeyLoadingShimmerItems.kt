/*
 * Fills a lazy list with one search-bar shimmer item followed by five entity shimmer items, as a
 * loading placeholder.
 */
package com.pribeto.feature.entityfilter.ui

import androidx.compose.foundation.lazy.LazyListScope

internal class KeyLoadingShimmerItems : Function1<LazyListScope, Unit> {
            override fun invoke(LazyList: LazyListScope) {
                LazyList.item {
                    searchShimmer()
                }

                LazyList.items(5) {
                    entityShimmer()
                }
            }
        }
