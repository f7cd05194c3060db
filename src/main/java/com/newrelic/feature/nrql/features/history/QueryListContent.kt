/*
 * Fills a lazy list with one tappable row per query history entry. Each row shows the entry's
 * query text in monospace, followed by a divider.
 */
package com.newrelic.feature.nrql.features.history

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp

class QueryListContent(private val queries: List<QueryHistoryComposeViewModel.QueryHistoryUiModel>, private val onItemTap: (QueryHistoryComposeViewModel.QueryHistoryUiModel) -> Unit) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        // Rows are built by position from the list captured at construction. With no key function,
        // rows are identified by index, and the content type is always null.
        scope.items(queries.size, null, { null }, {
            val model = queries[it]
            Text(text = model.displayNrql, fontFamily = FontFamily.Monospace, color = MaterialTheme.colorScheme.onSurface, modifier = Modifier
                .fillMaxWidth()
                .clickable { onItemTap(model) }
                .padding(16.dp))
            HorizontalDivider()
        })
    }
}
