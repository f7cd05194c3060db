package app.state2

import com.newrelic.common.date.NRTime

/**
 * The loaded trace items of the entity [instanceTitle] over [time], for the selected key
 * [instanceGuid].
 */
data class InstancesLoadedState(
    val instances: List<Any>,
    val instanceTitle: String,
    val time: NRTime?,
    val instanceGuid: String,
) : InstancesState
