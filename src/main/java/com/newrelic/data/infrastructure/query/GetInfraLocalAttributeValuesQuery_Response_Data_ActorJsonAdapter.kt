/*
 * Maps the JSON object for GetInfraLocalAttributeValuesQuery.Response.Data.Actor, which has a
 * single "account" key, to and from the Actor class. The account value passes through the Moshi
 * adapter for Account. Keys the adapter does not know are skipped, and a bit mask tells whether
 * "account" was seen. When "account" is missing, the object is built through a cached reflective
 * constructor so the parameter keeps its default.
 */
package com.newrelic.data.infrastructure.query

import StringLookup.StringTable

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

/**
 * JsonAdapter for [GetInfraLocalAttributeValuesQuery.Response.Data.Actor].
 */
class GetInfraLocalAttributeValuesQuery_Response_Data_ActorJsonAdapter(moshi: Moshi) : JsonAdapter<GetInfraLocalAttributeValuesQuery.Response.Data.Actor>() {
  
  /**
   * "account" is the only name selectName can match, at index 0.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("account")
  
  private val nullableAccountAdapter: JsonAdapter<GetInfraLocalAttributeValuesQuery.Response.Data.Actor.Account?> =
      moshi.adapter(GetInfraLocalAttributeValuesQuery.Response.Data.Actor.Account::class.java, emptySet(), "account")
  
  @Volatile
  private var constructorRef: Constructor<GetInfraLocalAttributeValuesQuery.Response.Data.Actor>? = null
  
  override fun fromJson(reader: JsonReader): GetInfraLocalAttributeValuesQuery.Response.Data.Actor? {
    var account: GetInfraLocalAttributeValuesQuery.Response.Data.Actor.Account? = null
    // Starts with all bits set; clearing bit 0 records that "account" was in the input.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          account = nullableAccountAdapter.fromJson(reader)
          mask = mask and 1.inv()
        }
        -1 -> {
          // For unknown names, both the name and its whole value, including nested objects, are
          // consumed before the loop continues.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -2 is reached only after "account" was read at least once; any other value here can only be
    // -1, since no other bit is ever cleared.
    return if (mask == -2) {
      GetInfraLocalAttributeValuesQuery.Response.Data.Actor(
          account = account
      )
    } else {
      // With the mask still -1, the defaults constructor sees bit 0 set and ignores the null
      // account argument, using the parameter's default instead.
      val localConstructor = constructorRef ?: GetInfraLocalAttributeValuesQuery.Response.Data.Actor::class.java
          .getDeclaredConstructor(
              GetInfraLocalAttributeValuesQuery.Response.Data.Actor.Account::class.java,
              Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER
          )
          .also { constructorRef = it }
      localConstructor.newInstance(account, mask, null)
    }
  }
  
  override fun toJson(writer: JsonWriter, value: GetInfraLocalAttributeValuesQuery.Response.Data.Actor?) {
    // A null Actor throws instead of writing JSON null.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("account")
    nullableAccountAdapter.toJson(writer, value.account)
    writer.endObject()
  }
  
  /**
   * The adapter's text form comes from StringTable.build applied to its label.
   */
  override fun toString(): String = StringTable.build(75, "GeneratedJsonAdapter(GetInfraLocalAttributeValuesQuery.Response.Data.Actor)")
}
