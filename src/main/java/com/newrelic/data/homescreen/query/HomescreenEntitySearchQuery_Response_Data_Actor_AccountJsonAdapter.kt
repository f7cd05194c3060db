/*
 * Converts between a JSON object and the Account type, whose only property is a nullable "name"
 * string. fromJson reads the known key, skips all others, and records presence in a mask. When
 * "name" was missing, the cached defaults constructor supplies the default. toJson writes "name"
 * through the same string adapter.
 */
package com.newrelic.data.homescreen.query

import StringLookup.StringTable
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class HomescreenEntitySearchQuery_Response_Data_Actor_AccountJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<HomescreenEntitySearchQuery.Response.Data.Actor.Account>() {
  private val options: JsonReader.Options = JsonReader.Options.of("name")

  /**
   * The nullable String adapter turns a JSON null into null instead of failing.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "name")

  @Volatile
  private var constructorRef: Constructor<HomescreenEntitySearchQuery.Response.Data.Actor.Account>? = null

  override fun fromJson(reader: JsonReader): HomescreenEntitySearchQuery.Response.Data.Actor.Account {
    reader.beginObject()
    var name: String? = null
    // One bit per property; a cleared bit means the property was read
    var mask = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          name = nullableStringAdapter.fromJson(reader)
          // Clears bit 0 of -1, giving -2, the value checked after the loop.
          mask = -2
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A body such as {"name":null} still reaches this branch with name = null; {} keeps mask -1
    // and goes through reflection.
    if (mask == -2) {
      return HomescreenEntitySearchQuery.Response.Data.Actor.Account(name)
    }
    // Missing properties take their defaults through the synthetic defaults constructor
    val localConstructor: Constructor<HomescreenEntitySearchQuery.Response.Data.Actor.Account> =
        this.constructorRef
        ?: HomescreenEntitySearchQuery.Response.Data.Actor.Account::class.java.getDeclaredConstructor(
            String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
            .also { this.constructorRef = it }
    return localConstructor.newInstance(name, mask, null)
  }

  override fun toJson(writer: JsonWriter, value: HomescreenEntitySearchQuery.Response.Data.Actor.Account?) {
    if (value == null) {
      // A null value is only written when the adapter is wrapped with nullSafe().
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    nullableStringAdapter.toJson(writer, value.name)
    writer.endObject()
  }

  override fun toString(): String =
      StringTable.lookup(77,
      "GeneratedJsonAdapter(HomescreenEntitySearchQuery.Response.Data.Actor.Account)")
}
