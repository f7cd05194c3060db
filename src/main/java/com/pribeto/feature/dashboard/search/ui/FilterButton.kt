/*
 * Draws a round, filled filter icon button that sends an analytics event through FilterClickAction
 * when clicked. The action is remembered with both analytics and recentSearch as keys, so it is
 * rebuilt only when one of them changes. All colors come from the Material theme.
 */
package com.pribeto.feature.dashboard.search.ui

import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.FilterList
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.ui.state2.VectorIcon
import com.pribeto.baseui.nrpViews.baseViews.image.NrpImageButton
import com.pribeto.baseui.nrpViews.viewUtils.NrpButtonStyle

/**
 * Only the first element of recentSearch is used, and only when the button is clicked.
 */
internal class FilterButton(
    private val analytics: (String, String, String, String, Any?) -> Unit,
    private val recentSearch: Pair<*, *>
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // FILLED style, CircleShape and filledIconButtonColors give the button its round look: the
        // highest surface container sits behind an on-surface-variant icon, and the icon tint
        // matches contentColor.
        NrpImageButton(
            image = VectorIcon(
                imageVector = Icons.Default.FilterList,
                tint = MaterialTheme.colorScheme.onSurfaceVariant
            ),
            contentDescription = "Filter",
            onClick = remember(analytics, recentSearch) { FilterClickAction(analytics, recentSearch) },
            style = NrpButtonStyle.FILLED,
            shape = CircleShape,
            colors = IconButtonDefaults.filledIconButtonColors(
                containerColor = MaterialTheme.colorScheme.surfaceContainerHighest,
                contentColor = MaterialTheme.colorScheme.onSurfaceVariant
            ),
        )
    }
}
