/*
 * Holds a UI widget's settings and lets Android pass it between components through a Parcel.
 * writeToParcel writes each field in a fixed order, and the Parcel constructor reads them back in
 * that same order, so the two must change together whenever a field is added or moved. equals and
 * hashCode cover all ten constructor properties, while the derived id is not compared.
 */
package com.pribeto.basemodels

import android.os.Parcel
import android.os.Parcelable

/**
 * UI 위젯 데이터. [rawConfiguration] 에는 형식이 정해지지 않은 설정 값이 그대로 보관된다.
 */
data class Widget(
    val widgetId: String = "",
    val uniqueId: Long = 0,
    val title: String = "",
    val subtitle: String? = null,
    val layout: Layout? = null,
    val presentation: Presentation? = null,
    val visualizationId: String? = null,
    val linkedEntityGuids: List<String> = emptyList(),
    val data: WidgetConfigData = WidgetConfigData(),
    val rawConfiguration: Map<String, Any?> = emptyMap(),
) : Parcelable {

    /** [widgetId] 와 [uniqueId] 를 `|` 로 이은 복합 식별자. */
    val id: String get() = "$widgetId|$uniqueId"

    /**
     * Reads fields in exactly the order writeToParcel writes them. Each nullable Layout or
     * Presentation is preceded by an int flag, where 0 means null. widgetId, title and the guid
     * list are asserted non-null.
     */
    @Suppress("UNCHECKED_CAST")
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readLong(),
        parcel.readString()!!,
        parcel.readString(),
        if (parcel.readInt() == 0) null else Layout.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else Presentation.CREATOR.createFromParcel(parcel),
        parcel.readString(),
        parcel.createStringArrayList()!!,
        WidgetConfigData.CREATOR.createFromParcel(parcel),
        parcel.readInt().let { size ->
            LinkedHashMap<String?, Any?>(size).apply {
                // Entries come back in the order they were written, since LinkedHashMap keeps
                // insertion order. Values are resolved with Widget's class loader so that
                // Parcelable values can be rebuilt.
                repeat(size) { put(parcel.readString(), parcel.readValue(Widget::class.java.classLoader)) }
            }
        } as Map<String, Any?>,
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(widgetId)
        parcel.writeLong(uniqueId)
        parcel.writeString(title)
        parcel.writeString(subtitle)
        // Writing 1 tells the reader to call Layout.CREATOR next, and writing 0 makes it skip that
        // call.
        if (layout == null) parcel.writeInt(0) else { parcel.writeInt(1); layout.writeToParcel(parcel, flags) }
        if (presentation == null) parcel.writeInt(0) else { parcel.writeInt(1); presentation.writeToParcel(parcel, flags) }
        parcel.writeString(visualizationId)
        parcel.writeStringList(linkedEntityGuids)
        data.writeToParcel(parcel, flags)
        // The size goes first so the reader knows how many key/value pairs follow: a two-entry map
        // writes 2, key1, value1, key2, value2. writeValue only accepts types that Parcel can
        // marshal.
        parcel.writeInt(rawConfiguration.size)
        for ((key, value) in rawConfiguration) {
            parcel.writeString(key)
            parcel.writeValue(value)
        }
    }

    override fun describeContents(): Int = 0

    /**
     * Compares field by field with !=, so the lists and maps are compared by content.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Widget) return false
        if (widgetId != other.widgetId) return false
        if (uniqueId != other.uniqueId) return false
        if (title != other.title) return false
        if (subtitle != other.subtitle) return false
        if (layout != other.layout) return false
        if (presentation != other.presentation) return false
        if (visualizationId != other.visualizationId) return false
        if (linkedEntityGuids != other.linkedEntityGuids) return false
        if (data != other.data) return false
        if (rawConfiguration != other.rawConfiguration) return false
        return true
    }

    /**
     * Folds in each field's hash with multiplier 31, with null counting as 0, over the same fields
     * that equals checks.
     */
    override fun hashCode(): Int {
        var result = widgetId.hashCode()
        result = 31 * result + uniqueId.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + (subtitle?.hashCode() ?: 0)
        result = 31 * result + (layout?.hashCode() ?: 0)
        result = 31 * result + (presentation?.hashCode() ?: 0)
        result = 31 * result + (visualizationId?.hashCode() ?: 0)
        result = 31 * result + linkedEntityGuids.hashCode()
        result = 31 * result + data.hashCode()
        result = 31 * result + rawConfiguration.hashCode()
        return result
    }

    /**
     * Android uses this creator to rebuild single Widgets and arrays of them.
     */
    companion object CREATOR : Parcelable.Creator<Widget> {
        override fun createFromParcel(parcel: Parcel): Widget = Widget(parcel)
        override fun newArray(size: Int): Array<Widget?> = arrayOfNulls(size)
    }
}
