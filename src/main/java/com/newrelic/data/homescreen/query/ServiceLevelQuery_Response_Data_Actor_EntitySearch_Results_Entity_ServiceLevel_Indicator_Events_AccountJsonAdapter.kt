/*
 * Converts Account values, an id and a name, to and from JSON objects with Moshi. fromJson clears
 * a mask bit for each key it reads, then builds the result directly or through a cached defaults
 * constructor when a key was missing. toJson writes both names every time.
 */
package com.newrelic.data.homescreen.query

import com.newrelic.data.homescreen.query.ServiceLevelQuery.Response.Data.Actor.EntitySearch.Results.Entity.ServiceLevel.Indicator.Events.Account
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ServiceLevelQuery_Response_Data_Actor_EntitySearch_Results_Entity_ServiceLevel_Indicator_Events_AccountJsonAdapter(moshi: Moshi) : JsonAdapter<Account>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name")

  /**
   * The boxed Int type lets the id be null.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "id")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "name")

  @Volatile
  private var constructorRef: Constructor<Account>? = null

  override fun fromJson(reader: JsonReader): Account {
    var id: Int? = null
    var name: String? = null
    // Each property read clears its bit; any bit left set means that property takes its default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          id = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0x1.inv()
        }
        1 -> {
          name = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x2.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -4 means both low bits were cleared, so both id and name appeared. Example: an object with
    // just name gives -1 and ~0x2 = -3, so the defaults constructor supplies id.
    if (mask0 == -4) {
      return Account(
          id = id,
          name = name
      )
    }
    // Some properties were absent: use the synthetic constructor that fills in defaults.
    val localConstructor: Constructor<Account> = this.constructorRef
        ?: Account::class.java.getDeclaredConstructor(Int::class.javaObjectType, String::class.java,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it
        }
    // mask0 tells the constructor which of the two arguments to default; the final null fills the
    // marker slot.
    return localConstructor.newInstance(id, name, mask0, null)
  }

  /**
   * Throws on a null Account instead of writing JSON null.
   */
  override fun toJson(writer: JsonWriter, value_: Account?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    nullableIntAdapter.toJson(writer, value_.id)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value_.name)
    writer.endObject()
  }

  /**
   * 125 = 21 prefix characters + 103 for the type name + 1 closing parenthesis.
   */
  override fun toString(): String = buildString(125) {
      append("GeneratedJsonAdapter(").append("ServiceLevelQuery.Response.Data.Actor.EntitySearch.Results.Entity.ServiceLevel.Indicator.Events.Account").append(')') }
}
