/*
 * Lists the visualization kinds, each paired with the string id stored on widgets, and turns
 * stored ids or legacy type names back into a kind, falling back to UNSUPPORTED.
 */
package com.pribeto.basemodels.cds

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


  companion object {
    /**
     * Matches legacy names case-sensitively, so safeValueOf upper-cases them first; any unlisted
     * name gives UNSUPPORTED.
     */
    fun legacyMapping(legacyType: String): VisualizationType {
      return when(legacyType) {
        "FACET_TABLE" -> TABLE
        "FACET_PIE_CHART" -> PIE
        "GAUGE" -> BULLET
        "HISTOGRAM" -> HISTOGRAM
        "BILLBOARD" -> BILLBOARD
        "UNIQUES" -> TABLE
        "FACET_BAR_CHART" -> BAR
        "STACKED_BAR" -> STACKED_BAR
        "MARKDOWN" -> MARKDOWN
        "SINGLE_EVENT" -> TABLE
        "RAW_JSON" -> JSON
        "HEATMAP" -> HEATMAP
        "LINE_CHART" -> LINE
        "BULLET" -> BULLET
        "FUNNEL" -> FUNNEL
        else -> UNSUPPORTED
      }
    }

    /**
     * Index from id to kind, used for the exact lookup in safeValueOf.
     */
    private val map = values().associateBy(VisualizationType::visualizationId)
    /**
     * Tries, in order, an exact case-insensitive id match, then names containing the log-table or
     * status-widget id, then legacy names. For example, "Viz.Line" gives LINE, "facet_table" gives
     * TABLE and "foo" gives UNSUPPORTED.
     */
    fun safeValueOf(name: String?): VisualizationType {
        try {
            if(name == null) {
              return UNSUPPORTED
            }
            val normalizedTitle = name.lowercase()

            val standardType = this.map.get(normalizedTitle)
            if(standardType != null) {
              return standardType
            }

            // This containment check uses the name as given, unlike the lowercased exact lookup.
            if(name.contains(LOG_TABLE.visualizationId)) {
              return LOG_TABLE
            }

            if(name.contains(NRQL_STATUS_WIDGET.visualizationId)) {
              return NRQL_STATUS_WIDGET
            }

            return legacyMapping(name.uppercase())
        } catch(e: Exception) {
            return UNSUPPORTED
        }
    }
  }
}
