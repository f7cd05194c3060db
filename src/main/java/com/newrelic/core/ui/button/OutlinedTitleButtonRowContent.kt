package com.newrelic.core.ui.button

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

// Forwards the button's row content within the same RowScope.
internal fun outlinedTitleButtonRowContent(
    content: @Composable RowScope.() -> Unit,
): @Composable RowScope.() -> Unit = {
    content()
}
