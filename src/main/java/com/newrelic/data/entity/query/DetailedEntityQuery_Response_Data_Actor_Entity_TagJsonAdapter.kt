/*
 * Converts a Tag, which pairs a key string with a list of strings, to and from a JSON object. The
 * list adapter is built from a List<String> parameterized type obtained through Moshi. fromJson
 * clears one mask bit for each key it sees and picks the primary constructor only when both keys
 * appeared; otherwise it uses a cached defaults constructor. toJson always writes key and then
 * values.
 */
package com.newrelic.data.entity.query

import StringLookup.StringTable
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class DetailedEntityQuery_Response_Data_Actor_Entity_TagJsonAdapter(moshi: Moshi) :
    JsonAdapter<DetailedEntityQuery.Response.Data.Actor.Entity.Tag>() {
  /**
   * key is index 0 and bit 0, and values is index 1 and bit 1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("key", "values")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "key")

  private val nullableListOfNullableStringAdapter: JsonAdapter<List<String?>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "values")

  @Volatile
  private var constructorRef: Constructor<DetailedEntityQuery.Response.Data.Actor.Entity.Tag>? = null

  public override fun fromJson(reader: JsonReader):
      DetailedEntityQuery.Response.Data.Actor.Entity.Tag {
    reader.beginObject()

    var key: String? = null
    var values: List<String?>? = null
    // A bit is cleared for each property read from the JSON.
    var mask0 = -1

    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          key = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          values = nullableListOfNullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }

    reader.endObject()
    // Two properties give a full mask of 0xfffffffc. With values absent the mask stays 0xfffffffe,
    // and the defaults path runs.
    if (mask0 == 0xfffffffc.toInt()) {
      return DetailedEntityQuery.Response.Data.Actor.Entity.Tag(
          key = key,
          values = values
      )
    }
    // Absent properties get their defaults through the synthetic constructor.
    val localConstructor: Constructor<DetailedEntityQuery.Response.Data.Actor.Entity.Tag> =
        this.constructorRef
        ?: DetailedEntityQuery.Response.Data.Actor.Entity.Tag::class.java.getDeclaredConstructor(
            String::class.java, List::class.java, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it
        }
    // The lookup above asks for String, List, int and the marker type, matching the defaults
    // constructor of this two-property class. The stored reference lets later partial objects skip
    // the reflection.
    return localConstructor.newInstance(key, values, mask0, null)
  }

  public override fun toJson(writer: JsonWriter,
      value_: DetailedEntityQuery.Response.Data.Actor.Entity.Tag?) {
    // Only the Tag itself must be non-null; a null key or null values is handed to its nullable
    // adapter.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("key")
    nullableStringAdapter.toJson(writer, value_.key)
    writer.name("values")
    nullableListOfNullableStringAdapter.toJson(writer, value_.values)
    writer.endObject()
  }

  public override fun toString(): String =
      StringTable.buildString(72, "GeneratedJsonAdapter(DetailedEntityQuery.Response.Data.Actor.Entity.Tag)")
}
