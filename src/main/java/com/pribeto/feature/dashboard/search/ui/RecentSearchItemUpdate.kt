/*
 * Renders one recent search term as a full-width row. A tap anywhere on the row is reported
 * through onClick, and the term is shown in the theme's onSurfaceVariant colour.
 */
package com.pribeto.feature.dashboard.search.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.pribeto.baseui.nrpViews.baseViews.text.NrpText
import text.TextConfig

@Composable
fun RecentSearchItem(
    search: String,
    onClick: () -> Unit
) {
    // clickable sits on the full-width Row rather than on the text, so taps past the end of a
    // short term still count.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // No padding or size is set here, so spacing between rows is left to whatever places them.
        NrpText(
            text = search,
            modifier = Modifier,
            textConfig = TextConfig(color = MaterialTheme.colorScheme.onSurfaceVariant),
        )
    }
}
