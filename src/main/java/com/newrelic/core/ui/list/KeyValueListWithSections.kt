package com.newrelic.core.ui.list

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalClipboardManager

/**
 * Sections of key/value rows, each under its sticky title (see [StickyHeadersBuilder]); a long
 * press on a row opens its copy menu.
 */
@Composable
@JvmName("keyValueListWithSectionHeaders")
fun keyValueListWithStickyHeaders(properties: Map<String, Map<String, String>>) {
    // Which rows have their copy menu open, keyed by the row's key/value pair.
    val expandedState = remember { mutableStateMapOf<Pair<String, String>, Boolean>() }
    val clipboardManager = LocalClipboardManager.current
    LazyColumn(
        modifier = Modifier.fillMaxWidth(),
        content = StickyHeadersBuilder(properties, expandedState, clipboardManager)
    )
}
