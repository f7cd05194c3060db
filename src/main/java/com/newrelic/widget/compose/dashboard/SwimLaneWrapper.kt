/*
 * Holds a lane color and caption and draws them with `SwimLane` when invoked from composable code.
 */
package com.newrelic.widget.compose.dashboard

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

internal class SwimLaneWrapper(val color: Color, val text: String) {
    @Composable
    operator fun invoke() {
        SwimLane(color, text)
    }
}
