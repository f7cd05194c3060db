/*
 * Converts ResponseEntity.EntityAccount to and from a JSON object with an id and a name. The read
 * loop records each recognized field by clearing mask bit 0 for id or bit 1 for name, and skips
 * every other name. With both present it builds the object directly; otherwise the mask goes to a
 * cached reflective constructor that supplies defaults for the absent field. Writing emits both
 * names in that order.
 */
package com.newrelic.core.quabedor.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ResponseEntity_EntityAccountJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ResponseEntity.EntityAccount>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name")

  /**
   * Boxed Long so a JSON null id decodes to null rather than failing.
   */
  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "id")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "name")

  @Volatile
  private var constructorRef: Constructor<ResponseEntity.EntityAccount>? = null

  override fun fromJson(reader: JsonReader): ResponseEntity.EntityAccount {
    reader.beginObject()
    var id: Long? = null
    var name: String? = null
    // Each bit cleared in mask0 marks a property that was present in the JSON.
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          id = nullableLongAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          name = nullableStringAdapter.fromJson(reader)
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
    // Both bits cleared gives 0xfffffffc; if only id appeared, bit 1 stays set, the mask is
    // 0xfffffffe and the defaults constructor is used.
    if (mask0 == 0xfffffffc.toInt()) {
      return ResponseEntity.EntityAccount(
          id = id,
          name = name
      )
    }
    // Missing properties take their defaults through the synthetic default constructor.
    val localConstructor: Constructor<ResponseEntity.EntityAccount> = this.constructorRef
        ?: ResponseEntity.EntityAccount::class.java.getDeclaredConstructor(
            Long::class.javaObjectType, String::class.java, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // A set bit 1 tells the synthetic constructor to use name's declared default instead of the
    // null passed here.
    return localConstructor.newInstance(
        id,
        name,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value_: ResponseEntity.EntityAccount?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    nullableLongAdapter.toJson(writer, value_.id)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value_.name)
    writer.endObject()
  }

  /**
   * 50 = 21 + 28 + 1, the length of the finished string.
   */
  override fun toString(): String = buildString(50) {
      append("GeneratedJsonAdapter(").append("ResponseEntity.EntityAccount").append(')') }
}
