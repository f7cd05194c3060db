/*
 * Swaps in replacement for the LocationStat whose locationId equals entityGuid and returns any
 * other input unchanged; input that is not a LocationStat throws ClassCastException.
 */
package app.monitor

import app.format2.LocationStat
import java.util.function.UnaryOperator

class EntityReplacer(val entityGuid: String, val replacement: LocationStat):
    UnaryOperator<Any> {

    override fun apply(input: Any): Any {
        return if ((input as LocationStat).locationId == entityGuid) replacement else input
    }

}
