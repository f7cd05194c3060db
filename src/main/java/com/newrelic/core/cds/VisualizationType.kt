/*
 * Enumerates widget visualization kinds, each keyed by a string id, and turns ids back into kinds.
 * Unknown ids resolve to UNSUPPORTED rather than failing.
 */
package com.newrelic.core.cds

import app.visualization2.VisualizationTypes
import com.newrelic.core.ext.capitalizingFirstLetter

enum class VisualizationType(val visualizationId: String) {
    LINE("viz.line"),
    AREA("viz.area"),
    BAR("viz.bar"),
    STACKED_BAR("viz.stacked-bar"),
    PIE("viz.pie"),
    BILLBOARD("viz.billboard"),
    MARKDOWN("viz.markdown"),
    HISTOGRAM("viz.histogram"),
    TABLE("viz.table"),
    LOG_TABLE("logger.log-table-widget"),
    HEATMAP("viz.heatmap"),
    FUNNEL("viz.funnel"),
    BULLET("viz.bullet"),
    JSON("viz.json"),
    NRQL_STATUS_WIDGET("nrql-status-widget"),
    LEGACY_METRIC("legacy-metric"),
    UNSUPPORTED("unsupported");

    /**
     * The label of a results tab: a few types by name, the others their id without "viz.", e.g.
     * "viz.area" gives "Area".
     */
    fun displayName(): String = when (this) {
        STACKED_BAR -> "Stacked bar"
        LOG_TABLE -> "Log table"
        JSON -> "Json"
        NRQL_STATUS_WIDGET -> "Status"
        LEGACY_METRIC -> "Metric chart"
        UNSUPPORTED -> "Unsupported"
        else -> visualizationId.replace("viz.", "").lowercase().capitalizingFirstLetter()
    }

    companion object {
        /**
         * Keyed by visualizationId; the ids are distinct, so every constant is reachable.
         */
        @JvmField
        val map: Map<String, VisualizationType> = entries.associateBy { it.visualizationId }

        /**
         * An id not in the map, such as "viz.radar", gives UNSUPPORTED.
         */
        val String.viz: VisualizationType
            get() = map[this] ?: UNSUPPORTED

        /**
         * Delegates to VisualizationTypes, so it may resolve names differently from the viz lookup
         * on the local map.
         */
        @JvmStatic
        fun parseVisualizationType(name: String?): VisualizationType = VisualizationTypes.parseVisualizationType(name)
    }
}
