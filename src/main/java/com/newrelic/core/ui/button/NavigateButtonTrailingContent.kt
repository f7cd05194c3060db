/*
 * Returns a RowScope lambda that puts caller-supplied content in a column weighted to fill
 * whatever space the trailing navigate icon leaves, which keeps that icon at the row's end however
 * wide the content is.
 */
package com.newrelic.core.ui.button

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.newrelic.core.ui.icon
import app.icons.Icons2

// Row content of NavigateButtonWithContent: the given content followed by the trailing navigate icon.
internal fun navigateButtonTrailingContent(
    content: @Composable () -> Unit,
): @Composable RowScope.() -> Unit = {
    Row(
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Column(
            modifier = Modifier.weight(1f).align(Alignment.CenterVertically),
        ) {
            content()
        }
        icon(Icons2.navigate, "Open in query tab")
    }
}
