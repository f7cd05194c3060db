/*
 * Reads and writes RelationshipsQuery.Response as a JSON object with the keys "data" and "errors".
 * Nested values are handed to adapters obtained from Moshi, and unknown keys are skipped. fromJson
 * records which keys appeared in a bitmask. When both keys appear, it calls the primary
 * constructor. Otherwise it calls the constructor that fills in defaults, found by reflection and
 * cached in constructorRef. toJson always writes both keys, even when their values are null.
 */
package com.newrelic.data.entity.query.teams

import com.newrelic.core.quabedor.response.QuabeDorError
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * [JsonAdapter] for [RelationshipsQuery.Response].
 */
public class RelationshipsQuery_ResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<RelationshipsQuery.Response>() {
  /**
   * selectName returns 0 for "data", 1 for "errors" and -1 for any other name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("data", "errors")

  private val nullableDataAdapter: JsonAdapter<RelationshipsQuery.Response.Data?> =
      moshi.adapter(RelationshipsQuery.Response.Data::class.java, emptySet(), "data")

  private val nullableListOfQuabeDorErrorAdapter: JsonAdapter<List<QuabeDorError>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, QuabeDorError::class.java),
      emptySet(), "errors")

  /**
   * Volatile makes the cached constructor visible across threads. Threads racing on the first
   * lookup each store the same constructor.
   */
  @Volatile
  private var constructorRef: Constructor<RelationshipsQuery.Response>? = null
  public override fun fromJson(reader: JsonReader): RelationshipsQuery.Response? {
    // All bits start set. Bit 0 is cleared when "data" is read and bit 1 when "errors" is read; an
    // explicit JSON null still clears the bit.
    var mask0 = -1
    var data: RelationshipsQuery.Response.Data? = null
    var errors: List<QuabeDorError>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          data = nullableDataAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          errors = nullableListOfQuabeDorErrorAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Both keys read gives -1 with bits 0 and 1 cleared, which is 0xfffffffc. If only "data"
    // appears, the mask stays at 0xfffffffe, so the else branch runs.
    if (mask0 == 0xfffffffc.toInt()) {
      return RelationshipsQuery.Response(
        data = data,
        errors = errors
      )
    } else {
      // The defaults constructor takes the two fields, then the mask, where a set bit means the
      // default is used for that field, then a marker argument, passed as null.
      val localConstructor: Constructor<RelationshipsQuery.Response> = this.constructorRef ?:
          RelationshipsQuery.Response::class.java.getDeclaredConstructor(RelationshipsQuery.Response.Data::class.java,
          List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              this.constructorRef = it }
      return localConstructor.newInstance(
        data,
        errors,
        mask0,
        null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value_: RelationshipsQuery.Response?): Unit {
    // A null value throws IllegalArgumentException instead of writing JSON null.
    requireNotNull(value_) {
      "value_ was null! Wrap in .nullSafe() to write nullable values."
    }
    writer.beginObject()
    writer.name("data")
    nullableDataAdapter.toJson(writer, value_.data)
    writer.name("errors")
    nullableListOfQuabeDorErrorAdapter.toJson(writer, value_.errors)
    writer.endObject()
  }

  /**
   * 49 is the exact length of the text built here.
   */
  public override fun toString(): String = buildString(49) {
      append("GeneratedJsonAdapter(").append("RelationshipsQuery.Response").append(')') }
}
