/*
 * Holds one metric's name, scope, string values, units and presentation, converted to and from
 * JSON by MetricJsonAdapter. writeToParcel writes the fields in declaration order, putting a 1 or
 * 0 flag before presentation to show whether it is present.
 */
package com.newrelic.core.cds.response

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass
import app.parcel2.ModelCreator

@JsonClass(generateAdapter = true)
data class Metric(
  var name: String? = null,
  var scope: String? = null,
  var values: List<String>? = null,
  val units: String? = null,
  var presentation: Presentation? = null
):Parcelable {
  override fun describeContents(): Int = 0
  override fun writeToParcel(dest: Parcel, flags: Int) = dest.run {
    writeString(name)
    writeString(scope)
    writeStringList(values)
    writeString(units)
    // Copies the mutable property into a local so the null check smart-casts, and the value
    // written is the one just checked.
    val presentation = presentation
    if (presentation != null){
      writeInt(1)
      presentation.writeToParcel(dest, flags)
    } else{
      writeInt(0)
    }
}
  companion object {
    @JvmField val CREATOR: Parcelable.Creator<Metric> = ModelCreator(25) as Parcelable.Creator<Metric>
  }
}
