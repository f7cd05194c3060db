/*
 * Reads and writes Response JSON for Moshi. fromJson scans the object's keys, decodes "data"
 * through the Data adapter and skips every other key; toJson writes the single "data" field. A bit
 * mask records which constructor parameters were absent. When none were, Response is built
 * directly. Otherwise Kotlin's default-argument constructor is looked up by reflection, cached,
 * and given the mask, so absent fields take their declared defaults.
 */
package com.newrelic.data.logs.query

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class GetLogFilterAttributeValuesQuery_ResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<GetLogFilterAttributeValuesQuery.Response>() {
  /**
   * Index 0 stands for "data". selectName returns -1 for any other name, and that name is skipped.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("data")

  private val nullableDataAdapter: JsonAdapter<GetLogFilterAttributeValuesQuery.Response.Data?> =
      moshi.adapter(GetLogFilterAttributeValuesQuery.Response.Data::class.java, emptySet(), "data")

  /**
   * The field is volatile, so a constructor looked up on one thread is seen by others. If two
   * threads race, each just repeats the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<GetLogFilterAttributeValuesQuery.Response>? = null

  public override fun fromJson(reader: JsonReader): GetLogFilterAttributeValuesQuery.Response {
    var result: GetLogFilterAttributeValuesQuery.Response.Data? = null

    // All bits start set, meaning every parameter is absent. Reading "data" clears bit 0; a
    // duplicate "data" key overwrites result and leaves the mask unchanged.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          result = nullableDataAdapter.fromJson(reader)
          mask0 = mask0 and 1.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {"data":{}} gives -1 and 1.inv() = -2, which equals 1.inv(), so Response is built
    // directly. {} leaves mask0 at -1 and takes the reflective path.
    return if (mask0 == 1.inv()) {
      GetLogFilterAttributeValuesQuery.Response(
          data = result
      )
    }
    else {
      // The parameters are the field, an int mask and a marker. A set bit in the mask makes the
      // constructor use data's default instead of the passed null.
      val localConstructorRef = constructorRef
          ?: GetLogFilterAttributeValuesQuery.Response::class.java.getDeclaredConstructor(
              GetLogFilterAttributeValuesQuery.Response.Data::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it
      }
      val localInstance = localConstructorRef.newInstance(
          result, // obj: GetLogFilterAttributeValuesQuery.Response.Data?
          mask0, // mask0: Int
          null // DefaultConstructorMarker
      )
      localInstance
    }
  }

  public override fun toJson(writer: JsonWriter, value_: GetLogFilterAttributeValuesQuery.Response?) {
    // A null value throws. Wrapping this adapter with nullSafe() writes JSON null instead.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // The "data" name is always written, even when data is null. The nested adapter decides how
    // its value is written.
    writer.name("data")
    nullableDataAdapter.toJson(writer, value_.data)
    writer.endObject()
  }

  public override fun toString(): String = buildString(63) {
      append("GeneratedJsonAdapter(").append("GetLogFilterAttributeValuesQuery.Response").append(')') }
}
