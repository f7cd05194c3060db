/*
 * Stores a modifier, an Int colour and a size, and passes them to HealthSquare on each invocation.
 */
package com.newrelic.core.ui.list

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

internal class HealthSquareThemedUpdate(
    val modifier: Modifier,
    val color: Int,
    val size: Float,
) : @Composable Function0<Unit> {

    @Composable
    @Override
    override fun invoke() =
        HealthSquare(modifier, color, size)
}
