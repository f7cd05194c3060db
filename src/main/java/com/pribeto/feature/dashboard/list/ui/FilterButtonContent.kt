/*
 * Draws the circular, filled Filter icon button of the dashboard list controls, with icon and
 * container colors taken from the theme; its click handler is a TrackedFilterAction built from the
 * tracking callback and pair.
 */
package com.pribeto.feature.dashboard.list.ui

import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.FilterList
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.pribeto.baseui.nrpViews.baseViews.image.NrpImageButton
import com.pribeto.baseui.nrpViews.viewUtils.NrpButtonStyle
import app.ui.state2.VectorIcon

/** Filter button extracted from [SearchAndSortControls]. */
internal class FilterButtonContent(
    private val onTrack: Function<*>,
    private val trackingPair: Pair<String, String>
) {
    /**
     * The composable invoke lets a caller render it as FilterButtonContent(onTrack, pair)() inside
     * another composable.
     */
    @Composable
    operator fun invoke() {
        // The click handler is remembered with onTrack and trackingPair as keys, so recompositions
        // reuse one instance until either key changes by equality.
        NrpImageButton(
            name = VectorIcon(Icons.Default.FilterList, MaterialTheme.colorScheme.onSurfaceVariant),
            contentDescription = "Filter",
            style = NrpButtonStyle.FILLED,
            shape = CircleShape,
            colors =
                IconButtonDefaults.filledIconButtonColors(
                    containerColor = MaterialTheme.colorScheme.surfaceContainerHighest,
                    contentColor = MaterialTheme.colorScheme.onSurfaceVariant
                ),
            onClick = remember(onTrack, trackingPair) { TrackedFilterAction(onTrack, trackingPair) }
        )
    }
}
