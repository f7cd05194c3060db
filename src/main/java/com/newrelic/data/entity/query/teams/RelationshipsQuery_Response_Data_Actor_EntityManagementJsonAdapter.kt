/*
 * Converts JSON objects to and from RelationshipsQuery.Response.Data.Actor.EntityManagement, whose
 * single relationships property is handled by a Relationships adapter taken from the Moshi
 * instance. fromJson and toJson share that nested adapter. fromJson also keeps a presence mask and
 * a lazily cached reflective constructor in constructorRef, which it uses only when relationships
 * is missing from the input.
 */
package com.newrelic.data.entity.query.teams

import StringLookup.StringTable
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class RelationshipsQuery_Response_Data_Actor_EntityManagementJsonAdapter(moshi: Moshi) :
    JsonAdapter<RelationshipsQuery.Response.Data.Actor.EntityManagement>() {
  private val options: JsonReader.Options = JsonReader.Options.of("relationships")

  private val nullableRelationshipsAdapter:
      JsonAdapter<RelationshipsQuery.Response.Data.Actor.EntityManagement.Relationships?> =
        moshi.adapter(RelationshipsQuery.Response.Data.Actor.EntityManagement.Relationships::class.java,
            emptySet(), "relationships")

  @Volatile
  private var constructorRef: Constructor<RelationshipsQuery.Response.Data.Actor.EntityManagement>? =
      null

  public override fun fromJson(reader: JsonReader):
      RelationshipsQuery.Response.Data.Actor.EntityManagement {
    var relationships: RelationshipsQuery.Response.Data.Actor.EntityManagement.Relationships? =
        null

    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // Each name is matched against options by position, so index 0 is relationships; any other
      // name falls to the -1 branch and is skipped.
      when (reader.selectName(options)) {
        0 -> relationships = nullableRelationshipsAdapter.fromJson(reader).also {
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
    // With relationships present the mask is 0xfffffffe and the primary constructor runs; with it
    // absent the mask stays -1 and the defaults constructor runs. Duplicate keys keep the last
    // value read.
    return if (mask0 == 0xfffffffe.toInt()) {
      @Suppress("UNCHECKED_CAST")
      RelationshipsQuery.Response.Data.Actor.EntityManagement(
                  relationships = relationships
              )
    } else {
      // Absent fields take their defaults through the synthetic defaults constructor.
      val localConstructor: Constructor<RelationshipsQuery.Response.Data.Actor.EntityManagement> =
          this.constructorRef
          ?: RelationshipsQuery.Response.Data.Actor.EntityManagement::class.java.getDeclaredConstructor(
              RelationshipsQuery.Response.Data.Actor.EntityManagement.Relationships::class.java,
              Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      localConstructor.newInstance(relationships, mask0, null)
    }
  }

  public override fun toJson(writer: JsonWriter,
      value_: RelationshipsQuery.Response.Data.Actor.EntityManagement?) {
    // Only the outer object must be non-null; a null relationships value is passed on to the
    // nullable adapter, and whether it appears in the output depends on the writer's
    // null-serialization setting.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("relationships")
    nullableRelationshipsAdapter.toJson(writer, value_.relationships)
    writer.endObject()
  }

  public override fun toString(): String = StringTable.build(77, "GeneratedJsonAdapter(RelationshipsQuery.Response.Data.Actor.EntityManagement)")
}
