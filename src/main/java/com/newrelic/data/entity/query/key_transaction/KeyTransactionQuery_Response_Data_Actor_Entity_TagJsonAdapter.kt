/*
 * Maps JSON objects holding an optional "key" string and an optional "values" string list to Tag
 * values and back. Each known field read clears one bit of mask0. After the object ends, the mask
 * decides whether the plain constructor or the cached defaults constructor builds the result.
 * toJson writes both fields in a fixed order.
 */
package com.newrelic.data.entity.query.key_transaction

import com.newrelic.data.entity.query.key_transaction.KeyTransactionQuery.Response.Data.Actor.Entity.Tag
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class KeyTransactionQuery_Response_Data_Actor_Entity_TagJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Tag>() {
  /**
   * The order here fixes what selectName returns: "key" is 0 and "values" is 1, matching the bit
   * each case clears, and a name not listed yields -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("key", "values")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "key")

  private val nullableListOfNullableStringAdapter: JsonAdapter<List<String?>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
      emptySet(), "values")

  @Volatile
  private var constructorRef: Constructor<Tag>? = null

  override fun fromJson(reader: JsonReader): Tag {
    var key: String? = null
    var values: List<String?>? = null
    var mask0 = -1
    reader.beginObject()
    // A repeated name is read again and overwrites the earlier value while clearing the same bit,
    // so the last occurrence wins.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          key = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          values = nullableListOfNullableStringAdapter.fromJson(reader)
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
    // 0xfffffffc is -1 with bits 0 and 1 cleared, reached only when both fields appeared. With
    // only "key" the mask is 0xfffffffe, bit 1 stays set, and the defaults constructor supplies
    // the default for values.
    if (mask0 == 0xfffffffc.toInt()) {
      return Tag(
          key = key,
          values = values as List<String>?
      )
    } else {
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<Tag> = this.constructorRef ?:
          Tag::class.java.getDeclaredConstructor(String::class.java, List::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              this.constructorRef = it }
      return localConstructor.newInstance(
          key,
          values,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: Tag?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("key")
    nullableStringAdapter.toJson(writer, value_.key)
    writer.name("values")
    nullableListOfNullableStringAdapter.toJson(writer, value_.values)
    writer.endObject()
  }

  override fun toString(): String = buildString(72) {
      append("GeneratedJsonAdapter(").append("KeyTransactionQuery.Response.Data.Actor.Entity.Tag").append(')')
  }
}
