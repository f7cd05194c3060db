/*
 * Holds a widget's identity, display fields and configuration. It is readable from JSON through
 * Moshi and can be passed between Android components as a Parcelable. The Parcel constructor reads
 * fields in exactly the order writeToParcel writes them, so any added or reordered field must
 * change both together. Nullable nested objects carry a 1 or 0 presence flag before their
 * contents.
 */
package com.newrelic.core.cds.response

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

/**
 * Data class for Widget
 **/
@JsonClass(generateAdapter = true)
data class Widget(
    val widgetId: String = "",
    val uniqueId: Long = 0L,
    val title: String = "",
    val subtitle: String? = null,
    val layout: Layout? = null,
    val presentation: Presentation? = null,
    val visualizationId: String? = null,
    val linkedEntityGuids: List<String> = listOf(),
    val `data`: WidgetConfigData = WidgetConfigData(),
    val rawConfiguration: Map<String, Any> = emptyMap()
) : Parcelable {

    /**
     * Null strings come back as "" for widgetId and title, and a null list comes back as empty,
     * matching the defaults.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readLong(),
        parcel.readString() ?: "",
        parcel.readString(),
        if (parcel.readInt() == 0) null else kotlinx.parcelize.parcelableCreator<Layout>().createFromParcel(parcel),
        if (parcel.readInt() == 0) null else kotlinx.parcelize.parcelableCreator<Presentation>().createFromParcel(parcel),
        parcel.readString(),
        parcel.createStringArrayList() ?: listOf(),
        WidgetConfigData.CREATOR.createFromParcel(parcel),
        buildMap<String, Any?> {
            // Entries are stored as a count followed by alternating key and value, as
            // writeToParcel emits them.
            val size: Int = parcel.readInt()
            repeat(size) {
                put(parcel.readString() ?: "", parcel.readValue(String::class.java.classLoader))
            }
        } as Map<String, Any>
    )

    /**
     * Combines both ids; for example, widgetId "cpu" with uniqueId 42 gives "cpu|42".
     */
    val id: String
        get() = "$widgetId|$uniqueId"

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeString(widgetId)
        writeLong(uniqueId)
        writeString(title)
        writeString(subtitle)
        layout?.let {
            writeInt(1)
            it.writeToParcel(this, flags)
        } ?: writeInt(0)
        presentation?.let {
            writeInt(1)
            it.writeToParcel(this, flags)
        } ?: writeInt(0)
        writeString(visualizationId)
        writeStringList(linkedEntityGuids)
        `data`.writeToParcel(this, flags)
        writeInt(rawConfiguration.size)
        rawConfiguration.forEach { (k, v) ->
            writeString(k)
            writeValue(v)
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Widget> {
        override fun createFromParcel(parcel: Parcel): Widget = Widget(parcel)

        override fun newArray(size: Int): Array<Widget?> = arrayOfNulls(size)
    }
}
