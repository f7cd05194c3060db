package com.newrelic.data.dashboard.query

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class DashboardFilterValuesQuery_Response_Data_ActorJsonAdapter(
  moshi: Moshi
) : JsonAdapter<DashboardFilterValuesQuery.Response.Data.Actor>() {
  private val options: JsonReader.Options = JsonReader.Options.of("account")

  private val nullableAccountAdapter: JsonAdapter<DashboardFilterValuesQuery.Response.Data.Actor.Account?> =
      moshi.adapter(DashboardFilterValuesQuery.Response.Data.Actor.Account::class.java, emptySet(),
      "account")

  @Volatile
  private var constructorRef: Constructor<DashboardFilterValuesQuery.Response.Data.Actor>? = null

  override fun toString(): String = buildString(68) {
      append("GeneratedJsonAdapter(").append("DashboardFilterValuesQuery.Response.Data.Actor").append(')')
    }

  override fun fromJson(reader: JsonReader): DashboardFilterValuesQuery.Response.Data.Actor {
    var account: DashboardFilterValuesQuery.Response.Data.Actor.Account? = null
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
          // A JSON null for "account" still counts as present. It sets account to null and clears
          // the bit.
          account = nullableAccountAdapter.fromJson(reader)
          // $mask is the inverted bit-mask of the assigned fields.
          // Initially 0xffffffff, then all `1` bits are cleared for assigned fields.
          // The result is passed to the defaults constructor to mark parameters
          // that take their default values.
          mask0 = 0xfffffffe.toInt()
        }
      }
    }
    reader.endObject()
    // Example: {"account": {...}} gives 0xfffffffe and a direct call, while {"other": 1} leaves -1
    // and uses the default path.
    if (mask0 == 0xfffffffe.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return DashboardFilterValuesQuery.Response.Data.Actor(
          account = account
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor. We capture the constructor for reuse.
      @Suppress("UNCHECKED_CAST")
      var localConstructor = this.constructorRef
      // The reflective lookup is cached in the volatile field, so later parses of objects without
      // "account" skip it.
      if (localConstructor == null) {
        localConstructor =
          DashboardFilterValuesQuery.Response.Data.Actor::class.java.getDeclaredConstructor(DashboardFilterValuesQuery.Response.Data.Actor.Account::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
        this.constructorRef = localConstructor
      }
      // The trailing null fills the marker parameter, which is there only to tell this constructor
      // apart from the normal one.
      return localConstructor.newInstance(
          account,  // DashboardFilterValuesQuery.Response.Data.Actor.Account?
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter,
      value_: DashboardFilterValuesQuery.Response.Data.Actor?) {
    // Writing needs a non-null Actor. A null one is rejected here instead of producing an empty
    // object.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("account")
    nullableAccountAdapter.toJson(writer, value_.account)
    writer.endObject()
  }
}
