package com.pribeto.feature.dashboard.search.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.LocalMinimumInteractiveComponentEnforcement
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.pribeto.baseui.nrpViews.baseViews.text.NrpText
import text.TextConfig

/**
 * Header for the Recent Search List.
 *
 * Uses a Row with "Recent search" text on the start and a clear button on the end.
 *
 * @param onClearClick Optional callback when the clear button is clicked. If null, clear button is hidden.
 */
class RecentSearchListHeader(
    private val onClearClick: (() -> Unit)?
) {
    /**
     * Extension on LazyItemScope, so it can only be invoked inside a lazy list item block, as
     * RecentSearchListContent does.
     */
    @Composable
    operator fun LazyItemScope.invoke() {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 8.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            NrpText(
                text = "Recent search",
                textConfig = TextConfig(
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Medium
                ),
                textStyle = MaterialTheme.typography.bodySmall
            )
            // Arrangement is Start, so this weighted spacer takes the free width and pushes the
            // clear button to the end of the row.
            Spacer(modifier = Modifier.weight(1f))
            // Disable minimum touch target enforcement
            CompositionLocalProvider(LocalMinimumInteractiveComponentEnforcement provides false) {
                // The clear button is laid out at its own size rather than padded to the minimum
                // touch target. It is only shown when a callback is given.
                if (onClearClick != null) {
                    RecentSearchListClearButton(onClearClick = onClearClick)
                }
            }
        }
    }
}
