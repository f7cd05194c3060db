/*
 * Maps the inner Data object's single nullable string field, "nerdStoreWriteDocument", to and from
 * JSON. Reading collects the field into a local and clears bit 0 of a mask when the name appears.
 * If the name never appears, the mask stays -1 and the object is built through Kotlin's
 * default-argument constructor, found by reflection once and then reused. Writing always emits the
 * one field, passing its value through the nullable String adapter.
 */
package com.newrelic.login.query

import StringLookup.StringTable
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class LeftNavQuery_AddResponse_DataJsonAdapter(moshi: Moshi) :
    JsonAdapter<LeftNavQuery.AddResponse.Data>() {
  private val options: JsonReader.Options = JsonReader.Options.of("nerdStoreWriteDocument")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "nerdStoreWriteDocument")

  @Volatile
  private var constructorRef: Constructor<LeftNavQuery.AddResponse.Data>? = null

  override fun toString(): String = StringTable.get(51, "GeneratedJsonAdapter(LeftNavQuery.AddResponse.Data)")

  override fun fromJson(reader: JsonReader): LeftNavQuery.AddResponse.Data {
    var nerdStoreWriteDocument: String? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // Both a string and a JSON null are taken as they are; only the presence of the name
          // matters for the mask.
          nerdStoreWriteDocument = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {"nerdStoreWriteDocument":null} clears bit 0 to give 0xfffffffe and takes this
    // branch with a null value, while {} leaves -1 and takes the reflective branch.
    return if (mask0 == 0xfffffffe.toInt()) {
      LeftNavQuery.AddResponse.Data(
        nerdStoreWriteDocument = nerdStoreWriteDocument
      )
    } else {
      val localConstructor: Constructor<LeftNavQuery.AddResponse.Data> = this.constructorRef ?:
          LeftNavQuery.AddResponse.Data::class.java.getDeclaredConstructor(String::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              this.constructorRef = it }
      localConstructor.newInstance(
          nerdStoreWriteDocument,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: LeftNavQuery.AddResponse.Data?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("nerdStoreWriteDocument")
    nullableStringAdapter.toJson(writer, value_.nerdStoreWriteDocument)
    writer.endObject()
  }
}
