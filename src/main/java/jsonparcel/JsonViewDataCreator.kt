package jsonparcel

import android.os.Parcel
import android.os.Parcelable
import com.newrelic.widget.ui.view.HeaderView
import com.newrelic.widget.ui.view.chart.json.JsonView

/**
 * Parcelable.Creator of [JsonView.Data]: reads json, the loading and detail flags, the inline
 * header and the exception message, in the order writeToParcel wrote them.
 */
class JsonViewDataCreator : Parcelable.Creator<JsonView.Data> {
    override fun createFromParcel(source: Parcel): JsonView.Data = JsonView.Data(
        json = source.readString().orEmpty(),
        isLoading = source.readInt() == 1,
        isDetail = source.readInt() == 1,
        headerData = HeaderView.Data.CREATOR.createFromParcel(source),
        exceptionMessage = source.readString()
    )

    override fun newArray(size: Int): Array<JsonView.Data?> = arrayOfNulls(size)
}
