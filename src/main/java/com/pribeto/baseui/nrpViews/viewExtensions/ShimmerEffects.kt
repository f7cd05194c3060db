/*
 * Draws an animated shimmer placeholder: a diagonal three-stop gradient, brighter in the middle,
 * sweeps repeatedly across a rounded background behind the modified element. The gradient position
 * comes from an infinite transition created inside composed, so each use site runs its own
 * animation.
 */
package com.pribeto.baseui.nrpViews.viewExtensions

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.unit.dp

fun Modifier.shimmerEffect(): Modifier {
    val rounded = RoundedCornerShape(4.dp)
    // composed lets the modifier use remember-based animation and read MaterialTheme colors at
    // each call site.
    return composed {
        val colors =
            listOf(
                MaterialTheme.colorScheme.surfaceContainerHighest.copy(alpha = 0.6f),
                MaterialTheme.colorScheme.surfaceContainerHighest.copy(alpha = 0.9f),
                MaterialTheme.colorScheme.surfaceContainerHighest.copy(alpha = 0.6f),
            )

        val translateAnim = rememberInfiniteTransition(label = "shimmer")
        // Runs linearly from -1 to 2 every 800 ms, then jumps straight back to -1.
        val translateX by translateAnim.animateFloat(
            initialValue = -1f,
            targetValue = 2f,
            animationSpec =
                infiniteRepeatable(
                    animation = tween(durationMillis = 800, delayMillis = 0, easing = LinearEasing),
                    repeatMode = RepeatMode.Restart,
                ),
            label = "shimmer_translate",
        )

        // At translateX -1 the gradient spans (-1000,-1000) to (0,0), and at 2 it spans
        // (2000,2000) to (3000,3000), so the bright middle crosses diagonally from top-left to
        // bottom-right in pixels.
        this
            .background(
                brush =
                    Brush.linearGradient(
                        colors = colors,
                        start = Offset(translateX * 1000, translateX * 1000),
                        end = Offset(translateX * 1000 + 1000f, translateX * 1000 + 1000f),
                    ),
                shape = rounded,
            )
    }
}
