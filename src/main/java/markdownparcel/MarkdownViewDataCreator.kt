package markdownparcel

import android.os.Parcel
import android.os.Parcelable
import com.newrelic.widget.ui.view.HeaderView
import com.newrelic.widget.ui.view.chart.markdown.MarkdownView
import io.noties.markwon.Markwon

/**
 * Parcelable.Creator of [MarkdownView.Data]: reads the fields back in the order writeToParcel
 * wrote them (markwon, source, loading and detail flags, inline header, exception message).
 */
class MarkdownViewDataCreator : Parcelable.Creator<MarkdownView.Data> {
    override fun createFromParcel(source: Parcel): MarkdownView.Data = MarkdownView.Data(
        markwon = source.readValue(Markwon::class.java.classLoader) as Markwon?,
        markdownSource = source.readString(),
        isLoading = source.readInt() == 1,
        isDetail = source.readInt() == 1,
        headerData = HeaderView.Data.CREATOR.createFromParcel(source),
        exceptionMessage = source.readString()
    )

    override fun newArray(size: Int): Array<MarkdownView.Data?> = arrayOfNulls(size)
}
