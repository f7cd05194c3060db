/*
 * Converts a JSON object with the keys "data" and "error" into a
 * GetInfraLocalAttributeValuesQuery.Response and back again. Each value is handed to the adapter
 * that the given Moshi instance returns for its type. fromJson keeps a bit mask of the keys it
 * saw, so that any absent key can take the constructor's default. toJson always writes both keys
 * in a fixed order. The constructor found by reflection is stored in constructorRef and reused by
 * later calls.
 */
package com.newrelic.data.infrastructure.query

import StringLookup.StringTable

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

/**
 * JsonAdapter for [GetInfraLocalAttributeValuesQuery.Response].
 */
class GetInfraLocalAttributeValuesQuery_ResponseJsonAdapter(moshi: Moshi) : JsonAdapter<GetInfraLocalAttributeValuesQuery.Response>() {
  
  /**
   * selectName returns the position of the matched name in this list, so 0 is "data" and 1 is
   * "error"; reordering the names changes which branch of fromJson handles each key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("data", "error")
  
  private val nullableDataAdapter: JsonAdapter<GetInfraLocalAttributeValuesQuery.Response.Data?> =
      moshi.adapter(GetInfraLocalAttributeValuesQuery.Response.Data::class.java, emptySet(), "data")
  
  private val nullableListOfErrorAdapter: JsonAdapter<List<GetInfraLocalAttributeValuesQuery.Response.Error>?> =
      moshi.adapter<List<GetInfraLocalAttributeValuesQuery.Response.Error>?>(
          Types.newParameterizedType(List::class.java, GetInfraLocalAttributeValuesQuery.Response.Error::class.java),
          emptySet(),
          "error"
      )
  
  @Volatile
  private var constructorRef: Constructor<GetInfraLocalAttributeValuesQuery.Response>? = null
  
  override fun fromJson(reader: JsonReader): GetInfraLocalAttributeValuesQuery.Response? {
    var data: GetInfraLocalAttributeValuesQuery.Response.Data? = null
    var error: List<GetInfraLocalAttributeValuesQuery.Response.Error>? = null
    // All bits start set, and each key that appears clears its own bit even when its value is
    // null; a repeated key overwrites the earlier value and leaves the mask unchanged.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          data = nullableDataAdapter.fromJson(reader)
          mask = mask and 1.inv()
        }
        1 -> {
          error = nullableListOfErrorAdapter.fromJson(reader)
          mask = mask and 2.inv()
        }
        -1 -> {
          // Any name outside options yields -1; both the name and its value are consumed so that
          // the loop stays aligned on the next key.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -4 means bits 0 and 1 were both cleared, so both keys were present and the plain constructor
    // is enough; for example, input with only "data" leaves the mask at -2 and takes the other
    // branch.
    return if (mask == -4) {
      GetInfraLocalAttributeValuesQuery.Response(
          data = data,
          error = error
      )
    } else {
      // Kotlin's defaults constructor takes the mask after the arguments and uses the default for
      // every parameter whose bit is still set, so mask -2 gives error its default; @Volatile
      // publishes the cached constructor, and concurrent first calls may each repeat the lookup.
      val localConstructor = constructorRef ?: GetInfraLocalAttributeValuesQuery.Response::class.java
          .getDeclaredConstructor(
              GetInfraLocalAttributeValuesQuery.Response.Data::class.java,
              List::class.java,
              Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER
          )
          .also { constructorRef = it }
      localConstructor.newInstance(data, error, mask, null)
    }
  }
  
  override fun toJson(writer: JsonWriter, value: GetInfraLocalAttributeValuesQuery.Response?) {
    // A null value is not written as JSON null here; the message points to nullSafe() for that
    // case.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    nullableDataAdapter.toJson(writer, value.data)
    writer.name("error")
    nullableListOfErrorAdapter.toJson(writer, value.error)
    writer.endObject()
  }
  
  override fun toString(): String = StringTable.build(64, "GeneratedJsonAdapter(GetInfraLocalAttributeValuesQuery.Response)")
}
