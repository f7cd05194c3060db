/*
 * Holds a caption and shows it through `TooltipOnLongClickExample`, passing null as the second
 * argument.
 */
package com.newrelic.widget.compose.dashboard

import androidx.compose.runtime.Composable

internal class SwimLaneText(
    val text: String
) {
    @Composable
    operator fun invoke() {
        TooltipOnLongClickExample(text, null)
    }
}
