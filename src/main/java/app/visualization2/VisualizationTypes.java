/*
 * Maps visualization identifiers to VisualizationType values. parseVisualizationType tries, in
 * order, a lowercase lookup in VisualizationType.map, two substring checks for the log-table and
 * status widgets, and then an uppercase match against the fixed widget names in fromWidgetName.
 * Anything left unmatched becomes UNSUPPORTED.
 */
package app.visualization2;

import com.newrelic.core.cds.VisualizationType;

import java.util.Locale;

import kotlin.text.StringsKt;

public final class VisualizationTypes {
    /**
     * Matching is exact and case-sensitive, so callers must pass uppercase. Several names share
     * one type: GAUGE gives BULLET, and UNIQUES gives TABLE. A null argument throws
     * NullPointerException from the string switch.
     */
    public static VisualizationType fromWidgetName(String widgetName) {
        switch (widgetName) {
            case "BILLBOARD":
                return VisualizationType.BILLBOARD;
            case "BULLET":
            case "GAUGE":
                return VisualizationType.BULLET;
            case "FACET_TABLE":
            case "SINGLE_EVENT":
            case "UNIQUES":
                return VisualizationType.TABLE;
            case "FACET_PIE_CHART":
                return VisualizationType.PIE;
            case "FUNNEL":
                return VisualizationType.FUNNEL;
            case "HEATMAP":
                return VisualizationType.HEATMAP;
            case "HISTOGRAM":
                return VisualizationType.HISTOGRAM;
            case "LINE_CHART":
                return VisualizationType.LINE;
            case "FACET_BAR_CHART":
                return VisualizationType.BAR;
            case "STACKED_BAR":
                return VisualizationType.STACKED_BAR;
            case "MARKDOWN":
                return VisualizationType.MARKDOWN;
            case "RAW_JSON":
                return VisualizationType.JSON;
            default:
                return VisualizationType.UNSUPPORTED;
        }
    }

    public static VisualizationType parseVisualizationType(String visualization) {
        try {
            if (visualization == null) {
                return VisualizationType.UNSUPPORTED;
            }
            VisualizationType visualizationType = VisualizationType.map.get(visualization.toLowerCase(Locale.ROOT));
            if (visualizationType != null) {
                return visualizationType;
            }
            // Both substring checks are case-sensitive and run only after the map lookup misses,
            // so a map entry always takes precedence over them.
            if (StringsKt.contains(visualization, "logger.log-table-widget", false)) {
                return VisualizationType.LOG_TABLE;
            }
            if (StringsKt.contains(visualization, "nrql-status-widget", false)) {
                return VisualizationType.NRQL_STATUS_WIDGET;
            }
            // Example: "line_chart" matches no substring; if the map has no such key, it becomes
            // "LINE_CHART" and maps to LINE.
            String uppercase = visualization.toUpperCase(Locale.ROOT);
            return fromWidgetName(uppercase);
        } catch (Exception e) {
            return VisualizationType.valueOf("UNSUPPORTED");
        }
    }
}
