/*
 * Renders every item of the given ZennoNo as a ZennoNoItem inside one vertically scrolling column,
 * giving each the same time and click callback.
 */
package com.newrelic.feature.errors_inbox.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.newrelic.common.date.NRTime
import app.errors.model.ZennoNo

// Scrollable list of the workload items.
internal class ZennoNoWorkloadsColumn(
    private val workloads: ZennoNo,
    private val time: NRTime,
    private val onWorkloadClick: (String) -> Unit,
) {
    @Composable
    operator fun invoke() {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState()),
        ) {
            // Items are composed in list order with no lazy loading, so every item is built even
            // when it is off screen.
            workloads.zennoNoItems.forEach { item ->
                ZennoNoItem(item = item, time = time, onItemClick = onWorkloadClick)
            }
        }
    }
}
