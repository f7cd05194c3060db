package com.newrelic.core.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

/**
 * Lambda wrapper for expandable row function invocation.
 *
 * Invokes the [ExpandableRow] function with bound parameter values.
 */
internal class ExpandableRowLambda(
    private val modifier: Modifier,
    private val header: @Composable RowScope.() -> Unit,
    private val verticalAlignment: Alignment.Vertical,
    private val onClick: () -> Unit,
    private val expanded: Boolean,
    private val enabled: Boolean,
    private val content: @Composable (ColumnScope.() -> Unit)?
) {
    /**
     * Invokes ExpandableRow with bound parameters.
     */
    @Composable
    operator fun invoke() {
        // Arguments are positional. expanded and enabled are both Boolean, so swapping them would
        // still compile. All values are fixed at construction.
        ExpandableRow(modifier, header, verticalAlignment, onClick, expanded, enabled, content)
    }
}
