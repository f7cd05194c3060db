/*
 * Converts between a JSON object and the Data type, which holds one "actor" property whose value
 * is handled by Moshi's adapter for the Actor type. fromJson records in an int mask whether
 * "actor" appeared. If it did, fromJson calls the constructor directly. If not, it reaches the
 * Kotlin defaults constructor by reflection, caches it in constructorRef, and lets it fill in the
 * default. toJson always writes the single name and hands the value to the nested adapter.
 */
package com.newrelic.data.homescreen.query

import StringLookup.StringTable
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class HomescreenEntitySearchQuery_Response_DataJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<HomescreenEntitySearchQuery.Response.Data>() {
  /**
   * Position in this list is the index selectName returns, so 0 means "actor"; any name not listed
   * yields -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("actor")

  private val nullableActorAdapter: JsonAdapter<HomescreenEntitySearchQuery.Response.Data.Actor?> =
      moshi.adapter(HomescreenEntitySearchQuery.Response.Data.Actor::class.java, emptySet(), "actor")

  @Volatile
  private var constructorRef: Constructor<HomescreenEntitySearchQuery.Response.Data>? = null

  override fun fromJson(reader: JsonReader): HomescreenEntitySearchQuery.Response.Data {
    reader.beginObject()
    var actor: HomescreenEntitySearchQuery.Response.Data.Actor? = null
    // One bit per property; a cleared bit means the property was read
    var mask = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          actor = nullableActorAdapter.fromJson(reader)
          // Clearing bit 0 of -1 (all ones) gives -2. A repeated "actor" key overwrites the
          // earlier value and leaves the mask at -2.
          mask = -2
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -2 means the key was present, even when its value was JSON null. A body without "actor"
    // keeps -1 and takes the reflective path below.
    if (mask == -2) {
      return HomescreenEntitySearchQuery.Response.Data(actor)
    }
    // Missing properties take their defaults through the synthetic defaults constructor
    val localConstructor: Constructor<HomescreenEntitySearchQuery.Response.Data> = this.constructorRef
        ?: HomescreenEntitySearchQuery.Response.Data::class.java.getDeclaredConstructor(
            HomescreenEntitySearchQuery.Response.Data.Actor::class.java, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // The mask is passed on so the defaults constructor knows which parameters to replace; null
    // fills the marker parameter.
    return localConstructor.newInstance(actor, mask, null)
  }

  override fun toJson(writer: JsonWriter, value: HomescreenEntitySearchQuery.Response.Data?) {
    if (value == null) {
      // Only non-null values are accepted; an adapter wrapped with nullSafe() writes a null as
      // JSON null instead.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("actor")
    nullableActorAdapter.toJson(writer, value.actor)
    writer.endObject()
  }

  override fun toString(): String = StringTable.lookup(63, "GeneratedJsonAdapter(HomescreenEntitySearchQuery.Response.Data)")
}
