/*
 * Result event for a newly selected time, printed as NewTimeSelected.
 */
package app.monitor

import com.newrelic.common.date.NRTime

data class NewTimeSelectedEvent(val time: NRTime) : ResultState() {

    override fun toString(): String = "NewTimeSelected(time=$time)"
}
