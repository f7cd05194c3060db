/*
 * Wraps a composable lambda so UI content can be passed around as data.
 */
package app.lifecycle

import androidx.compose.runtime.Composable

data class ComposableData(
    val composable: @Composable () -> Unit
)
