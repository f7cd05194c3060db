/*
 * Holds one named event series whose fields are all optional, and flattens it into an Android
 * Parcel. equals and hashCode compare every field by value. Reading an event back from a Parcel
 * goes through the shared CREATOR.
 */
package com.newrelic.core.cds.request

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass
import app.analytics3.ParcelCreator
import parcel.ParcelWriter

@JsonClass(generateAdapter = true)
public class CdsEvent(
  public val name: String? = null,
  public val scope: String? = null,
  public val id: String? = null,
  public val columns: List<String>? = null,
  public val units: List<String>? = null,
  public val data: List<List<Any>>? = null,
  public val presentation: CdsPresentation? = null,
) : Parcelable {
  /**
   * No file descriptors are written, so the content flags are 0.
   */
  public override fun describeContents(): Int = 0

  public override fun writeToParcel(parcel: Parcel, flags: Int) {
    // The order of these writes is the Parcel layout; whatever reads it back must consume the
    // fields in exactly this sequence.
    parcel.writeString(name)
    parcel.writeString(scope)
    parcel.writeString(id)
    parcel.writeStringList(columns)
    parcel.writeStringList(units)
    // A null data list writes a lone 0 in place of the header from writeListStart.
    data?.let { listOfAnyList ->
        // writes the presence flag and list header, then the rows follow
        val rows = ParcelWriter.writeListStart(parcel, 1, listOfAnyList)
        while (rows.hasNext()) {
            // Each row is cast to a nullable list; a null row writes a 0 marker instead of a
            // header and cells.
            val row = rows.next() as List<*>?
            row?.let { values ->
                val valueIterator = ParcelWriter.writeListStart(parcel, 1, values)
                while (valueIterator.hasNext()) {
                    // writeValue tags each cell with its type, so a row may mix strings, numbers
                    // and other cell types; a cell type Parcel can't write makes it throw.
                    parcel.writeValue(valueIterator.next())
                }
            } ?: parcel.writeInt(0)
        }
    } ?: parcel.writeInt(0)
    // A 1 or 0 flag precedes the nested presentation's own fields, so an absent presentation takes
    // a single int.
    presentation?.let {
        parcel.writeInt(1)
        it.writeToParcel(parcel, flags)
    } ?: parcel.writeInt(0)
  }

  /**
   * Lists compare element by element, so two events holding equal rows are equal even if they are
   * different list instances.
   */
  public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is CdsEvent) return false
    if (name != other.name) return false
    if (scope != other.scope) return false
    if (id != other.id) return false
    if (columns != other.columns) return false
    if (units != other.units) return false
    if (data != other.data) return false
    if (presentation != other.presentation) return false
    return true
  }

  public override fun hashCode(): Int {
    // Fields are combined in the same order as equals, with multiplier 31, and a null field counts
    // as 0.
    var result = name?.hashCode() ?: 0
    result = 31 * result + (scope?.hashCode() ?: 0)
    result = 31 * result + (id?.hashCode() ?: 0)
    result = 31 * result + (columns?.hashCode() ?: 0)
    result = 31 * result + (units?.hashCode() ?: 0)
    result = 31 * result + (data?.hashCode() ?: 0)
    result = 31 * result + (presentation?.hashCode() ?: 0)
    return result
  }

  public override fun toString(): String = "CdsSeries{name='$name', scope='$scope', id='$id', columns=$columns, units=$units, data=$data${'}'}"

  public companion object {
    @JvmField
    public val CREATOR: Parcelable.Creator<CdsEvent> = ParcelCreator(27) as Parcelable.Creator<CdsEvent>
  }
}
