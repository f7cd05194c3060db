/*
 * Enumerates the kinds of tab that a pill-chart-trace screen config can assign.
 */
package com.newrelic.domain.entity.ui.config.pillcharttrace

enum class EntityPillChartTraceConfigTabType {
    Pill, Chart, Instance
}
