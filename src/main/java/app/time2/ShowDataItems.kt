/*
 * Timed items list plus the item the time picker currently holds, if any.
 */
package app.time2

data class ShowDataItems(val items: ArrayList<TimedItem>, val currentTimePickerItem: TimedItem?) {
    override fun toString(): String = "ShowData(items=$items, currentTimePickerItem=$currentTimePickerItem)"
}
