/*
 * Converts the Response object to and from JSON for Moshi. It reads an object with an optional
 * "errors" list and a required "data" object. Both properties are handled by adapters obtained
 * from the Moshi instance at construction, so the nested types are read and written by their own
 * adapters. fromJson records in a bitmask whether errors appeared. It then builds Response either
 * through the plain constructor or through a default-argument constructor found by reflection and
 * cached in constructorRef across calls.
 */
package com.newrelic.data.entity.query.key_transaction

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class KeyTransactionQuery_ResponseJsonAdapter(moshi: Moshi) : JsonAdapter<KeyTransactionQuery.Response>() {
  /**
   * The order of names fixes the indexes that selectName returns: 0 for errors and 1 for data. The
   * when branches below depend on these indexes.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("errors", "data")

  private val nullableListOfErrorAdapter: JsonAdapter<List<KeyTransactionQuery.Response.Error>?> =
      moshi.adapter<List<KeyTransactionQuery.Response.Error>?>(Types.newParameterizedType(List::class.java,
      KeyTransactionQuery.Response.Error::class.java), emptySet(), "errors")

  private val dataAdapter: JsonAdapter<KeyTransactionQuery.Response.Data> =
      moshi.adapter<KeyTransactionQuery.Response.Data>(KeyTransactionQuery.Response.Data::class.java,
      emptySet(), "data")

  @Volatile
  private var constructorRef: Constructor<KeyTransactionQuery.Response>? = null

  override fun fromJson(reader: JsonReader): KeyTransactionQuery.Response {
    var errors: List<KeyTransactionQuery.Response.Error>? = null
    var data: KeyTransactionQuery.Response.Data? = null
    // Bits still set mark parameters that fall back to their default values.
    var mask = -1

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          errors = nullableListOfErrorAdapter.fromJson(reader)
          mask = mask and 1.inv()
        }
        // Data has no mask bit, so it has no default. An explicit JSON null fails here with
        // unexpectedNull, while an absent key fails later with missingProperty.
        1 -> data = dataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_", "data", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A mask of -2 means bit 0 was cleared, so errors appeared, even if its value was null. Every
    // argument is then known and the plain constructor is enough. If errors was absent, the mask
    // stays -1 and the default-argument path supplies its default.
    if (mask == -2) {
      return KeyTransactionQuery.Response(
          errors = errors,
          data = data ?: throw Util.missingProperty("data_", "data", reader)
      )
    }
    val localConstructor: Constructor<KeyTransactionQuery.Response> = this.constructorRef
        ?: KeyTransactionQuery.Response::class.java.getDeclaredConstructor(List::class.java,
        KeyTransactionQuery.Response.Data::class.java, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // When this point is reached, the mask still has bit 0 set, so the constructor replaces the
    // null errors with its default. Data is checked for null on this path too.
    return localConstructor.newInstance(
        errors,
        data ?: throw Util.missingProperty("data_", "data", reader),
        mask,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value_: KeyTransactionQuery.Response?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("errors")
    nullableListOfErrorAdapter.toJson(writer, value_.errors)
    writer.name("data")
    dataAdapter.toJson(writer, value_.data)
    writer.endObject()
  }

  override fun toString(): String = buildString(50) {
      append("GeneratedJsonAdapter(").append("KeyTransactionQuery.Response").append(')')
    }
}
