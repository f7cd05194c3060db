package logs

import com.newrelic.core.nrql.domain.FilterItem

/** The columns a log list opens with: timestamp, level and message. */
fun defaultLogColumnsJson(): String = FilterItem.toEncodedJson(
    listOf(
        FilterItem(true, "timestamp", "timestamp"),
        FilterItem(true, "level", "level"),
        FilterItem(true, "message", "message"),
    )
)
