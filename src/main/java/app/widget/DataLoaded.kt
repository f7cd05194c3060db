/*
 * Widget state for loaded data, holding a visualization, its time and an optional nrql list.
 * Equality, hashing and toString all cover these three fields.
 */
package app.widget

import com.newrelic.common.date.NRTime
import com.newrelic.core.cds.response.Widget

class DataLoaded(val visualization: Widget?, val time: NRTime, val nrql: List<*>?) : WidgetDataState {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DataLoaded) return false

        if (visualization != other.visualization) return false
        if (nrql != other.nrql) return false
        if (time != other.time) return false

        return true
    }

    override fun hashCode(): Int {
        // Hashes the same three fields that equals compares, with a null field counting as 0, in
        // the order nrql then time rather than constructor order.
        var result = visualization?.hashCode() ?: 0
        result = 31 * result + (nrql?.hashCode() ?: 0)
        result = 31 * result + time.hashCode()
        return result
    }

    override fun toString(): String = "DataLoaded(visualization=$visualization, nrql=$nrql, time=$time)"
}
