/*
 * Forwards vizSource, tableData, clean, widgetSelected and cb to ComposableWithData by position,
 * so clean fills the third argument.
 */
package com.newrelic.widget.compose

import androidx.compose.runtime.Composable
import com.newrelic.core.cds.response.Widget

@Composable
fun ComposableWithDataFirst1(
    vizSource: Widget,
    tableData: List<Map<String, Any?>>,
    clean: Boolean,
    widgetSelected: (Int) -> Unit,
    cb: ((Boolean, String) -> Unit)?
) {
    ComposableWithData(vizSource, tableData, clean, widgetSelected, cb)
}
