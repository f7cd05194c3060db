/*
 * Draws the filled Circle icon with 8 dp of end padding and no content description, so
 * accessibility services treat it as decorative.
 */
package com.newrelic.core.ui.navigation

import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Circle
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal object TopBarsLambda16 : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // The padding is on the end side, so it follows layout direction and moves to the left in
        // right-to-left locales.
        Icon(
            imageVector = Icons.Default.Circle,
            contentDescription = null,
            modifier = Modifier.padding(end = 8.dp)
        )
    }

}
