/*
 * Shows the plain text "30m" with 8 dp of end padding inside a row slot, using the default text
 * style.
 */
package com.newrelic.core.ui.navigation

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal object TopBarsLambda17 : @Composable (RowScope) -> Unit {

    @Composable
    override fun invoke(p1: RowScope) {
        // End padding follows layout direction, so it lands on the left in right-to-left locales;
        // the RowScope argument is unused.
        Text(
            text = "30m",
            modifier = Modifier.padding(end = 8.dp)
        )
    }
}
