package com.newrelic.data.dashboard.query

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class DashboardFilterValuesQuery_Response_DataJsonAdapter(
  moshi: Moshi
) : JsonAdapter<DashboardFilterValuesQuery.Response.Data>() {
  /**
   * Only "actor" is recognised, at index 0. Every other key is skipped.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("actor")

  private val nullableActorAdapter: JsonAdapter<DashboardFilterValuesQuery.Response.Data.Actor?> =
      moshi.adapter(DashboardFilterValuesQuery.Response.Data.Actor::class.java, emptySet(),
      "actor")

  @Volatile
  private var constructorRef: Constructor<DashboardFilterValuesQuery.Response.Data>? = null

  override fun toString(): String = buildString(62) {
      append("GeneratedJsonAdapter(").append("DashboardFilterValuesQuery.Response.Data").append(')')
    }

  override fun fromJson(reader: JsonReader): DashboardFilterValuesQuery.Response.Data {
    var actor: DashboardFilterValuesQuery.Response.Data.Actor? = null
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
          actor = nullableActorAdapter.fromJson(reader)
          // $mask is the inverted bit-mask of the assigned fields.
          // Initially 0xffffffff, then all `1` bits are cleared for assigned fields.
          // The result is passed to the defaults constructor to mark parameters
          // that take their default values.
          mask0 = 0xfffffffe.toInt()
        }
      }
    }
    reader.endObject()
    // An empty object {} leaves the mask at -1. That takes the reflective path, where actor gets
    // its default of null.
    if (mask0 == 0xfffffffe.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return DashboardFilterValuesQuery.Response.Data(
          actor = actor
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor. We capture the constructor for reuse.
      @Suppress("UNCHECKED_CAST")
      var localConstructor = this.constructorRef
      // The constructor is looked up once and then reused. A race between threads only repeats the
      // lookup.
      if (localConstructor == null) {
        localConstructor =
          DashboardFilterValuesQuery.Response.Data::class.java.getDeclaredConstructor(DashboardFilterValuesQuery.Response.Data.Actor::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
        this.constructorRef = localConstructor
      }
      // The mask tells the constructor which parameters use defaults. Here it can only be -1,
      // meaning actor is defaulted.
      return localConstructor.newInstance(
          actor,  // DashboardFilterValuesQuery.Response.Data.Actor?
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: DashboardFilterValuesQuery.Response.Data?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("actor")
    nullableActorAdapter.toJson(writer, value_.actor)
    writer.endObject()
  }
}
