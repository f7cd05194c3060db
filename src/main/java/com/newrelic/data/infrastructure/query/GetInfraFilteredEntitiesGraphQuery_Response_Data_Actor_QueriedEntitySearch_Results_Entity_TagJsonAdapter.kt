/*
 * Converts a tag object with the keys key, __typename and values between JSON and its Kotlin model
 * with Moshi. Each key seen clears one of three mask bits. A full match calls the constructor
 * directly; any missing key routes through a reflectively cached constructor that applies
 * defaults.
 */
package com.newrelic.data.infrastructure.query

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class GetInfraFilteredEntitiesGraphQuery_Response_Data_Actor_QueriedEntitySearch_Results_Entity_TagJsonAdapter(
  moshi: Moshi
) : JsonAdapter<GetInfraFilteredEntitiesGraphQuery.Response.Data.Actor.QueriedEntitySearch.Results.Entity.Tag>() {
  /**
   * These index positions 0 to 2 must match the when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("key", "__typename", "values")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "key")

  /**
   * The adapter is built from the parameterized type List<String>, so the reader yields a list of
   * strings rather than untyped values. A JSON null here yields null.
   */
  private val nullableListOfNullableStringAdapter: JsonAdapter<List<String>?> = moshi.adapter(Types.newParameterizedType(List::class.java,
      String::class.java), emptySet(), "values")

  @Volatile
  private var constructorRef: Constructor<GetInfraFilteredEntitiesGraphQuery.Response.Data.Actor.QueriedEntitySearch.Results.Entity.Tag>? =
      null

  override fun fromJson(reader: JsonReader):
      GetInfraFilteredEntitiesGraphQuery.Response.Data.Actor.QueriedEntitySearch.Results.Entity.Tag
      {
    // Bit 0 is key, bit 1 typename and bit 2 values.
    var mask0 = -1
    var key: String? = null
    var typename: String? = null
    var values: List<String>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          key = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          typename = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          // A repeated key overwrites the earlier value; its bit is already clear.
          values = nullableListOfNullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Consumes an unrecognized key together with its value.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // With three keys the complete mask is 0xfffffff8. For example, key and values without
    // __typename gives -1 and ~1 and ~4 = 0xfffffffa, so typename takes its default.
    return if (mask0 == 0xfffffff8.toInt()) {
      GetInfraFilteredEntitiesGraphQuery.Response.Data.Actor.QueriedEntitySearch.Results.Entity.Tag(
          key = key,
          typename = typename,
          values = values
      )
    } else {
      // The raw List class is used because the generic argument is erased at runtime.
      val localConstructorRef =
          this.constructorRef ?:
          GetInfraFilteredEntitiesGraphQuery.Response.Data.Actor.QueriedEntitySearch.Results.Entity.Tag::class.java.getDeclaredConstructor(String::class.java,
              String::class.java, List::class.java, Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER).also {
            this.constructorRef = it
          }
      // The high bits stay set in every case, and the equality check above relies on that.
      localConstructorRef.newInstance(key, typename, values, mask0, null)
    }
  }

  override fun toJson(writer: JsonWriter,
      value_: GetInfraFilteredEntitiesGraphQuery.Response.Data.Actor.QueriedEntitySearch.Results.Entity.Tag?)
      {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("key")
    nullableStringAdapter.toJson(writer, value_.key)
    writer.name("__typename")
    nullableStringAdapter.toJson(writer, value_.typename)
    writer.name("values")
    // Written even when the list is null; the writer's serializeNulls setting decides whether the
    // pair is kept.
    nullableListOfNullableStringAdapter.toJson(writer, value_.values)
    writer.endObject()
  }

  override fun toString(): String =
      "GeneratedJsonAdapter(GetInfraFilteredEntitiesGraphQuery.Response.Data.Actor.QueriedEntitySearch.Results.Entity.Tag)"
}
