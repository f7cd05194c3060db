/*
 * Converts NrqlQueryHistoryModel to and from a JSON object with the keys accountIds, createdAt and
 * query. accountIds is read as a list of Long, and both text properties go through one shared
 * nullable String adapter. All three constructor parameters have defaults, so fromJson clears one
 * mask bit per key read and calls the constructor directly only when all three appeared. Otherwise
 * it passes the mask to the Kotlin defaults constructor, looked up by reflection once and kept in
 * constructorRef, so absent keys take their declared defaults.
 */
package com.newrelic.core.cds.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class NrqlQueryHistoryModelJsonAdapter(
  moshi: Moshi
) : JsonAdapter<NrqlQueryHistoryModel>() {
  private val options: JsonReader.Options = JsonReader.Options.of("accountIds", "createdAt", "query")

  /**
   * Long::class.javaObjectType gives java.lang.Long, because a List element type cannot be the
   * primitive long.
   */
  private val nullableListOfLongAdapter: JsonAdapter<List<Long>?> = moshi.adapter(Types.newParameterizedType(List::class.java, Long::class.javaObjectType), emptySet(), "accountIds")

  /**
   * Shared by createdAt and query.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "createdAt")

  @Volatile
  private var constructorRef: Constructor<NrqlQueryHistoryModel>? = null

  override fun fromJson(reader: JsonReader): NrqlQueryHistoryModel {
    var fieldValue0: List<Long>? = null
    var fieldValue1: String? = null
    var fieldValue2: String? = null
    // Bits 0, 1 and 2 stand for accountIds, createdAt and query, in constructor order.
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
          // An explicit JSON null also clears bit 0, so accountIds ends up null rather than the
          // default empty list; only an absent key gives the empty list.
          fieldValue0 = nullableListOfLongAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          fieldValue1 = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          fieldValue2 = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
      }
    }
    reader.endObject()
    // All three keys read: -1 with bits 0, 1 and 2 cleared is 0xfffffff8 (-8). If only query was
    // read, the mask is 0xfffffffb (-5) and the other branch runs.
    if (mask0 == 0xfffffff8.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return NrqlQueryHistoryModel(fieldValue0, fieldValue1, fieldValue2)
    } else {
      // Reflectively invoke the synthetic defaults constructor
      val localConstructor: Constructor<NrqlQueryHistoryModel> = this.constructorRef ?:
          NrqlQueryHistoryModel::class.java.getDeclaredConstructor(List::class.java, String::class.java, String::class.java, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // With mask -5, accountIds becomes the empty list and createdAt becomes null by default,
      // while query takes fieldValue2.
      return localConstructor.newInstance(fieldValue0, fieldValue1, fieldValue2, mask0, null)
    }
  }

  /**
   * Writes all three keys in constructor order; null properties are passed to the nullable
   * adapters rather than being skipped here.
   */
  override fun toJson(writer: JsonWriter, value_: NrqlQueryHistoryModel?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("accountIds")
    nullableListOfLongAdapter.toJson(writer, value_.accountIds)
    writer.name("createdAt")
    nullableStringAdapter.toJson(writer, value_.createdAt)
    writer.name("query")
    nullableStringAdapter.toJson(writer, value_.query)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(NrqlQueryHistoryModel)"
}
