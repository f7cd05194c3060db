package com.newrelic.core.cds

import app.visualization2.VisualizationTypes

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
     * Lookup is keyed by visualizationId, not by enum name.
     */
    companion object {
        /**
         * Exposed to Java as a static field.
         */
        @JvmField
        val map: Map<String, VisualizationType> = entries.associateBy { it.visualizationId }

        /**
         * Unknown ids resolve to UNSUPPORTED rather than null, so callers never get a missing
         * type.
         */
        val String.viz: VisualizationType
            get() = map[this] ?: UNSUPPORTED

        @JvmStatic
        fun parseVisualizationType(name: String?): VisualizationType = VisualizationTypes.parseVisualizationType(name)
    }
}
