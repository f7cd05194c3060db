/*
 * Draws a loading skeleton: a padded row holding one column of two shimmer bars of equal height
 * but different widths, laid out like two lines of text.
 */
package com.pribeto.feature.dashboard.list.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.pribeto.baseui.nrpViews.viewExtensions.shimmerEffect

/**
 * Stand-alone shimmer skeleton row with two placeholder lines.
 */
object NrpDashboardListLambda2 {

    @Composable
    operator fun invoke() {
        // The 16.dp padding on every side is applied outside the row, so both bars start 16.dp in
        // from its edge.
        Row(
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 16.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) gives the column all of the row's width left after any other children;
            // with no siblings it fills the row. spacedBy puts 8.dp between the two bars.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.spacedBy(8.dp),
                horizontalAlignment = Alignment.Start
            ) {
                // The first bar spans 90% of the column width, for example 270.dp of a 300.dp
                // column.
                Box(
                    modifier = Modifier
                        .fillMaxWidth(0.9f)
                        .height(16.dp)
                        .shimmerEffect()
                )
                // The second bar spans 60%, for example 180.dp of 300.dp, so it reads as a shorter
                // second line.
                Box(
                    modifier = Modifier
                        .fillMaxWidth(0.6f)
                        .height(16.dp)
                        .shimmerEffect()
                )
            }
        }
    }

}
