/*
 * Converts a ResponseGroupedEntitiesResult.Group to and from a JSON object with the single field
 * "domainType". Reading tracks in mask0 whether that field appeared. When it did, the plain
 * constructor is called. When it did not, a reflectively found defaults constructor is used and
 * cached.
 */
package com.newrelic.core.quabedor.response

import com.newrelic.core.quabedor.response.ResponseGroupedEntitiesResult.Group
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.io.IOException
import java.lang.reflect.Constructor

class ResponseGroupedEntitiesResult_GroupJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Group>() {
  private val options: JsonReader.Options = JsonReader.Options.of("domainType")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "domainType")

  @Volatile
  private var constructorRef: Constructor<Group>? = null

  override fun toString(): String = buildString(57) {
      append("GeneratedJsonAdapter(").append("ResponseGroupedEntitiesResult.Group").append(')') }

  @Throws(IOException::class)
  override fun fromJson(reader: JsonReader): Group {
    var domainType: String? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          domainType = nullableStringAdapter.fromJson(reader)
          // Reading domainType clears bit 0, even when the value read is null.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Equal to 0xfffffffe only if domainType appeared. An object with no domainType, such as {},
    // leaves mask0 at -1.
    if (mask0 == 0xfffffffe.toInt()) {
      return Group(
          domainType)
    } else {
      // The lookup asks for the String, the int mask and the marker class, matching what
      // newInstance passes below.
      val localConstructor = this.constructorRef ?: Group::class.java.getDeclaredConstructor(String::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
      }
      return localConstructor.newInstance(
          domainType,
          mask0,
          null)
    }
  }

  @Throws(IOException::class)
  override fun toJson(writer: JsonWriter, value_: Group?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("domainType")
    nullableStringAdapter.toJson(writer, value_.domainType)
    writer.endObject()
  }
}
