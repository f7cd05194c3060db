/*
 * Date range from since to until with an optional Int error text.
 */
package app.time2

import java.util.Date

data class ShowDataRange(val since: Date, val until: Date, val errorText: Int?) {
    override fun toString(): String = "ShowData(since=$since, until=$until, errorText=$errorText)"
}
