/*
 * Same date range shape as ShowDataRange, but naming its optional Int field errorMessage.
 */
package app.time2

import java.util.Date

data class ShowDataRangeAlt(val since: Date, val until: Date, val errorMessage: Int?) {
    override fun toString(): String = "ShowData(since=$since, until=$until, errorMessage=$errorMessage)"
}
