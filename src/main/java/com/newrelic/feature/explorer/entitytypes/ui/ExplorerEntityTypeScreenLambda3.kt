/*
 * A column-scoped composable for a slot that must be filled but should stay empty.
 */
package com.newrelic.feature.explorer.entitytypes.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

internal object ExplorerEntityTypeScreenLambda3 {
    // Renders nothing.
    @Composable
    public fun ColumnScope.invoke() {
    }
}
