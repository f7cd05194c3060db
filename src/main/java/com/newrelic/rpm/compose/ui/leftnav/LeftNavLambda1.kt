/*
 * Draws the reorder hint, which says that the top five items go to the bottom bar, in the
 * labelMedium style with the inverse-on-surface colour and 4 dp of padding.
 */
package com.newrelic.rpm.compose.ui.leftnav

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * operator invoke lets callers write LeftNavLambda1() as if it were a composable function.
 */
internal object LeftNavLambda1 {
    @Composable
    operator fun invoke() {
        // The hint text is a fixed string rather than a string resource.
        Text(
            modifier = Modifier.Companion.padding(4.dp),
            text = "Long click and drag menu items to rearrange. " +
                    "The top five items will be displayed in the bottom navigation bar. Tap to dismiss.",
            style = MaterialTheme.typography.labelMedium,
            color = MaterialTheme.colorScheme.inverseOnSurface
        )
    }
}
