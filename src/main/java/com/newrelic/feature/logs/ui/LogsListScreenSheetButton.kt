/*
 * Draws the filter icon button for the logs screen, stretched to full height. A click records the
 * filter-icon analytics event and then shows the bottom sheet. Because show suspends, it is
 * launched in the supplied scope and the click handler returns at once.
 */
package com.newrelic.feature.logs.ui

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.FilterList
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.analytics.AnalyticsEvents2
import analytics.AnalyticsEvents
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Opt-in is needed because SheetState belongs to the experimental Material 3 API.
 */
@OptIn(ExperimentalMaterial3Api::class)
class LogsListScreenSheetButton(
    private val scope: CoroutineScope,
    private val sheetState: SheetState
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        IconButton(
            onClick = {
                AnalyticsEvents2.recordEvent(AnalyticsEvents.LOGS_FILTER_ICON_CLICKED)
                scope.launch { sheetState.show() }
            },
            modifier = Modifier.fillMaxHeight(),
            content = {
                Icon(imageVector = Icons.Default.FilterList, contentDescription = null)
            }
        )
    }
}
