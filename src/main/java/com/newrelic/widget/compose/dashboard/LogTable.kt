/*
 * Renders log rows as a table: a header row above one horizontally scrolling row per log entry,
 * with columns taken from the first row's attributes. The horizontal position is shared through
 * two MutableState values, the first visible item index and its offset. Whichever LazyListState is
 * scrolling writes them. A LaunchedEffect keyed on them in LogStickyHeaderRow and LogRowItem then
 * runs the matching scroll effect. filterAttributes picks and orders the attribute columns, and
 * buildLogValueString colors log-level words in message text.
 */
package com.newrelic.widget.compose.dashboard

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp


import com.newrelic.core.ext.clickableIfNotNull

import theme2.ColorSchemeHolder
import theme2.ColorTokens

/**
 * Columns come only from rows[0], so later rows with extra keys add no header columns; an empty
 * list leaves a header built from no attributes.
 */
@Composable
fun LogTableViz(
    rows: List<Map<String, Any?>>,
    isMapRow: Boolean = false,
    isScrollable: Boolean = false,
    onItemClick: ((Int) -> Unit)? = null
) {
    val listState = rememberLazyListState()
    // This same state is handed to LogTableVizItems as its listState, so the header and the row
    // items are given one LazyListState object.
    val headerListState = rememberLazyListState()

    // Shared by the header items and the row items so both read and write one set of widths keyed
    // by Int.
    val columnWidths = remember { mutableStateMapOf<Int, Int>() }
    val rowsState = remember { mutableStateOf(rows) }
    // The remembered LazyColumn content is not keyed on rows, so it reads rows through this state;
    // SideEffect updates it after each successful composition so that content sees the newest
    // list.
    SideEffect { rowsState.value = rows }
    // Shared horizontal scroll position, starting at index 0 and offset 0.
    val scrollStateFirstVisibleItemIndex = remember { mutableStateOf(0) }
    val scrollStateFirstVisibleItemOffset = remember { mutableStateOf(0) }

    val listAttributes = if (rows.isEmpty()) {
        emptyList<Pair<String, Any?>>()
    } else {
        filterAttributes(rows[0])
    }

    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        LogStickyHeaderRow(
            Modifier,
            listAttributes,
            isScrollable,
            headerListState,
            columnWidths,
            scrollStateFirstVisibleItemIndex,
            scrollStateFirstVisibleItemOffset
        )

        LazyColumn(
            state = listState,
            content = remember(Modifier, isMapRow, isScrollable, onItemClick, headerListState) {
                LogTableVizItems(
                    rowsState = rowsState,
                    modifier = Modifier,
                    isMapRow = isMapRow,
                    isScrollable = isScrollable,
                    onItemClick = onItemClick,
                    listState = headerListState,
                    columnWidths = columnWidths,
                    firstIndexState = scrollStateFirstVisibleItemIndex,
                    scrollOffsetState = scrollStateFirstVisibleItemOffset
                )
            }
        )
    }
}

@Composable
fun LogStickyHeaderRow(
    modifier: Modifier,
    listAttributes: List<Pair<String, Any?>>,
    isScrollable: Boolean,
    headerListState: LazyListState,
    columnWidths: SnapshotStateMap<Int, Int>,
    scrollStateFirstVisibleItemIndex: MutableState<Int>,
    scrollStateFirstVisibleItemOffset: MutableState<Int>
) {

    // Non-scrollable example: first-row keys level, timestamp and message sort to level, message,
    // timestamp, which gives the headers timestamp, level, message.
    val headers = if (isScrollable) {
        listOf("timestamp", "message", "log_summary")
    } else {
        listOf("timestamp").plus(listAttributes.map { it.first }.filter { it != "timestamp" })
    }

    // The header publishes its position only while it is scrolling itself.
    if (headerListState.isScrollInProgress) {
        scrollStateFirstVisibleItemIndex.value = remember {
            derivedStateOf { headerListState.firstVisibleItemIndex }
        }.value

        scrollStateFirstVisibleItemOffset.value = remember {
            derivedStateOf { headerListState.firstVisibleItemScrollOffset }
        }.value
    }

    LazyRow(
        modifier = modifier
            .background(
                color = MaterialTheme.colorScheme.surfaceVariant
            )
            .padding(vertical = 4.dp),
        state = headerListState,
        content = LogStickyHeaderItems(headers.size, columnWidths, headers)
    )

    // LaunchedEffect cancels the running block and starts again whenever either shared value
    // changes.
    LaunchedEffect(
        scrollStateFirstVisibleItemIndex.value,
        scrollStateFirstVisibleItemOffset.value
    ) {
        LogStickyHeaderScrollEffect(
            headerListState,
            scrollStateFirstVisibleItemIndex,
            scrollStateFirstVisibleItemOffset
        )(this)
    }
}

@Composable
fun LogRowItem(
    modifier: Modifier,
    isScrollable: Boolean,
    isMapRow: Boolean,
    onItemClick: ((Int) -> Unit)?,
    listState: LazyListState,
    columnWidths: SnapshotStateMap<Int, Int>,
    it: Map<String, Any?>,
    rowIndex: Int,
    scrollStateFirstVisibleItemIndex: MutableState<Int>,
    scrollStateFirstVisibleItemOffset: MutableState<Int>
) {
    // A row writes the shared position only while its own list is scrolling.
    if (listState.isScrollInProgress) {
        scrollStateFirstVisibleItemIndex.value = remember {
            derivedStateOf { LogRowItemFirstVisibleIndex(listState)() }
        }.value

        scrollStateFirstVisibleItemOffset.value = remember {
            derivedStateOf { LogRowItemFirstVisibleOffset(listState)() }
        }.value
    }

    // Rows are clickable only when isScrollable and a callback exists; the callback is remembered
    // per callback and rowIndex.
    val onClick = if (isScrollable && onItemClick != null) {
        remember(onItemClick, rowIndex) {
            LogRowItemCallback(onItemClick, rowIndex)
        }
    } else null

    val filteredAttrs = filterAttributes(it)
    // Map rows always get three cells, matching the three fixed headers used when isScrollable is
    // true.
    val logSize = if (isMapRow) 3 else filteredAttrs.size

    LazyRow(
        modifier = modifier.clickableIfNotNull(onClick),
        state = listState,
        content = LogRowItemItems(
            logSize,
            columnWidths, isMapRow, it, filteredAttrs
        )
    )

    LaunchedEffect(
        scrollStateFirstVisibleItemIndex.value,
        scrollStateFirstVisibleItemOffset.value
    ) {
        LogRowItemScrollEffect(
            listState,
            scrollStateFirstVisibleItemIndex,
            scrollStateFirstVisibleItemOffset
        )(this)
    }
}

/**
 * Drops internal keys, then ranks the reserved keys first. Example: host, message, nr.x and
 * logtype become logtype, message, host; nr.x is removed, and host ranks last because only
 * hostname is reserved.
 */
fun filterAttributes(attributes: Map<String, Any?>): List<Pair<String, Any?>> {
    // These ranks order the listed keys first; every other key ranks after them.
    val reservedKey = mapOf(
        "logtype" to 0,
        "service_name" to 1,
        "level" to 2,
        "hostname" to 3,
        "message" to 4,
    )
    return attributes
        .filterKeys { key ->
            !key.startsWith("nr.") &&
                    key != "messageId" &&
                    key != "message_id" &&
                    key != "MESSAGE_ID" &&
                    !key.startsWith("newrelic.ext.") &&
                    !key.startsWith("newrelic.logs.") &&
                    !key.startsWith("newrelic.ui.") &&
                    key != "logs.accountId" &&
                    key != "logs.hashId" &&
                    key != "timestampFormatted"
        }
        .toList()
        .sortedBy { reservedKey[it.first] ?: Int.MAX_VALUE }
}

/**
 * Every part is followed by one space, so the result ends with a space, and newlines become
 * spaces.
 */
@Composable
internal fun buildLogValueString(
    message: String,
    isCard: Boolean
): AnnotatedString {

    val logLevels = setOf(
        "debug", "info", "warn", "warning", "error"
    )

    return buildAnnotatedString {
        // Each separator splits the text, so two spaces in a row give an empty part: "a  b"
        // becomes "a", "", "b", which is rebuilt as "a  b ".
        val parts = message.split(' ', '\n')

        for (part in parts) {
            // Matches whole words only, ignoring case, so "ERROR" is colored but "error:" is not.
            val isLogLevel = logLevels.any { it.equals(part, ignoreCase = true) }

            val style = if (isLogLevel) {
                MaterialTheme.colorScheme
                ColorSchemeHolder.lightColorScheme
                SpanStyle(
                    color = when (part.lowercase()) {
                        "info" -> ColorTokens.info
                        "warn" -> ColorTokens.warning
                        "debug" -> ColorTokens.outline
                        "error" -> ColorTokens.error
                        "warning" -> ColorTokens.warning
                        else -> Color.Transparent
                    }
                )
            } else {
                // Every part that is not a log level uses onSurface.
                SpanStyle(color = MaterialTheme.colorScheme.onSurface)
            }

            withStyle(style) {
                append(part)
            }
            append(" ")
        }
    }.let { original ->
        if (isCard) buildAnnotatedString {
            append(" ")
            append(original)
            append(" ")
        } else original
    }
}
