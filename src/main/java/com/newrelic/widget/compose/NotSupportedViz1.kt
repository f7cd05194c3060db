package com.newrelic.widget.compose

import androidx.compose.runtime.Composable

/**
 * Composable alias that renders NotSupportedViz with no arguments.
 */
@Composable
fun NotSupportedViz1() {
    NotSupportedViz()
}
