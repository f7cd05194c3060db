package com.newrelic.widget.compose.dashboard.charts

import android.content.Context
import android.graphics.Matrix
import android.graphics.RectF
import J7.f_2
import chartstyle.ChartStyler
import java.util.ArrayList

/**
 * Builds the chart on first composition: fields get defaults, n(context) runs, data is assigned,
 * and styling is applied last to a chart that already holds the line data.
 */
internal class LineChartInitializer(private val data: LineChartData) : (Context) -> f_2 {
    override fun invoke(context: Context): f_2 {
        val chart = f_2(context)
        chart.j_2 = false
        chart.k = null
        chart.l = true
        chart.m_3 = true
        chart.n = 0.9f
        chart.o = a0.b(0)
        chart.s = true
        chart.w = "No chart data available."
        chart.B = g0.g()
        chart.D = 0f
        chart.E = 0f
        chart.F = 0f
        chart.G = 0f
        chart.H = false
        chart.J = 0f
        chart.K = true
        chart.M = ArrayList()
        chart.N = false
        chart.h()
        chart.O = 100
        chart.P = false
        chart.Q = false
        chart.R = true
        chart.S = true
        chart.T = true
        chart.U = true
        chart.V = true
        chart.W = true
        chart.c0 = false
        chart.d0 = false
        chart.e0 = false
        chart.f0 = 15f
        chart.g0_3 = false
        chart.o0 = 0L
        chart.p0 = 0L
        chart.q0 = RectF()
        chart.r0 = Matrix()
        Matrix()
        chart.s0 = g0.b.b(0.0, 0.0)
        chart.t0 = g0.b.b(0.0, 0.0)
        chart.u0 = FloatArray(2)

        chart.n(context)
        chart.data = data.lineData

        ChartStyler.styleChart(chart)
        ChartStyler.styleYAxis(chart, data.yAxisUnit)
        ChartStyler.styleXAxis(chart)
        ChartStyler.styleLegend(chart)
        return chart
    }
}
