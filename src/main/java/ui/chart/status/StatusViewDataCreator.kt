/*
 * Rebuilds a StatusView.Data by reading the parcel in one fixed sequence. One extra or missing
 * read shifts every field after it, so this order must match the writer's exactly. Optional lists
 * start with a presence flag and then a size. The text fields fall back to empty, except
 * exceptionMessage, which stays nullable. The header is read last, through HeaderView's own
 * creator.
 */
package ui.chart.status

import android.os.Parcel
import android.os.Parcelable
import com.newrelic.widget.ui.view.HeaderView
import com.newrelic.widget.ui.view.chart.status.StatusView

/**
 * Parcelable.Creator of [StatusView.Data]: reads the fields back in the order writeToParcel wrote
 * them (flagged value and time lists, colours, metric texts, flags, exception message, header).
 */
class StatusViewDataCreator : Parcelable.Creator<StatusView.Data> {
    override fun createFromParcel(source: Parcel): StatusView.Data {
        val loader = StatusView.Data::class.java.classLoader
        // A flag of 0 means the list was absent and is null. Otherwise the size follows, so 1, 2,
        // a, b reads as [a, b].
        val values = if (source.readInt() == 0) null else List(source.readInt()) { source.readValue(loader) as Any }
        // A list of lists: the outer size comes first, then each inner list's size followed by its
        // items.
        val timeList = if (source.readInt() == 0) null else List(source.readInt()) {
            List(source.readInt()) { source.readValue(loader) as Any }
        }
        // The colours have no presence flag, only a size followed by the ints.
        val colorList = List(source.readInt()) { source.readInt() }
        return StatusView.Data(
            values = values,
            timeList = timeList,
            colorList = colorList,
            backgroundColor = source.readInt(),
            metric = source.readDouble(),
            metricLabel = source.readString().orEmpty(),
            metricSuffix = source.readString().orEmpty(),
            decimalPlaces = source.readString().orEmpty(),
            statusLabel = source.readString().orEmpty(),
            isEmpty = source.readInt() == 1,
            isLoading = source.readInt() == 1,
            isDetail = source.readInt() == 1,
            exceptionMessage = source.readString(),
            headerData = HeaderView.Data.CREATOR.createFromParcel(source)
        )
    }

    override fun newArray(size: Int): Array<StatusView.Data?> = arrayOfNulls(size)
}
