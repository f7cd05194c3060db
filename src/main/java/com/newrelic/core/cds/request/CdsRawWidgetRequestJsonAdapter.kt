/*
 * Converts CdsRawWidgetRequest to and from a JSON object with the members nrql, account_id and
 * includeRaw. fromJson reads known members through per-type delegate adapters and notes each one
 * it sees in a bit mask. When all three arrived it builds the object with the plain constructor;
 * otherwise it uses Kotlin's defaults constructor, so absent members get their declared defaults.
 * toJson writes all three names in a fixed order.
 */
package com.newrelic.core.cds.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CdsRawWidgetRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CdsRawWidgetRequest>() {
  /**
   * Order must match the branches in fromJson: selectName returns the index of a name here, or -1
   * for any other name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("nrql", "account_id",
      "includeRaw")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "nrql")

  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "account_id")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "includeRaw")

  @Volatile
  private var constructorRef: Constructor<CdsRawWidgetRequest>? = null

  override fun fromJson(reader: JsonReader): CdsRawWidgetRequest {
    var nrql: String? = null
    var accountId: Long? = null
    var booleanFalse: Boolean? = false
    // Starts with all bits set; reading nrql, account_id or includeRaw clears bit 1, 2 or 4, and a
    // repeated member keeps its last value.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          nrql = nullableStringAdapter.fromJson(reader)
          mask = mask and 1.inv()
        }
        1 -> {
          accountId = nullableLongAdapter.fromJson(reader)
          mask = mask and 2.inv()
        }
        2 -> {
          // A JSON null for includeRaw throws rather than being stored.
          booleanFalse = booleanAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("includeRaw", "includeRaw", reader)
          mask = mask and 4.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffff8 is -1 with its three low bits cleared. Example: input with only nrql leaves mask
    // at 0xfffffffe, so the defaults constructor reads the still-set bits 2 and 4 as absent
    // account_id and includeRaw and uses their declared defaults.
    return if (mask == 0xfffffff8.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      CdsRawWidgetRequest(
        nrql = nrql,
        account_id = accountId,
        includeRaw = booleanFalse as Boolean
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor = constructorRef ?:
          CdsRawWidgetRequest::class.java.getDeclaredConstructor(String::class.java,
          Long::class.javaObjectType, Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
      localConstructor.newInstance(
        nrql,
        accountId,
        booleanFalse,
        mask,
        null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: CdsRawWidgetRequest?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("nrql")
    nullableStringAdapter.toJson(writer, value.nrql)
    writer.name("account_id")
    nullableLongAdapter.toJson(writer, value.account_id)
    writer.name("includeRaw")
    booleanAdapter.toJson(writer, value.includeRaw)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(CdsRawWidgetRequest)"
}
