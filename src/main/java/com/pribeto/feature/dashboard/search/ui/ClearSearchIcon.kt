/*
 * Shows a 20dp close button only while the query is non-empty; tapping it passes an empty string
 * to the text-change callback through ClearTextAction. The action is remembered with onTextChanged
 * as its key, so recompositions reuse the same action until the callback changes.
 */
package com.pribeto.feature.dashboard.search.ui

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

/**
 * The query is fixed when the object is built, so a changed query needs a new ClearSearchIcon to
 * show or hide the button.
 */
internal class ClearSearchIcon(
    private val query: String,
    private val onTextChanged: (String) -> Unit
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Only shown while there is text to clear
        if (query.isNotEmpty()) {
            NrpImageButton(
                icon = VectorIcon(
                    imageVector = Icons.Default.Close,
                    tint = MaterialTheme.colorScheme.onSurfaceVariant
                ),
                contentDescription = "Clear search text",
                onClick = remember(onTextChanged) { ClearTextAction(onTextChanged) },
                modifier = Modifier.size(20.dp),
                contentDescriptionTag = "Clear Text"
            )
        }
    }
}
