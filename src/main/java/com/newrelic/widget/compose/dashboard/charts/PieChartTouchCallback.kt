/*
 * Turns touches into an angle around a stored center; every event records its position, but only
 * press and move update the angle and report consumption.
 */
package com.newrelic.widget.compose.dashboard.charts

import android.view.MotionEvent
import androidx.compose.runtime.MutableState
import kotlin.math.atan2

internal class PieChartTouchCallback(
    private val x: MutableState<Float>,
    private val y: MutableState<Float>,
    private val cx: MutableState<Float>,
    private val cy: MutableState<Float>,
    private val angle: MutableState<Float>
) : (MotionEvent) -> Boolean {
    override fun invoke(event: MotionEvent): Boolean {
        x.value = event.x
        y.value = event.y
        // The angle is 0 above the center and grows clockwise: a touch to the right gives
        // atan2(negative, 0) = -90°, negated to 90.
        val dx = cx.value - x.value
        val dy = cy.value - y.value
        // Radians to degrees
        val touchAngle = -atan2(dx, dy) * 57.29578f
        return when (event.action) {
            MotionEvent.ACTION_DOWN,
            MotionEvent.ACTION_MOVE -> {
                angle.value = touchAngle
                true
            }

            else -> false
        }
    }
}
