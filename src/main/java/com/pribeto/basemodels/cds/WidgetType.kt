/*
 * Helpers that turn strings and widgets into visualization enums and display names, turning lookup
 * failures into null.
 */
package com.pribeto.basemodels.cds

import com.pribeto.basemodels.Widget

/**
 * Any Throwable from valueOf, such as for an unknown name, gives null.
 */
fun String.asLegacyMetricType(): LegacyMetricType? {
    return try {
        LegacyMetricType.valueOf(this)
    } catch (_: Throwable) {
        null
    }
}

/**
 * A null receiver gives an empty string.
 */
fun String?.capitalizingFirstLetter(): String {
    return this?.replaceFirstChar {
        if (it.isLowerCase()) {
            it.titlecase()
        } else {
            it.toString()
        }
    } ?: ""
}

fun VisualizationType.displayName(): String =
    when (this) {
        VisualizationType.LEGACY_METRIC -> "Metric chart"
        VisualizationType.NRQL_STATUS_WIDGET -> "Status"
        VisualizationType.STACKED_BAR -> "Stacked bar"
        VisualizationType.UNSUPPORTED -> "Unsupported"
        VisualizationType.LOG_TABLE -> "Log table"
        VisualizationType.JSON -> "Json"
        else -> {
            // Other ids drop "viz." and are lowercased, so "viz.AREA" becomes "Area".
            visualizationId.replace("viz.", "").lowercase().capitalizingFirstLetter()
        }
    }

/**
 * Catches errors too, not just exceptions.
 */
fun <T> tryOptional(expression: () -> T?): T? {
    return try {
        expression()
    } catch (_: Throwable) {
        null
    }
}

fun Widget.vizType(): VisualizationType = VisualizationType.safeValueOf(visualizationId)
