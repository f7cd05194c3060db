/*
 * Converts JSON objects to and from RelationshipsQuery.Response.Data.Actor, delegating its only
 * property, entityManagement, to a nested adapter from the Moshi instance. Reading tracks presence
 * in mask0 and uses the plain constructor when the property appeared, or the cached defaults
 * constructor when it did not. Writing always emits the property name followed by the nested
 * adapter's output.
 */
package com.newrelic.data.entity.query.teams

import StringLookup.StringTable
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class RelationshipsQuery_Response_Data_ActorJsonAdapter(moshi: Moshi) :
    JsonAdapter<RelationshipsQuery.Response.Data.Actor>() {
  private val options: JsonReader.Options = JsonReader.Options.of("entityManagement")

  private val nullableEntityManagementAdapter:
      JsonAdapter<RelationshipsQuery.Response.Data.Actor.EntityManagement?> =
        moshi.adapter(RelationshipsQuery.Response.Data.Actor.EntityManagement::class.java,
            emptySet(), "entityManagement")

  @Volatile
  private var constructorRef: Constructor<RelationshipsQuery.Response.Data.Actor>? = null

  public override fun fromJson(reader: JsonReader): RelationshipsQuery.Response.Data.Actor {
    var entityManagement: RelationshipsQuery.Response.Data.Actor.EntityManagement? = null

    // Starts as -1, with all bits set; a set bit tells the defaults constructor to use that
    // parameter's default, so an object with no entityManagement key leaves -1 and takes the
    // reflective path.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> entityManagement = nullableEntityManagementAdapter.fromJson(reader).also {
          mask0 = mask0 and 0xfffffffe.toInt()
        }

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // selectName returns -1 without consuming the name, so skipName must run first;
          // skipValue then discards the whole value, nested objects included.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return if (mask0 == 0xfffffffe.toInt()) {
      @Suppress("UNCHECKED_CAST")
      RelationshipsQuery.Response.Data.Actor(
                  entityManagement = entityManagement
              )
    } else {
      // Absent fields take their defaults through the synthetic defaults constructor.
      val localConstructor: Constructor<RelationshipsQuery.Response.Data.Actor> = this.constructorRef
          ?: RelationshipsQuery.Response.Data.Actor::class.java.getDeclaredConstructor(
              RelationshipsQuery.Response.Data.Actor.EntityManagement::class.java, Integer.TYPE,
              Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The trailing null fills the marker parameter that the defaults constructor's signature
      // requires.
      localConstructor.newInstance(entityManagement, mask0, null)
    }
  }

  public override fun toJson(writer: JsonWriter, value_: RelationshipsQuery.Response.Data.Actor?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("entityManagement")
    nullableEntityManagementAdapter.toJson(writer, value_.entityManagement)
    writer.endObject()
  }

  public override fun toString(): String = StringTable.build(60, "GeneratedJsonAdapter(RelationshipsQuery.Response.Data.Actor)")
}
