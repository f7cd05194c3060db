package com.newrelic.feature.logs.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import logs.ShowData

private class LogsListContentLambda(
    private val state: ShowData,
    private val modifier: Modifier,
    private val onSelect: (Any) -> Unit,
    private val selectedIndex: Int,
    private val onSelectAt: (Int, Any) -> Unit,
    private val onCustom: (Int) -> Unit,
    private val onLoadMore: () -> Unit,
    private val items: List<String>,
    private val onEntryClick: (String, String) -> Unit
) : (Composer?, Int) -> Unit {
    override fun invoke(
        composer: Composer?,
        changed: Int
    ) {
        // The column builds its own Modifier; the supplied modifier only reaches the time picker
        // in the header.
        LazyColumn(
            modifier = Modifier
                .testTag("log_list")
                .background(MaterialTheme.colorScheme.background)
                .fillMaxWidth()
                .padding(horizontal = 2.dp),
            content = LogsListLazyContent(state, modifier, onSelect, selectedIndex, onSelectAt, onCustom, onLoadMore, items, onEntryClick)
        )
    }
}
