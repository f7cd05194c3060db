/*
 * Converts NrqlEditorResults to and from a JSON object with the keys results and metadata. results
 * is read as a JSON array of objects through a Moshi adapter built with Types.arrayOf over
 * Map<String, Any>, and metadata is read through the adapter for Metadata. Both parameters have
 * defaults, so fromJson tracks in a bitmask which keys appeared. It builds the object directly
 * when both were read, and otherwise through the reflectively found defaults constructor cached in
 * constructorRef.
 */
package com.newrelic.core.cds.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class NrqlEditorResultsJsonAdapter(
  moshi: Moshi
) : JsonAdapter<NrqlEditorResults>() {
  private val options: JsonReader.Options = JsonReader.Options.of("results", "metadata")

  /**
   * Types.arrayOf wraps the parameterized Map type in an array type, so Moshi picks its array
   * adapter with a map adapter for each element.
   */
  private val arrayOfNullableMapOfNullableStringNullableAnyAdapter: JsonAdapter<Array<Map<String,
      Any?>?>> = moshi.adapter(Types.arrayOf(Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java)), emptySet(), "results")

  private val nullableMetadataAdapter: JsonAdapter<Metadata?> = moshi.adapter(Metadata::class.java, emptySet(), "metadata")

  @Volatile
  private var constructorRef: Constructor<NrqlEditorResults>? = null

  override fun fromJson(reader: JsonReader): NrqlEditorResults {
    var fieldValue0: Array<Map<String, Any?>?>? = null
    var fieldValue1: Metadata? = null
    // Bit 0 is results and bit 1 is metadata; a set bit makes the constructor use that parameter's
    // default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // results may be absent but not JSON null. A null fails here, while an absent key leaves
          // bit 0 set, so the default empty array is used.
          fieldValue0 =
              arrayOfNullableMapOfNullableStringNullableAnyAdapter.fromJson(reader) ?:
                  throw Util.unexpectedNull("results", "results", reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          // A JSON null for metadata is accepted and still clears bit 1, so the result holds null
          // explicitly.
          fieldValue1 = nullableMetadataAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
      }
    }
    reader.endObject()
    // Both keys read: -1 and 0xfffffffe and 0xfffffffd gives 0xfffffffc (-4). The !! cannot fail,
    // because bit 0 is cleared only after results was read as non-null.
    if (mask0 == 0xfffffffc.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return NrqlEditorResults(fieldValue0!!, fieldValue1)
    } else {
      // Reflectively invoke the synthetic defaults constructor
      val localConstructor: Constructor<NrqlEditorResults> = this.constructorRef ?:
          NrqlEditorResults::class.java.getDeclaredConstructor(arrayOfNulls<Map<String, Any?>?>(0).javaClass,
          Metadata::class.java, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // When results was absent, fieldValue0 is null here, but bit 0 is set, so the constructor
      // ignores it and uses the empty array default.
      return localConstructor.newInstance(fieldValue0, fieldValue1, mask0, null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: NrqlEditorResults?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("results")
    arrayOfNullableMapOfNullableStringNullableAnyAdapter.toJson(writer, value_.results)
    writer.name("metadata")
    nullableMetadataAdapter.toJson(writer, value_.metadata)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(NrqlEditorResults)"
}
