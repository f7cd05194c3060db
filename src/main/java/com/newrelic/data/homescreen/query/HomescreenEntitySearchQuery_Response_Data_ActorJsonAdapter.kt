/*
 * Converts between a JSON object and the Actor type, with an "account" and an "entitySearch"
 * property each delegated to Moshi's adapter for its type. fromJson walks the keys in any order
 * and clears one mask bit per known key. A full mask leads to a direct constructor call. Otherwise
 * the cached defaults constructor takes the mask and substitutes defaults for the unread
 * properties. toJson writes both names in a fixed order, whatever order they had when read.
 */
package com.newrelic.data.homescreen.query

import StringLookup.StringTable
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class HomescreenEntitySearchQuery_Response_Data_ActorJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<HomescreenEntitySearchQuery.Response.Data.Actor>() {
  /**
   * selectName returns 0 for "account", 1 for "entitySearch", and -1 for anything else.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("account", "entitySearch")

  private val nullableAccountAdapter: JsonAdapter<HomescreenEntitySearchQuery.Response.Data.Actor.Account?> =
      moshi.adapter(HomescreenEntitySearchQuery.Response.Data.Actor.Account::class.java, emptySet(), "account")

  private val nullableEntitySearchAdapter: JsonAdapter<HomescreenEntitySearchQuery.Response.Data.Actor.EntitySearch?> =
      moshi.adapter(HomescreenEntitySearchQuery.Response.Data.Actor.EntitySearch::class.java, emptySet(),
      "entitySearch")

  @Volatile
  private var constructorRef: Constructor<HomescreenEntitySearchQuery.Response.Data.Actor>? = null

  override fun fromJson(reader: JsonReader): HomescreenEntitySearchQuery.Response.Data.Actor {
    reader.beginObject()
    var account: HomescreenEntitySearchQuery.Response.Data.Actor.Account? = null
    var entitySearch: HomescreenEntitySearchQuery.Response.Data.Actor.EntitySearch? = null
    // One bit per property; a cleared bit means the property was read
    var mask = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          account = nullableAccountAdapter.fromJson(reader)
          // account owns bit 0 and entitySearch owns bit 1; clearing a bit twice changes nothing,
          // so duplicate keys only replace the stored value.
          mask = mask and 1.inv()
        }
        1 -> {
          entitySearch = nullableEntitySearchAdapter.fromJson(reader)
          mask = mask and 2.inv()
        }
        -1 -> {
          // Unknown keys are dropped together with their whole value, including nested objects or
          // arrays.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -4 is -1 with bits 0 and 1 cleared, meaning both keys were seen. With only "account" present
    // the mask is -2. Bit 1 is still set, which makes the defaults constructor use entitySearch's
    // default.
    if (mask == -4) {
      return HomescreenEntitySearchQuery.Response.Data.Actor(
        account = account,
        entitySearch = entitySearch,
      )
    }
    // Missing properties take their defaults through the synthetic defaults constructor
    val localConstructor: Constructor<HomescreenEntitySearchQuery.Response.Data.Actor> = this.constructorRef
        ?: HomescreenEntitySearchQuery.Response.Data.Actor::class.java.getDeclaredConstructor(
            HomescreenEntitySearchQuery.Response.Data.Actor.Account::class.java,
            HomescreenEntitySearchQuery.Response.Data.Actor.EntitySearch::class.java,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // Arguments follow the reflected parameter order: the two values, then the mask, then null for
    // the marker.
    return localConstructor.newInstance(account, entitySearch, mask, null)
  }

  override fun toJson(writer: JsonWriter, value: HomescreenEntitySearchQuery.Response.Data.Actor?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("account")
    // A null property still goes through its adapter; whether the name and null reach the output
    // depends on the writer's serializeNulls setting.
    nullableAccountAdapter.toJson(writer, value.account)
    writer.name("entitySearch")
    nullableEntitySearchAdapter.toJson(writer, value.entitySearch)
    writer.endObject()
  }

  override fun toString(): String = StringTable.lookup(69, "GeneratedJsonAdapter(HomescreenEntitySearchQuery.Response.Data.Actor)")
}
