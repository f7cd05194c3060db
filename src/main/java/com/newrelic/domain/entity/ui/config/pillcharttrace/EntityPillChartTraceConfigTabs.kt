/*
 * Each invoke turns the config's tab labels into tabs, in order, and asks the config for the tab
 * type at each position.
 */
package com.newrelic.domain.entity.ui.config.pillcharttrace

import trace.Tab

class EntityPillChartTraceConfigTabs(private val config: EntityPillChartTraceConfig) : () -> Any {
    override fun invoke() = config.tabLabels.mapIndexed { index, label ->
        Tab(label, config.getTabType(index))
    }
}
