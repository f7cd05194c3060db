/*
 * Supplies a composable taking a RowScope argument that emits nothing, usable in any row-scoped
 * slot.
 */
package com.newrelic.core.ui.navigation

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

internal object TopBarsLambda1 : @Composable (RowScope) -> Unit {

    @Composable
    override fun invoke(
        p1: RowScope,
    ) {
    }

}
