package com.newrelic.feature.explorer.entitydetail.errordetail

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.newrelic.domain.entity.ui.model.TraceSummaryItem

internal class SummaryTabItemContent(
    private val list: List<TraceSummaryItem>,
) {
    @Composable
    fun Content(index: Int) {
        // The index comes from the lazy list and must be below the list size.
        val summaryItem = list[index]
        // Every card spans the full row width.
        SummaryCard(modifier = Modifier.fillMaxWidth(), item = summaryItem)
    }
}
