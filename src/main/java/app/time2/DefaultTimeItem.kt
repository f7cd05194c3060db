/*
 * The time picker's row for the default time, as one object.
 */
package app.time2

import com.newrelic.common.date.NRTime

object DefaultTimeItem : TimedItem(NRTime.DEFAULT_TIME)
