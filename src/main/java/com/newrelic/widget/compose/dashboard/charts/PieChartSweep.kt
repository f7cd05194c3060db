/*
 * Launches a coroutine that animates the value from wherever it is to 360 over 500 milliseconds,
 * returning immediately rather than waiting for the animation to finish.
 */
package com.newrelic.widget.compose.dashboard.charts

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal fun CoroutineScope.animateSweep(animatable: Animatable<Float, AnimationVector1D>) {
    launch {
        animatable.animateTo(
            targetValue = 360f,
            animationSpec = tween(durationMillis = 500),
        )
    }
}
