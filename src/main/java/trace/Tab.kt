package trace

import com.newrelic.domain.entity.ui.config.pillcharttrace.EntityPillChartTraceConfigTabType

/**
 * One tab of a pill, chart and trace screen: its label and what it shows.
 */
data class Tab(val label: String, val type: EntityPillChartTraceConfigTabType)
