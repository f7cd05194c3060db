/*
 * Converts a filtered-entities query response between JSON and
 * GetInfraFilteredEntitiesGraphQuery.Response, reading "data" and "errors" through Moshi-supplied
 * adapters. While reading, mask0 records which keys appeared. If both appeared, the constructor is
 * called directly; otherwise a Kotlin defaults constructor, cached in constructorRef, fills in the
 * missing ones.
 */
package com.newrelic.data.infrastructure.query

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("NAME_SHADOWING", "DEPRECATION")
public class GetInfraFilteredEntitiesGraphQuery_ResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<GetInfraFilteredEntitiesGraphQuery.Response>() {
  private val options: JsonReader.Options = JsonReader.Options.of("data", "errors")

  private val nullableDataAdapter: JsonAdapter<GetInfraFilteredEntitiesGraphQuery.Response.Data?>

  private val nullableListOfNullableErrorAdapter: JsonAdapter<List<GetInfraFilteredEntitiesGraphQuery.Response.Error>?>

  @Volatile
  private var constructorRef: Constructor<GetInfraFilteredEntitiesGraphQuery.Response>? = null

  init {
    val types = emptySet<Annotation>()
    nullableDataAdapter = moshi.adapter<GetInfraFilteredEntitiesGraphQuery.Response.Data?>(GetInfraFilteredEntitiesGraphQuery.Response.Data::class.java, types, "data")
    nullableListOfNullableErrorAdapter = moshi.adapter<List<GetInfraFilteredEntitiesGraphQuery.Response.Error>?>(Types.newParameterizedType(List::class.java, GetInfraFilteredEntitiesGraphQuery.Response.Error::class.java), types, "errors")
    
  }

  override fun fromJson(reader: JsonReader): GetInfraFilteredEntitiesGraphQuery.Response {
    @Suppress("NAME_SHADOWING")
    val reader = reader
    var data: GetInfraFilteredEntitiesGraphQuery.Response.Data? = null
    var errors: List<GetInfraFilteredEntitiesGraphQuery.Response.Error>? = null
    // All 32 bits start set. Bit 0 stands for data and bit 1 for errors, and each bit is cleared
    // when its key is read, even if the JSON value is null.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          data = nullableDataAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          errors = nullableListOfNullableErrorAdapter.fromJson(reader)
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
    // 0xfffffffc is -1 with bits 0 and 1 cleared, so the direct call is chosen only when both keys
    // are present. For example, if only "data" is present, mask0 is 0xfffffffe, the else branch
    // runs with bit 1 still set, and errors takes its declared default.
    return if (mask0 == 0xfffffffc.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      GetInfraFilteredEntitiesGraphQuery.Response(
          data = data,
          errors = errors
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      val localConstructorRef = this.constructorRef ?:
          GetInfraFilteredEntitiesGraphQuery.Response::class.java.getDeclaredConstructor(
          GetInfraFilteredEntitiesGraphQuery.Response.Data::class.java,
          List::class.java,
          Int::class.java,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The arguments are the two values, then the mask, then null for the marker slot. A set bit
      // makes the constructor ignore the passed value and use the default.
      localConstructorRef.newInstance(
          data,
          errors,
          mask0,
          null
      )
    }
  }

  public override fun toJson(writer: JsonWriter,
      value_: GetInfraFilteredEntitiesGraphQuery.Response?) {
    @Suppress("NAME_SHADOWING")
    val value_ = value_ ?:
    throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

    writer.beginObject()
    writer.name("data")
    nullableDataAdapter.toJson(writer, value_.data)
    writer.name("errors")
    nullableListOfNullableErrorAdapter.toJson(writer, value_.errors)
    writer.endObject()
  }

  /**
   * 65 = 21 for the prefix + 43 for the type name + 1 for ')'.
   */
  public override fun toString(): String = buildString(65) {
      append("GeneratedJsonAdapter(").append("GetInfraFilteredEntitiesGraphQuery.Response").append(')') }
}
