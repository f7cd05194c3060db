/*
 * Reads and writes Response.Data JSON for Moshi, with the two fields "actor" and "errors".
 * fromJson matches each key against options, decodes it through the matching nested adapter and
 * skips unknown keys. Each field seen clears its bit in mask0. If both were present, Data is built
 * directly. Otherwise a reflectively found default-argument constructor, cached in constructorRef,
 * receives the mask so absent fields take their defaults. toJson always writes both names, actor
 * first.
 */
package com.newrelic.data.logs.query

import com.newrelic.core.quabedor.response.QuabeDorError
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class GetLogFilterAttributeValuesQuery_Response_DataJsonAdapter(
  moshi: Moshi
) : JsonAdapter<GetLogFilterAttributeValuesQuery.Response.Data>() {
  /**
   * Index 0 is "actor" and index 1 is "errors". Any other name makes selectName return -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("actor", "errors")

  private val nullableActorAdapter: JsonAdapter<GetLogFilterAttributeValuesQuery.Response.Data.Actor?> =
      moshi.adapter(GetLogFilterAttributeValuesQuery.Response.Data.Actor::class.java, emptySet(),
      "actor")

  /**
   * The element type is given through Types.newParameterizedType, because List::class.java alone
   * does not tell Moshi to decode the elements as QuabeDorError.
   */
  private val nullableListOfQuabeDorErrorAdapter:
      JsonAdapter<List<QuabeDorError>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, QuabeDorError::class.java),
      emptySet(), "errors")

  /**
   * The field is volatile, so the cached constructor is seen across threads. A race only repeats
   * the reflective lookup.
   */
  @Volatile
  private var constructorRef: Constructor<GetLogFilterAttributeValuesQuery.Response.Data>? = null

  public override fun fromJson(reader: JsonReader): GetLogFilterAttributeValuesQuery.Response.Data {
    var result0: GetLogFilterAttributeValuesQuery.Response.Data.Actor? = null
    var result1: List<QuabeDorError>? = null

    // Bit 0 tracks actor and bit 1 tracks errors. A bit that is still set means that key never
    // appeared.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          result0 = nullableActorAdapter.fromJson(reader)
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          result1 = nullableListOfQuabeDorErrorAdapter.fromJson(reader)
          mask0 = mask0 and 2.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: with both keys, mask0 = -1 and 1.inv() and 2.inv() = -4 = 3.inv(), so Data is built
    // directly. With only actor, mask0 is -2, bit 1 is still set, and errors takes its default
    // null.
    return if (mask0 == 3.inv()) {
      GetLogFilterAttributeValuesQuery.Response.Data(
          actor = result0,
          errors = result1
      )
    }
    else {
      // The lookup runs once and is then reused. Its parameter types must match Data's fields in
      // order, followed by the mask and the marker.
      val localConstructorRef = constructorRef
          ?: GetLogFilterAttributeValuesQuery.Response.Data::class.java.getDeclaredConstructor(
              GetLogFilterAttributeValuesQuery.Response.Data.Actor::class.java, List::class.java,
              Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it
      }
      val localInstance = localConstructorRef.newInstance(
          result0, // obj: GetLogFilterAttributeValuesQuery.Response.Data.Actor?
          result1, // obj: List<QuabeDorError>?
          mask0, // mask0: Int
          null // DefaultConstructorMarker
      )
      localInstance
    }
  }

  public override
      fun toJson(writer: JsonWriter, value_: GetLogFilterAttributeValuesQuery.Response.Data?) {
    // A null value throws. Wrapping this adapter with nullSafe() writes JSON null instead.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Both names are written even when their values are null, and the nested adapters decide how
    // each value is written.
    writer.beginObject()
    writer.name("actor")
    nullableActorAdapter.toJson(writer, value_.actor)
    writer.name("errors")
    nullableListOfQuabeDorErrorAdapter.toJson(writer, value_.errors)
    writer.endObject()
  }

  public override fun toString(): String =
      buildString(68) {
          append("GeneratedJsonAdapter(").append("GetLogFilterAttributeValuesQuery.Response.Data").append(')') }
}
