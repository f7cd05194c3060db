/*
 * Composable wrapper that passes all five of its arguments to ComposableWithData in order, with
 * fallbackMode in the third slot.
 */
package com.newrelic.widget.compose

import androidx.compose.runtime.Composable
import com.newrelic.core.cds.response.Widget

@Composable
fun ComposableWithData3(
    widget: Widget,
    data: List<Map<String, Any?>>,
    fallbackMode: Boolean,
    widgetSelected: (Int) -> Unit,
    cb: ((Boolean, String) -> Unit)?
) {
    ComposableWithData(
        widget,
        data,
        fallbackMode,
        widgetSelected,
        cb
    )
}
