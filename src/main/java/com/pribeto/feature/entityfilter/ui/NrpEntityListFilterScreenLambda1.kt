/*
 * Draws one shimmering placeholder row for a lazy list. It is an empty full-width box whose whole
 * look comes from the modifier passed through ShimmerEffects.shimmerEffect.
 */
package com.pribeto.feature.entityfilter.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.pribeto.baseui.nrpViews.viewExtensions.ShimmerEffects

/** Shimmer placeholder item of the entity list filter screen. */
internal object NrpEntityListFilterScreenLambda1 {

    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // The box has no content, so its size comes only from the modifier. Padding is applied
        // before height, so the 16dp height sits inside 16dp on each side, making the row 16 + 16
        // + 16 = 48dp tall.
        Box(
            modifier =
                ShimmerEffects.shimmerEffect(
                    modifier =
                        Modifier.fillMaxWidth()
                            .padding(horizontal = 16.dp, vertical = 16.dp)
                            .height(16.dp)
                )
        )
    }
}
