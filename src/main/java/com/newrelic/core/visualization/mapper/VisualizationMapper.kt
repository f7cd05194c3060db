/*
 * Converts dashboard widgets between the response model in com.newrelic.core.cds.response and the
 * visualization domain model, in both directions. Each top-level mapper builds its target from the
 * source's fields and passes nested parts down: widget to config data, config data's compare
 * entries and metrics to presentation, and presentation to threshold. The two directions mirror
 * each other field for field, so a field added on one side must be added to both to survive a
 * round trip. The object holds no state, so its functions can be called in any order.
 */
package com.newrelic.core.visualization.mapper

import com.newrelic.core.cds.response.Compare
import com.newrelic.core.cds.response.Metric
import com.newrelic.core.cds.response.RawFormat
import com.newrelic.core.cds.response.Widget
import com.newrelic.core.nrql.domain.NrqlQuery
import com.newrelic.core.visualization.domain.Presentation
import com.newrelic.core.visualization.domain.Threshold
import com.newrelic.core.visualization.domain.Visualization
import com.newrelic.core.visualization.domain.WidgetConfigData

object VisualizationMapper {

    /**
     * A null widget yields a default Visualization rather than null, so callers never get null
     * back. A widget whose presentation is null still maps, with presentation left null.
     */
    fun mapToVisualization(widget: Widget?): Visualization {
        return widget?.run {
            Visualization(
                visualizationId = this.visualizationId,
                widgetId = this.widgetId,
                title = this.title,
                presentation = mapToVizPresentation(this.presentation),
                linkedEntityGuids = this.linkedEntityGuids,
                data = mapToVizConfigData(this.data),
                rawConfiguration = this.rawConfiguration
            )
        } ?: Visualization()
    }

    /**
     * Null input gives an empty WidgetConfigData. Nested lists go through ?.map, so a null list
     * stays null and an empty list stays empty; two metrics in give two domain metrics out, each
     * with its presentation mapped. Fields with no map, such as nrqlFilters and entityIds, are
     * assigned directly.
     */
    fun mapToVizConfigData(wcd: com.newrelic.core.cds.response.WidgetConfigData?): WidgetConfigData =
        wcd?.run {
            WidgetConfigData(
                source = this.source,
                nrql = this.nrql?.map { NrqlQuery(nrql = it.nrql, account_id = it.account_id) },
                nrqlFilters = this.nrqlFilters,
                compareWith = this.compareWith?.map {
                    // Fully qualified because the unqualified Compare, Metric and RawFormat names
                    // are imported as the response types used by the reverse direction.
                    com.newrelic.core.visualization.domain.Compare(
                        offset_duration = it.offset_duration,
                        presentation = mapToVizPresentation(it.presentation)
                    )
                },
                duration = this.duration,
                endTime = this.endTime,
                entityIds = this.entityIds,
                facet = this.facet,
                limit = this.limit,
                metrics = this.metrics?.map {
                    com.newrelic.core.visualization.domain.Metric(
                        name = it.name,
                        scope = it.scope,
                        values = it.values,
                        units = it.units,
                        presentation = mapToVizPresentation(it.presentation)
                    )
                },
                orderBy = this.orderBy,
                rawMetricName = this.rawMetricName,
                rawFormats = this.rawFormats?.map {
                    com.newrelic.core.visualization.domain.RawFormat(
                        format = it.format,
                        name = it.name,
                        type = it.type,
                        precision = it.precision,
                        unit = it.unit
                    )
                }
            )
        } ?: WidgetConfigData()

    /**
     * Unlike the widget and config-data mappers, this returns null for null input, so a missing
     * presentation stays missing instead of becoming an empty one.
     */
    fun mapToVizPresentation(wp: com.newrelic.core.cds.response.Presentation?): com.newrelic.core.visualization.domain.Presentation? {
        return wp?.run {
            // threshold is converted through mapToVizThreshold, but thresholds is assigned as it
            // is, so its type must match on both sides for this to compile.
            com.newrelic.core.visualization.domain.Presentation(
                color = this.color,
                display = this.display,
                drilldownDashboardId = this.drilldownDashboardId,
                name = this.name,
                notes = this.notes,
                threshold = mapToVizThreshold(this.threshold),
                title = this.title,
                tooltip_template = this.tooltip_template,
                x1_axis = this.x1_axis,
                x_axis = this.x_axis,
                y_axis = this.y_axis,
                thresholds = this.thresholds
            )
        }
    }

    /**
     * Null in gives null out; otherwise green, red and yellow are copied unchanged.
     */
    fun mapToVizThreshold(t: com.newrelic.core.cds.response.Threshold?): com.newrelic.core.visualization.domain.Threshold? =
        t?.run {
            com.newrelic.core.visualization.domain.Threshold(
                green = this.green,
                red = this.red,
                yellow = this.yellow
            )
        }

    /**
     * Reverse of mapToVisualization: null input gives a default response Widget. rawConfiguration
     * is cast to Map<String, Any> before it is handed over.
     */
    fun mapToWidget(viz: Visualization?): Widget =
        viz?.run {
            Widget(
                visualizationId = this.visualizationId,
                widgetId = this.widgetId,
                title = this.title,
                presentation = mapToWidgetPresentation(this.presentation),
                linkedEntityGuids = this.linkedEntityGuids,
                data = mapToWidgetConfigData(this.data),
                rawConfiguration = (this.rawConfiguration as Map<String, Any>)
            )
        } ?: com.newrelic.core.cds.response.Widget()

    /**
     * Mirror of mapToVizConfigData: null input gives an empty response WidgetConfigData, and null
     * lists stay null.
     */
    fun mapToWidgetConfigData(cd: WidgetConfigData?): com.newrelic.core.cds.response.WidgetConfigData =
        cd?.run {
            com.newrelic.core.cds.response.WidgetConfigData(
                source = this.source,
                nrql = this.nrql?.map { NrqlQuery(nrql = it.nrql, account_id = it.account_id) },
                nrqlFilters = this.nrqlFilters,
                compareWith = this.compareWith?.map {
                    // These unqualified names are the imported response types, and their
                    // presentations go through mapToWidgetPresentation.
                    Compare(
                        offset_duration = it.offset_duration,
                        presentation = mapToWidgetPresentation(it.presentation)
                    )
                },
                duration = this.duration,
                endTime = this.endTime,
                entityIds = this.entityIds,
                facet = this.facet,
                limit = this.limit,
                metrics = this.metrics?.map {
                    Metric(
                        name = it.name,
                        scope = it.scope,
                        values = it.values,
                        units = it.units,
                        presentation = mapToWidgetPresentation(it.presentation)
                    )
                },
                orderBy = this.orderBy,
                rawMetricName = this.rawMetricName,
                rawFormats = this.rawFormats?.map {
                    RawFormat(
                        format = it.format,
                        name = it.name,
                        type = it.type,
                        precision = it.precision,
                        unit = it.unit
                    )
                }
            )
        } ?: com.newrelic.core.cds.response.WidgetConfigData()

    /**
     * Mirror of mapToVizPresentation: null stays null, and the threshold is converted through
     * mapToWidgetThreshold.
     */
    fun mapToWidgetPresentation(p: Presentation?): com.newrelic.core.cds.response.Presentation? {
        return p?.run {
            com.newrelic.core.cds.response.Presentation(
                color = this.color,
                display = this.display,
                drilldownDashboardId = this.drilldownDashboardId,
                name = this.name,
                notes = this.notes,
                threshold = mapToWidgetThreshold(this.threshold),
                title = this.title,
                tooltip_template = this.tooltip_template,
                x1_axis = this.x1_axis,
                x_axis = this.x_axis,
                y_axis = this.y_axis,
                thresholds = this.thresholds
            )
        }
    }

    fun mapToWidgetThreshold(t: Threshold?): com.newrelic.core.cds.response.Threshold? =
        t?.run {
            com.newrelic.core.cds.response.Threshold(
                green = this.green,
                red = this.red,
                yellow = this.yellow
            )
        }
}
