/*
 * Supplies a row-scoped composable that puts topBarLambda12 inside an IconButton with an empty
 * click handler; the RowScope argument is not used.
 */
package com.newrelic.core.ui.navigation

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable

internal object TopBarsLambda13 : @Composable (RowScope) -> Unit {

    @Composable
    override fun invoke(p1: RowScope) {
        IconButton(
            onClick = { },
            content = topBarLambda12
        )
    }

}
