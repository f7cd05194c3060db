package app.metrics

import com.newrelic.common.date.NRTime

/**
 * The metrics listed for one entity guid at the given time.
 */
data class DataLoaded(val guid: String, val time: NRTime, val metrics: List<Metric>) : ExplorerListState
