/*
 * Content state for a newly selected time, logged as NewTimeSelected.
 */
package app.monitor

import com.newrelic.common.date.NRTime

data class NewTimeSelectedState(val time: NRTime) : ContentState() {

    override fun toString(): String = "NewTimeSelected(time=$time)"
}
