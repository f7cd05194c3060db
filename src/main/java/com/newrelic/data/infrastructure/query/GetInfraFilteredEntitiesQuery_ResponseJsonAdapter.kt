/*
 * Reads and writes the top-level query response object, which has two members, data and errors.
 * Each member's value goes to an adapter that the supplied Moshi instance provides. While reading,
 * a bit mask records which members appeared. If both appeared, the two-argument constructor is
 * called directly; otherwise a cached reflective constructor receives the mask, so each absent
 * member takes its declared default.
 */
package com.newrelic.data.infrastructure.query

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class GetInfraFilteredEntitiesQuery_ResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<GetInfraFilteredEntitiesQuery.Response>() {
  /**
   * The order sets the indexes that selectName returns, 0 for data and 1 for errors, and these
   * must match the when branches below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("data", "errors")

  private val nullableDataAdapter: JsonAdapter<GetInfraFilteredEntitiesQuery.Response.Data?> =
      moshi.adapter(GetInfraFilteredEntitiesQuery.Response.Data::class.java, emptySet(), "data")

  private val nullableListOfErrorAdapter: JsonAdapter<List<GetInfraFilteredEntitiesQuery.Response.Error>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      GetInfraFilteredEntitiesQuery.Response.Error::class.java), emptySet(), "errors")

  @Volatile
  private var constructorRef: Constructor<GetInfraFilteredEntitiesQuery.Response>? = null

  override fun fromJson(reader: JsonReader): GetInfraFilteredEntitiesQuery.Response {
    // Starts with every bit set; bit 0 is cleared when data is read and bit 1 when errors is read,
    // even if the value read is JSON null.
    var mask0 = -1
    var data: GetInfraFilteredEntitiesQuery.Response.Data? = null
    var errors: List<GetInfraFilteredEntitiesQuery.Response.Error>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          data = nullableDataAdapter.fromJson(reader)
          // $mask = $mask and (1 shl 0).inv()
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          errors = nullableListOfErrorAdapter.fromJson(reader)
          // $mask = $mask and (1 shl 1).inv()
          mask0 = mask0 and 0xfffffffd.toInt()
        }
      }
    }
    reader.endObject()
    // Both bits cleared gives 0xfffffffc. For example, when only data is present the mask is -1
    // and not 1 = 0xfffffffe, so the else branch runs and errors gets its default.
    return if (mask0 == 0xfffffffc.toInt()) {
      GetInfraFilteredEntitiesQuery.Response(
        data = data,
        errors = errors
      )
    } else {
      // Kotlin's default-argument constructor takes the values, the mask and a marker. The lookup
      // is cached in the volatile field, and threads racing here each store an equivalent
      // constructor.
      val localConstructor: Constructor<GetInfraFilteredEntitiesQuery.Response> =
          this.constructorRef ?: GetInfraFilteredEntitiesQuery.Response::class.java.getDeclaredConstructor(GetInfraFilteredEntitiesQuery.Response.Data::class.java,
              List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              this.constructorRef = it }
      localConstructor.newInstance(
          data,
          errors,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: GetInfraFilteredEntitiesQuery.Response?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    // Both names are always written. Whether a null value actually appears in the output depends
    // on the writer's null-serialization setting.
    writer.name("data")
    nullableDataAdapter.toJson(writer, value_.data)

    writer.name("errors")
    nullableListOfErrorAdapter.toJson(writer, value_.errors)

    writer.endObject()
  }

  override fun toString(): String = buildString(60) {
      append("GeneratedJsonAdapter(").append("GetInfraFilteredEntitiesQuery.Response").append(')') }
}
