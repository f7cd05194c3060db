package app.model

import com.newrelic.widget.ui.view.chart.table.TableView

/** The APM filter screen's loaded agents, one table row each. */
data class SuccessState(val state: TableView.Data) : ApmFilterState
