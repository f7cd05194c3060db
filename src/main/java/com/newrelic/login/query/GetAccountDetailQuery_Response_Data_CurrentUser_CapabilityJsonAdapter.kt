/*
 * Reads and writes Capability as a JSON object holding one "name" string. Any other member is
 * skipped, and reading "name" clears bit 0 of the mask. A complete object goes straight to the
 * primary constructor. Otherwise the cached reflective defaults constructor receives the mask so
 * that name takes its declared default. Writing a null Capability throws.
 */
package com.newrelic.login.query

import StringLookup.StringTable
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class GetAccountDetailQuery_Response_Data_CurrentUser_CapabilityJsonAdapter(moshi: Moshi) :
    JsonAdapter<GetAccountDetailQuery.Response.Data.CurrentUser.Capability>() {
  private val options: JsonReader.Options = JsonReader.Options.of("name")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "name")

  @Volatile
  private var constructorRef:
      Constructor<GetAccountDetailQuery.Response.Data.CurrentUser.Capability>? = null

  override fun toString(): String = StringTable.buildString(80,
      "GeneratedJsonAdapter(GetAccountDetailQuery.Response.Data.CurrentUser.Capability)")

  override fun fromJson(reader: JsonReader): GetAccountDetailQuery.Response.Data.CurrentUser.Capability
      {
    var name: String? = null
    // -1 means no member has been read yet; only the "name" branch clears bit 0.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> { name = nullableStringAdapter.fromJson(reader)
            mask0 = mask0 and 0x00000001.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipName consumes the unknown name and skipValue then consumes its whole value, nested
          // objects included, so the loop resumes at the next name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    if (mask0 == 0xfffffffe.toInt()) {
      return GetAccountDetailQuery.Response.Data.CurrentUser.Capability(
          name = name
      )
    } else {
      // The constructor is fetched by reflection on the first payload that lacks "name", and later
      // calls reuse the cached reference.
      var localConstructorRef = this.constructorRef
      if (localConstructorRef == null) {
          localConstructorRef = GetAccountDetailQuery.Response.Data.CurrentUser.Capability::class.java.getDeclaredConstructor(String::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
          this.constructorRef =
          localConstructorRef
      }
      return localConstructorRef.newInstance(
          name,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter,
      value_: GetAccountDetailQuery.Response.Data.CurrentUser.Capability?) {
    // Callers that may hold null must wrap this adapter with nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    nullableStringAdapter.toJson(writer, value_.name)
    writer.endObject()
  }
}
