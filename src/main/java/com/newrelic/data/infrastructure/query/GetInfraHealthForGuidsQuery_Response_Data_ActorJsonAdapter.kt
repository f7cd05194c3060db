/*
 * Maps an Actor object to and from a JSON object with one known member, "entitySearch", whose
 * value is delegated to the EntitySearch adapter obtained from Moshi. It sits between the Data and
 * EntitySearch adapters in the chain that reads the query response. fromJson notes in mask0
 * whether "entitySearch" was present. It then builds the Actor directly, or through a cached
 * reflective defaults constructor when the key was absent. Other keys are skipped without being
 * read.
 */
package com.newrelic.data.infrastructure.query

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class GetInfraHealthForGuidsQuery_Response_Data_ActorJsonAdapter(moshi: Moshi) :
  JsonAdapter<GetInfraHealthForGuidsQuery.Response.Data.Actor>() {
  private val options: JsonReader.Options = JsonReader.Options.of("entitySearch")

  private val nullableEntitySearchAdapter:
      JsonAdapter<GetInfraHealthForGuidsQuery.Response.Data.Actor.EntitySearch?> =
          moshi.adapter(GetInfraHealthForGuidsQuery.Response.Data.Actor.EntitySearch::class.java,
          emptySet(), "entitySearch")

  @Volatile
  private var constructorRef: Constructor<GetInfraHealthForGuidsQuery.Response.Data.Actor>? = null

  override fun fromJson(reader: JsonReader): GetInfraHealthForGuidsQuery.Response.Data.Actor {
    var entitySearch: GetInfraHealthForGuidsQuery.Response.Data.Actor.EntitySearch? = null
    // Bit 0 of this all-ones mask stands for entitySearch. A set bit tells the defaults
    // constructor to use the declared default for that property.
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
          entitySearch = nullableEntitySearchAdapter.fromJson(reader)
          // If "entitySearch" appears twice, the later value replaces the earlier one, and
          // clearing the bit again changes nothing.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
      }
    }
    reader.endObject()
    if (mask0 == 0xfffffffe.toInt()) {
      return GetInfraHealthForGuidsQuery.Response.Data.Actor(
        entitySearch = entitySearch
      )
    } else {
      // Some fields were absent: use the synthetic defaults constructor.
      val localConstructor = this.constructorRef
          ?: GetInfraHealthForGuidsQuery.Response.Data.Actor::class.java.getDeclaredConstructor(
              GetInfraHealthForGuidsQuery.Response.Data.Actor.EntitySearch::class.java,
              Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      return localConstructor.newInstance(
        entitySearch,
        mask0,
        null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: GetInfraHealthForGuidsQuery.Response.Data.Actor?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("entitySearch")
    nullableEntitySearchAdapter.toJson(writer, value_.entitySearch)
    writer.endObject()
  }

  override fun toString(): String = buildString(69) {
      append("GeneratedJsonAdapter(").append("GetInfraHealthForGuidsQuery.Response.Data.Actor")
      append(')')
  }
}
