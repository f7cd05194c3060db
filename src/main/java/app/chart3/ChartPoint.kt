/*
 * Holds one chart point: an untyped x value and a float y value.
 */
package app.chart3

public data class ChartPoint(
    val xValue: Any, val yValue: Float
)
