/*
 * Supplies a row-scoped composable that emits nothing and does not use its RowScope argument.
 */
package com.newrelic.core.ui.navigation

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

internal object TopBarsLambda3 : @Composable (RowScope) -> Unit {

    @Composable
    override fun invoke(
        p1: RowScope,
    ) {
    }

}
