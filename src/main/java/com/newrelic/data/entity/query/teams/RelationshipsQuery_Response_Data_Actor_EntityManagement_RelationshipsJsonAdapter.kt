/*
 * Converts JSON objects to and from
 * RelationshipsQuery.Response.Data.Actor.EntityManagement.Relationships, which holds a list of
 * items and an optional nextCursor string. The list adapter is built from a parameterized List
 * type, so each element goes through the Item adapter registered in Moshi. fromJson clears one
 * mask bit for each property it sees and picks the primary or the cached defaults constructor from
 * the result. toJson writes items and then nextCursor.
 */
package com.newrelic.data.entity.query.teams

import StringLookup.StringTable
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class RelationshipsQuery_Response_Data_Actor_EntityManagement_RelationshipsJsonAdapter(
  moshi: Moshi
) : JsonAdapter<RelationshipsQuery.Response.Data.Actor.EntityManagement.Relationships>() {
  private val options: JsonReader.Options = JsonReader.Options.of("items", "nextCursor")

  private val nullableListOfItemAdapter:
      JsonAdapter<List<RelationshipsQuery.Response.Data.Actor.EntityManagement.Relationships.Item>?> =
          moshi.adapter(Types.newParameterizedType(List::class.java,
          RelationshipsQuery.Response.Data.Actor.EntityManagement.Relationships.Item::class.java),
          emptySet(), "items")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "nextCursor")

  @Volatile
  private var constructorRef:
      Constructor<RelationshipsQuery.Response.Data.Actor.EntityManagement.Relationships>? = null

  public override fun fromJson(reader: JsonReader):
      RelationshipsQuery.Response.Data.Actor.EntityManagement.Relationships {
    var items: List<RelationshipsQuery.Response.Data.Actor.EntityManagement.Relationships.Item>? =
        null
    var nextCursor: String? = null

    // Bit 0 tracks items and bit 1 tracks nextCursor; a bit still set after the loop means that
    // property takes its declared default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> items = nullableListOfItemAdapter.fromJson(reader).also {
          mask0 = mask0 and 0xfffffffe.toInt()
        }

        1 -> nextCursor = nullableStringAdapter.fromJson(reader).also {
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
    // Both keys present gives -1 & 0xfffffffe & 0xfffffffd = 0xfffffffc, the only value that uses
    // the primary constructor; items alone leaves 0xfffffffd, so bit 1 asks the defaults
    // constructor for nextCursor's default.
    return if (mask0 == 0xfffffffc.toInt()) {
      @Suppress("UNCHECKED_CAST")
      RelationshipsQuery.Response.Data.Actor.EntityManagement.Relationships(
                  items = items,
                  nextCursor = nextCursor
              )
    } else {
      // Absent fields take their defaults through the synthetic defaults constructor.
      val localConstructor:
          Constructor<RelationshipsQuery.Response.Data.Actor.EntityManagement.Relationships> =
          this.constructorRef
          ?: RelationshipsQuery.Response.Data.Actor.EntityManagement.Relationships::class.java
              .getDeclaredConstructor(List::class.java, String::class.java, Integer.TYPE,
                  Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Arguments follow the looked-up signature: the two properties in declaration order, then
      // the mask, then null for the marker parameter.
      localConstructor.newInstance(items, nextCursor, mask0, null)
    }
  }

  public override fun toJson(writer: JsonWriter,
      value_: RelationshipsQuery.Response.Data.Actor.EntityManagement.Relationships?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("items")
    nullableListOfItemAdapter.toJson(writer, value_.items)
    // Names are written in this fixed order, whatever order they had in any JSON that was read.
    writer.name("nextCursor")
    nullableStringAdapter.toJson(writer, value_.nextCursor)
    writer.endObject()
  }

  public override fun toString(): String = StringTable.build(91, "GeneratedJsonAdapter(RelationshipsQuery.Response.Data.Actor.EntityManagement.Relationships)")
}
