/*
 * Supplies a row-scoped action that wraps topBarLambda4 in a full-height IconButton whose click
 * does nothing.
 */
package com.newrelic.core.ui.navigation

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

internal object TopBarsLambda5 : @Composable (RowScope) -> Unit {

    @Composable
    override fun invoke(p1: RowScope) {
        // fillMaxHeight asks the button for all vertical space the enclosing row allows; the
        // RowScope argument is not used.
        val modifier = Modifier.fillMaxHeight()
        IconButton(
            onClick = { },
            modifier = modifier,
            content = topBarLambda4,
        )
    }
}
