/*
 * Maps CollectionQuery.Response.Data.Actor.EntityManagement.CollectionElements.Item.Scope, the
 * innermost object in this chain, to and from JSON with string keys "id" and "type". fromJson
 * reads both keys through one shared nullable string adapter and clears bit 0 or bit 1 as each is
 * seen. The full mask 0xfffffffc leads to the direct constructor; any other mask goes to the
 * reflective constructor cached in constructorRef. toJson writes both keys in table order.
 */
package com.newrelic.data.entity.query

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

public class
    CollectionQuery_Response_Data_Actor_EntityManagement_CollectionElements_Item_ScopeJsonAdapter(moshi: Moshi) :
    JsonAdapter<CollectionQuery.Response.Data.Actor.EntityManagement.CollectionElements.Item.Scope>()
    {
  // "id" maps to index 0 and bit 0; "type" maps to index 1 and bit 1.
  private val options: JsonReader.Options = JsonReader.Options.of("id", "type")

  // Used for both id and type, because both properties are nullable strings.
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "id")

  @Volatile
  private var constructorRef:
      Constructor<CollectionQuery.Response.Data.Actor.EntityManagement.CollectionElements.Item.Scope>?
      = null

  public override
      fun fromJson(reader: JsonReader):
      CollectionQuery.Response.Data.Actor.EntityManagement.CollectionElements.Item.Scope {
    var id: String? = null
    var type: String? = null
    // Each cleared bit marks a property that was present in the JSON.
    var mask0 = -1

    // Only a JSON object is accepted here; a nested value of another kind for a known key is left
    // to the string adapter to reject.
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          id = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }

        1 -> {
          type = nullableStringAdapter.fromJson(reader)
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
    // Example: {"type":"x"} clears only bit 1, giving 0xfffffffe, so id falls back to its default;
    // {} keeps -1 and both fields do.
    if (mask0 == 0xfffffffc.toInt()) {
      return CollectionQuery.Response.Data.Actor.EntityManagement.CollectionElements.Item.Scope(
        id = id,
        type = type
      )
    } else {
      // Missing properties take their defaults through the synthetic default constructor.
      val localConstructor:
          Constructor<CollectionQuery.Response.Data.Actor.EntityManagement.CollectionElements.Item.Scope> =
          this.constructorRef ?:
          CollectionQuery.Response.Data.Actor.EntityManagement.CollectionElements.Item.Scope::class.java.getDeclaredConstructor(
          String::class.java, String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Set bits in mask0 mark the parameters the constructor fills with defaults; null fills the
      // trailing marker parameter.
      return localConstructor.newInstance(
        id,
        type,
        mask0,
        null
      )
    }
  }

  public override
      fun toJson(writer: JsonWriter,
      value_: CollectionQuery.Response.Data.Actor.EntityManagement.CollectionElements.Item.Scope?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Nulls are written through the string adapter, so the writer's serializeNulls setting
    // controls whether they appear.
    writer.beginObject()
    writer.name("id")
    nullableStringAdapter.toJson(writer, value_.id)
    writer.name("type")
    nullableStringAdapter.toJson(writer, value_.type)
    writer.endObject()
  }

  // 104 equals the 21 + 82 + 1 characters that are appended.
  public override fun toString(): String = buildString(104) {
      append("GeneratedJsonAdapter(").append("CollectionQuery.Response.Data.Actor.EntityManagement.CollectionElements.Item.Scope"
      ).append(')') }
}
