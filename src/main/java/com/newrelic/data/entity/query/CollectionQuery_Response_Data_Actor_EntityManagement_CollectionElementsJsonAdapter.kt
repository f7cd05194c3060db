/*
 * Maps CollectionQuery.Response.Data.Actor.EntityManagement.CollectionElements to and from a JSON
 * object with "items" and "nextCursor". fromJson reads items through a List adapter whose elements
 * go to the Item adapter, and reads nextCursor as a nullable string. Each key clears its own bit
 * in mask0. Only when both bits are cleared is the plain constructor used; otherwise the cached
 * reflective constructor receives the mask and fills in the missing fields. toJson writes both
 * keys in the same order as the options table.
 */
package com.newrelic.data.entity.query

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

public class
    CollectionQuery_Response_Data_Actor_EntityManagement_CollectionElementsJsonAdapter(moshi: Moshi) :
    JsonAdapter<CollectionQuery.Response.Data.Actor.EntityManagement.CollectionElements>() {
  // Option order fixes the indexes used below: "items" is 0 (bit 0) and "nextCursor" is 1 (bit 1).
  private val options: JsonReader.Options = JsonReader.Options.of("items", "nextCursor")

  // The parameterized List type lets Moshi build a list adapter that delegates each element to the
  // Item adapter.
  private val nullableListOfItemAdapter:
      JsonAdapter<List<CollectionQuery.Response.Data.Actor.EntityManagement.CollectionElements.Item>?>
      =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      CollectionQuery.Response.Data.Actor.EntityManagement.CollectionElements.Item::class.java),
      emptySet(), "items")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "nextCursor")

  @Volatile
  private var constructorRef:
      Constructor<CollectionQuery.Response.Data.Actor.EntityManagement.CollectionElements>? = null

  public override
      fun fromJson(reader: JsonReader):
      CollectionQuery.Response.Data.Actor.EntityManagement.CollectionElements {
    var items: List<CollectionQuery.Response.Data.Actor.EntityManagement.CollectionElements.Item>? =
        null
    var nextCursor: String? = null
    // Each cleared bit marks a property that was present in the JSON.
    var mask0 = -1

    reader.beginObject()
    // Keys may come in any order; each branch clears only its own bit, so arrival order does not
    // affect the final mask.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          items = nullableListOfItemAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }

        1 -> {
          nextCursor = nullableStringAdapter.fromJson(reader)
          // 0xfffffffd clears bit 1; combined with bit 0 this gives 0xfffffffc.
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
    // Example: {"items":[]} clears only bit 0, so mask0 is 0xfffffffe and nextCursor falls back to
    // its default through the constructor below, while {"items":[],"nextCursor":null} reaches
    // 0xfffffffc and passes null directly.
    if (mask0 == 0xfffffffc.toInt()) {
      return CollectionQuery.Response.Data.Actor.EntityManagement.CollectionElements(
        items = items,
        nextCursor = nextCursor
      )
    } else {
      // Missing properties take their defaults through the synthetic default constructor.
      val localConstructor:
          Constructor<CollectionQuery.Response.Data.Actor.EntityManagement.CollectionElements> =
          this.constructorRef ?:
          CollectionQuery.Response.Data.Actor.EntityManagement.CollectionElements::class.java.getDeclaredConstructor(
          List::class.java, String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The constructor was looked up with the raw List class because generic type arguments are
      // erased at runtime; the items value is passed unchanged.
      return localConstructor.newInstance(
        items,
        nextCursor,
        mask0,
        null
      )
    }
  }

  public override
      fun toJson(writer: JsonWriter,
      value_: CollectionQuery.Response.Data.Actor.EntityManagement.CollectionElements?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Both keys are always written, even when null; the writer's serializeNulls setting decides
    // whether nulls appear in the output.
    writer.beginObject()
    writer.name("items")
    nullableListOfItemAdapter.toJson(writer, value_.items)
    writer.name("nextCursor")
    nullableStringAdapter.toJson(writer, value_.nextCursor)
    writer.endObject()
  }

  // 93 equals the 21 + 71 + 1 characters of the result.
  public override fun toString(): String = buildString(93) {
      append("GeneratedJsonAdapter(").append("CollectionQuery.Response.Data.Actor.EntityManagement.CollectionElements"
      ).append(')') }
}
