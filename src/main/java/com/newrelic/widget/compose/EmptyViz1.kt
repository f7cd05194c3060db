/*
 * Composable alias that renders EmptyViz with no arguments.
 */
package com.newrelic.widget.compose

import androidx.compose.runtime.Composable

@Composable
fun EmptyViz1() {
    EmptyViz()
}
