/*
 * Draws a profile card's body inside a column: a header row with the title and the first segment's
 * count, a 6 dp gap, then a stacked bar over all segments. A tap on the bar reports an index,
 * which is passed on with the card title so the caller can tell cards apart.
 */
package com.newrelic.feature.errors_inbox.profile

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.newrelic.domain.entity.ui.model.profile.SummaryData

@Composable
private fun ColumnScope.ProfileCardContent(
    title: String,
    segments: List<SummaryData.SummarySegmentData>,
    selectedIndex: Int,
    onClick: (String, Int) -> Unit,
) {
    // Both header texts and the bar share this one padding, which keeps their horizontal insets
    // aligned.
    val padding = Modifier.padding(horizontal = 8.dp, vertical = 2.dp)

    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top,
    ) {
        Text(
            style = MaterialTheme.typography.labelSmall.copy(
                color = MaterialTheme.colorScheme.onSurface,
            ),
            text = title,
            modifier = padding,
        )
        Text(
            style = MaterialTheme.typography.labelSmall.copy(
                color = MaterialTheme.colorScheme.onSurface,
            ),
            text = segments.firstOrNull()?.count.toString(),
            modifier = padding,
        )
    }

    Spacer(modifier = Modifier.height(6.dp))

    // The first segment's count is used as the bar's total, so counts 40, 25 and 15 give a total
    // of 40.0; an empty list gives 1.0 instead.
    SummaryStackedBarHolder(
        modifier = padding.fillMaxWidth(),
        segments = segments,
        total = segments.getOrNull(0)?.count?.toDouble() ?: 1.0,
        selectedIndex = selectedIndex,
    ) { onClick(title, it) }
}
