/*
 * Draws the filled Circle icon with 8 dp of end padding and a null content description, making it
 * decorative for accessibility.
 */
package com.newrelic.core.ui.navigation

import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Circle
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal object TopBarsLambda19 : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // Because the padding is on the end edge, it flips to the left side under right-to-left
        // layout direction.
        Icon(
            imageVector = Icons.Default.Circle,
            contentDescription = null,
            modifier = Modifier.padding(end = 8.dp)
        )
    }

}
