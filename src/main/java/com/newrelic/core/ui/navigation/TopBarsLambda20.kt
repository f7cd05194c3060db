/*
 * Shows the text "30m" with 8 dp of end padding in a row slot, using the default text style and
 * ignoring the RowScope argument.
 */
package com.newrelic.core.ui.navigation

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal object TopBarsLambda20 : @Composable (RowScope) -> Unit {

    @Composable
    override fun invoke(p1: RowScope) {
        // End padding tracks layout direction and sits on the left in right-to-left locales.
        Text(
            text = "30m",
            modifier = Modifier.padding(end = 8.dp)
        )
    }

}
