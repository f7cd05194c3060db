/*
 * Draws a heat map as rows of coloured squares, with a column of row labels beside them and a time
 * legend above. drawData clears both containers, then sets square margins from the row count. It
 * writes legend labels from the first row's range starts into heatMapWrapper's legend row. It then
 * adds, for each row, a label view and a horizontal row of GlanceHeatMapSquareView, each coloured
 * against that row's maximum. One lazily created LayoutParams object is shared by every legend
 * label and square, so the margins set in a call apply to all of them.
 */
package com.newrelic.feature.homescreen.ui.visualization.charts.heatmap

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBindings
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.instrumentation.LogInstrumentation
import com.newrelic.core.ext.format
import com.newrelic.core.ext.TAG
import com.newrelic.widget.ui.view.chart.heatmap.HeatMapView
import i6.GlanceInnerHeatmapBinding
import heatmap.HeatMapWidgetView
import kotlin.math.max

@Instrumented
class GlanceInnerHeatmap(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs, 0) {

    /**
     * Inflating with this as parent attaches the layout's views directly to this ConstraintLayout.
     */
    private val binding = GlanceInnerHeatmapBinding.inflate(LayoutInflater.from(context), this)

    private val squareSize = resources.getDimension(2131165649)

    var heatMapWrapper: HeatMapWidgetView? = null

    /**
     * Weight 1 on every child gives siblings in a horizontal row equal shares of its width.
     */
    private val params by lazy {
        LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.MATCH_PARENT,
            1f
        ).apply {
            marginEnd = 2
            marginStart = 2
        }
    }

    /**
     * The order matters: GlanceHeatMapSquareView uses index 0 above two thirds of the row maximum,
     * 1 above one third, and 2 for the rest.
     */
    private val colors = listOf(
        ContextCompat.getColor(context, R.color.full),
        ContextCompat.getColor(context, 2131099961),
        ContextCompat.getColor(context, R.color.moderate)
    )

    fun drawData(data: HeatMapView.Data): Unit {
        binding.squaresContainer.removeAllViews()
        binding.labelsContainer.removeAllViews()

        // The margins are chosen by the number of rows, not columns, and are in pixels. For
        // example, 45 rows give 1 on each side, 80 rows give start 1 and end 0, and 100 or more
        // give none.
        params.apply {
            LogInstrumentation.d(
                this@GlanceInnerHeatmap.TAG,
                "in the set margins function and the data count : ${data.data.size}"
            )
            when {
                data.data.size < 30 -> {
                    marginStart = 2
                    marginEnd = 2
                }

                data.data.size < 60 -> {
                    marginStart = 1
                    marginEnd = 1
                }

                data.data.size < 100 -> {
                    marginStart = 1
                    marginEnd = 0
                }

                else -> {
                    marginStart = 0
                    marginEnd = 0
                }
            }
        }

        val labelFormat = "00"
        val inflater = LayoutInflater.from(context)
        // Legend labels are only built when there is at least one row, and they take the first
        // row's columns as the time axis.
        data.data.getOrNull(0)?.let { first ->
            // Only every n-th column gets a legend label, at most about eight in total
            val step = max(first.values.size / 8, 1)
            first.values.withIndex().forEach { (index, it) ->
                if (index % step != 0) return@forEach

                // The label is not attached on inflation; it is added at the end of this block,
                // and when heatMapWrapper is null it is built but never shown.
                val label = inflater.inflate(
                    R.layout.glance_heat_map_legend_label,
                    heatMapWrapper?.legendRow,
                    false
                ).apply {
                    findViewById<TextView>(R.id.tvTime)!!.text =
                        it.rangeStart.format(labelFormat, true)
                    layoutParams = params
                    // Only the first label hides its spaceFirst view.
                    if (index == 0)
                        findViewById<View>(R.id.spaceFirst)!!.visibility = View.INVISIBLE
                }

                heatMapWrapper?.legendRow?.addView(label)
            }
        }


        data.data.forEachIndexed { rowIndex, row ->
            LogInstrumentation.d(TAG, "in drawSummary rowIndex : $rowIndex")

            val isRow = data.facetKey.isNullOrEmpty()
            val rowValuesView = LayoutInflater.from(context).inflate(
                R.layout.glance_heat_map_row_values,
                binding.labelsContainer,
                false
            )
            // Throws if the row layout has no rowLabel child.
            val textView = ViewBindings.findChildViewById<TextView>(rowValuesView, R.id.rowLabel)
                ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(
                        rowValuesView.resources.getResourceName(R.id.rowLabel)
                    )
                )
            // This cast requires the row layout's root to be a FrameLayout; any other root throws
            // ClassCastException.
            val summaryContainer = rowValuesView as FrameLayout
            textView.apply {
                text = row.label
                // The label view is tagged with the whole row, while the squares row below is
                // tagged with only the label string.
                tag = row
            }

            binding.labelsContainer.addView(summaryContainer)

            binding.squaresContainer.addView((inflater.inflate(
                R.layout.glance_heat_map_row, binding.squaresContainer, false
            ) as LinearLayout)
                .also {
                    it.tag = row.label
                    row.values.forEach { item ->
                        LogInstrumentation.d(
                            TAG,
                            "in the draw square function the value: ${item.value}"
                        )
                        // Each square gets row.maxValue, so colours compare values within a row,
                        // not across the whole map.
                        val view =
                            GlanceHeatMapSquareView(
                                context,
                                data = GlanceHeatMapSquareView.Data(
                                    item.value,
                                    row.maxValue,
                                    item.rangeStart,
                                    item.rangeEnd,
                                    row.label,
                                    row.name
                                ),
                                colors
                            ).apply {
                                layoutParams = params
                            }

                        it.addView(view)
                    }
                })
        }
    }

}
