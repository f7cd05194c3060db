/*
 * Draws the circular, filled Sort icon button and opens the sort menu when it is clicked, by
 * setting the shared expanded state to true through OpenSortMenuAction.
 */
package com.pribeto.feature.dashboard.list.ui

import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.SwapVert
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import com.pribeto.baseui.nrpViews.baseViews.image.NrpImageButton
import com.pribeto.baseui.nrpViews.viewUtils.NrpButtonStyle
import app.ui.state2.VectorIcon

/** Sort button extracted from [SearchAndSortControls]. */
internal class SortButtonContent(
    private val expanded: MutableState<Boolean>
) {
    @Composable
    operator fun invoke() {
        // Unlike the filter button, this button also passes a testTag of "Sort". The remember call
        // has no keys, so its OpenSortMenuAction is built on first composition and then reused,
        // with the expanded state captured at that time.
        NrpImageButton(
            name = VectorIcon(Icons.Default.SwapVert, MaterialTheme.colorScheme.onSurfaceVariant),
            contentDescription = "Sort",
            testTag = "Sort",
            style = NrpButtonStyle.FILLED,
            shape = CircleShape,
            colors =
                IconButtonDefaults.filledIconButtonColors(
                    containerColor = MaterialTheme.colorScheme.surfaceContainerHighest,
                    contentColor = MaterialTheme.colorScheme.onSurfaceVariant
                ),
            onClick = remember { OpenSortMenuAction(expanded) }
        )
    }
}
