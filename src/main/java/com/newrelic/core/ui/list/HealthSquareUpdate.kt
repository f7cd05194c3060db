/*
 * Passes its stored modifier, Long colour and size to HealthSquare. Only the colour's type differs
 * from the Int-colour wrapper.
 */
package com.newrelic.core.ui.list

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

internal class HealthSquareUpdate(
    val modifier: Modifier,
    val color: Long,
    val size: Float,
) : @Composable Function0<Unit> {

    @Composable
    @Override
    override fun invoke() =
        HealthSquare(modifier, color, size)
}
