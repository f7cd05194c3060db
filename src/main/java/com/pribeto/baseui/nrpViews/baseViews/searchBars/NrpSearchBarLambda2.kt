/*
 * Draws a 20 dp close-icon button that clears the search query, using NrpSearchBarLambda2Inner to
 * report an empty string to onClear when pressed; the button follows enabled.
 */
package com.pribeto.baseui.nrpViews.baseViews.searchBars

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.state2.VectorIcon
import com.pribeto.baseui.nrpViews.baseViews.image.NrpImageButton

// Clear button, shown while there is text and `focused` is false
@Suppress("NOTHING_TO_INLINE", "FunctionName")
@Composable
internal inline fun NrpSearchBarLambda2(
    query: String,
    focused: Boolean,
    noinline onClear: (String) -> Unit,
    enabled: Boolean,
): Unit {
    // For example, query "ab" with focused false shows the button, while an empty query or a
    // focused field shows nothing.
    if (query.length > 0 && !focused) {
        val modifier = Modifier.size(20.dp)
        val b1 = VectorIcon(
            Icons.Default.Close,
            MaterialTheme.colorScheme.onSurfaceVariant,
        )
        // Keyed on onClear, so the same click wrapper survives recomposition and is rebuilt only
        // when a different onClear arrives.
        val function = remember(onClear) { NrpSearchBarLambda2Inner(onClear) }
        NrpImageButton(b1, "Clear search text", function, modifier, enabled = enabled)
    }
}
