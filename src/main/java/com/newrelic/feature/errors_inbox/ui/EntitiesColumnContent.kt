package com.newrelic.feature.errors_inbox.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.newrelic.common.date.NRTime
import app.errors.model.ZennoNo

internal class EntitiesColumnContent(
    private val entities: ZennoNo,
    private val time: NRTime,
    private val onItemClick: (String) -> Unit,
) {
    @Composable
    operator fun invoke() {
        // The whole list scrolls as one plain column, so every item is composed at once. An empty
        // zennoNoItems list just leaves an empty column.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Items keep the order of zennoNoItems and all share the same time and click
            // handler.
            entities.zennoNoItems.forEach {
                ZennoNoItem(it, time, onItemClick)
            }
        }
    }

}
