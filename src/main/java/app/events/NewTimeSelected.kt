/*
 * Generic visualization detail state holding a newly chosen time value.
 */
package app.events

import com.newrelic.common.date.NRTime

data class NewTimeSelected(val time: NRTime): GenericVizDetailUiState
