/*
 * Draws a ring chart. The canvas is rotated by the current animation value, and each item gets an
 * arc stroke. Arcs are laid end to end from the top, each sized by its entry in sweepAngles. A
 * filled circle is then painted at the center. Because rotation is read on every call, each redraw
 * follows the running animation.
 */
package com.newrelic.widget.compose.dashboard.charts

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.Dp

/**
 * items only supplies the slice count, so colors and sweepAngles need at least as many entries or
 * indexing throws.
 */
internal class PieChartSliceDrawer(
    private val rotation: Animatable<Float, AnimationVector1D>,
    private val items: List<*>,
    private val colors: List<Color>,
    private val sweepAngles: List<Float>,
    private val strokeWidth: Dp,
    private val centerColor: Color
) : (DrawScope) -> Unit {
    override fun invoke(scope: DrawScope) {
        val rotate = rotation.value
        (scope.center).let { center ->

            (scope.drawContext).let { drawContext ->

                (drawContext.size).also { prevSize ->
                    drawContext.canvas.save()
                    try {
                        // The pivot is the scope's center, so the ring turns in place.
                        drawContext.transform.rotate(rotate, center)

                        // Slices start at the top of the circle
                        items.foldIndexed(-90f) { index, startAngle, _ ->
                            scope.drawArc(
                                color = colors[index],
                                startAngle = startAngle,
                                sweepAngle = sweepAngles[index],
                                useCenter = false,
                                style = Stroke(
                                    width = with(scope) { strokeWidth.toPx() },
                                    cap = StrokeCap.Butt
                                )
                            )
                            // For example, sweeps of 90 and 270 give arcs starting at -90 and 0
                            // degrees.
                            startAngle + sweepAngles[index]
                        }

                        // For example, a 46px stroke gives a 20px radius.
                        scope.drawCircle(
                            color = centerColor,
                            radius = (scope.run { strokeWidth.toPx() }) / 2.3f
                        )
                    } finally {
                        // Restoring in finally undoes the rotation even if drawing throws, so
                        // later draws start unrotated.
                        drawContext.canvas.restore()
                        drawContext.size = prevSize
                    }
                }

            }
        }
    }
}
