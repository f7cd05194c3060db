/*
 * Stateless helpers that turn widget query results and threshold settings into display data. One
 * helper cuts the first response down to a short log table. Others pick a status color by
 * comparing a number against a warning bound and a critical bound, taken either from threshold
 * entries or from explicit values. Color resource ids can then be mapped to billboard threshold
 * levels.
 */
package app.visualization

import theme2.StatusColors

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb

import com.newrelic.core.cds.response.CdsWidgetResponse
import com.newrelic.core.cds.response.Threshold
import com.newrelic.core.visualization.domain.HeaderViewData
import com.newrelic.core.visualization.domain.Visualization
import com.newrelic.core.visualization.domain.VisualizationViewData

object VisualizationUtils {
    fun buildLogTable(
        visualization: Visualization,
        dataList: List<CdsWidgetResponse>
    ): VisualizationViewData.LogTableParentData? {
        // Only the first response is read, and an empty list gives null.
        val response = dataList.firstOrNull() ?: return null

        val allowedKeys = setOf("level", "message", "timestamp")

        try {
            // A missing key or wrong shape along results[0].events throws, and the catch below
            // turns that into null.
            val results = response.raw["results"] as? List<*>
            val eventsList = results?.firstOrNull() as? Map<*, *>
            val eventsMap = eventsList?.get("events") as List<Map<String, Any>>
            // A missing metadata or since value becomes an empty string in the header.
            val since = response.metadata?.since ?: ""
            return VisualizationViewData.LogTableParentData(
                eventsMap.take(8).map {
                    it.filterKeys { key -> key in allowedKeys }
                },
                false,
                true,
                HeaderViewData(
                    visualization.title,
                    since
                )
            )
        } catch (e: Exception) {
            return null
        }
    }

    fun thresholdColor(graphData: Map<*, *>, value: Any?): Int? {
        val thresholdList = graphData["thresholds"] as? List<*>
        // A Threshold exists only when the list has entries, so an absent or empty list gives
        // null.
        var threshold =
            if (thresholdList?.isNotEmpty() == true) Threshold() else null
        thresholdList?.forEach {
            val threshold1 = it as Map<String, Any>
            // WARNING sets the yellow bound and CRITICAL sets the red one. Other severities are
            // ignored, and a later entry overwrites an earlier one of the same severity.
            when (threshold1["alertSeverity"] as? String) {
                "WARNING" -> threshold?.apply { yellow = (threshold1["value"] as? Number)?.toFloat() }
                "CRITICAL" -> threshold?.apply { red = (threshold1["value"] as? Number)?.toFloat() }
            }
        }
        return threshold?.let {
            // A non-numeric value gives null.
            if (value !is Number) return@let null
            // A bound with no entry counts as 0.
            val yellow =
                threshold.yellow ?: 0f
            val red =
                threshold.red ?: 0f
            // With yellow 50 and red 80, the value 90 gives error, 60 gives warning and 40 gives
            // success. Exactly 80 is not above red, so it gives warning.
            if (yellow <= red) {
                if (value.toFloat().isAbove(red)) Color(StatusColors.errorColor.toULong()).toArgb()
                else {
                    if (value.toFloat()
                            .isAbove(yellow)
                    ) Color(StatusColors.warningColor.toULong()).toArgb() else Color(StatusColors.successColor.toULong()).toArgb()
                }
            } else {
                // Thresholds are inverted here: lower values are the worse ones
                if (!value.toFloat().isAbove(red)) Color(StatusColors.errorColor.toULong()).toArgb()
                else {
                    // For example, with yellow 20 and red 10, values up to 10 give error, up to 20
                    // give warning and above 20 give success.
                    if (!value.toFloat()
                            .isAbove(yellow)
                    ) Color(StatusColors.warningColor.toULong()).toArgb() else Color(StatusColors.successColor.toULong()).toArgb()
                }
            }
        }
    }

    fun toBillboardThreshold(colorInt: Int?): VisualizationViewData.BillboardData.Threshold? {
        return when (colorInt) {
            // Only exact resource ids match, and null or any other int gives null.
            R.color.warningColor -> VisualizationViewData.BillboardData.Threshold.Warning
            R.color.errorColor -> VisualizationViewData.BillboardData.Threshold.Critical
            R.color.successColor -> VisualizationViewData.BillboardData.Threshold.Ok
            else -> null
        }
    }

    fun Float.isAbove(value: Float): Boolean {
        // The comparison is strict, so a value equal to the bound is not above it.
        return this > value
    }

    fun colorForRange(value: Double, red: Double, yellow: Double, type: String): Int {
        // "below" means lower values are worse, and any other type string means higher values are
        // worse.
        return if (type == "below") {
            when {
                // With red 10 and yellow 20, the value 5 picks the first color, 15 the second, and
                // 20 or more the third. A value equal to a bound falls through to the next case.
                value < red -> Color(0xFFF5554B)
                value < yellow -> Color(0xFFF8B404)
                else -> Color(0xFF0AAF75)
            }.toArgb()
        } else {
            when {
                value > red -> Color(0xFFF5554B)
                value > yellow -> Color(0xFFF8B404)
                else -> Color(0xFF0AAF75)
            }.toArgb()
        }
    }
}
