/*
 * Builds the scrolling log list as one LazyColumn whose rows come from LogsListLazyContent. That
 * content adds a chart header when chart data exists, one row per log and a bottom spacer. The
 * time-selection, paging and row-click callbacks pass through to it unchanged.
 */
package com.newrelic.feature.logs.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import com.newrelic.common.date.NRTime
import com.newrelic.core.nrql.domain.FilterItem
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import logs.ShowData

/**
 * The log list: the chart and time chips as a header, the log rows, and a footer.
 */
@Composable
internal fun logsListItems(
    showData: ShowData,
    modifier: Modifier,
    onTimeSelected: (NRTime) -> Unit,
    selectedTimeIndex: Int,
    selectChipTime: (NRTime, Int) -> Unit,
    selectCustomTime: (List<NRTime>) -> Unit,
    onLoadMore: () -> Unit,
    attributes: List<FilterItem>,
    topBarContent: @Composable () -> Unit,
    onEntryClick: (String, String) -> Unit
) {
        // The column builds its own modifier chain with the log_list test tag, the theme
        // background, full width and 2 dp side padding. The modifier parameter is not applied to
        // the column; it travels through the lazy content to the header's ChartTimePicker.
        LazyColumn(
            modifier = Modifier
                .testTag("log_list")
                .background(MaterialTheme.colorScheme.background)
                .fillMaxWidth()
                .padding(horizontal = 2.dp),
            content = LogsListLazyContent(showData, modifier, onTimeSelected, selectedTimeIndex, selectChipTime, selectCustomTime, onLoadMore, attributes, onEntryClick)
        )
}
