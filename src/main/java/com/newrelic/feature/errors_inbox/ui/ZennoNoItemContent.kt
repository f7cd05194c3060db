package com.newrelic.feature.errors_inbox.ui

import androidx.compose.runtime.Composable
import com.newrelic.common.date.NRTime
import model.ErrorsInboxGroup

/**
 * Binds one group with its time and click handler for ZennoNoItem.
 */
internal class ZennoNoItemContent(
    private val item: ErrorsInboxGroup,
    private val time: NRTime,
    private val onItemClick: (String) -> Unit,
) {
    @Composable
    operator fun invoke() {
        ZennoNoItem(item, time, onItemClick)
    }

}
