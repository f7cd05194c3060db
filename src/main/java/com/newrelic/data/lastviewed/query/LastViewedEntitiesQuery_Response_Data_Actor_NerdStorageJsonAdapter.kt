/*
 * Handles LastViewedEntitiesQuery.Response.Data.Actor.NerdStorage as a JSON object keyed by
 * "crossTypeDoc", with a CrossTypeDoc adapter from Moshi for the nested value. Reading scans every
 * name, keeps only "crossTypeDoc", and clears bit 0 of a mask when it is found. The final mask
 * selects the plain constructor (key present) or a cached reflective default-argument constructor
 * (key absent). Writing refuses null input and emits the single field.
 */
package com.newrelic.data.lastviewed.query

import com.newrelic.data.lastviewed.query.LastViewedEntitiesQuery.Response.Data.Actor.NerdStorage
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class LastViewedEntitiesQuery_Response_Data_Actor_NerdStorageJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<LastViewedEntitiesQuery.Response.Data.Actor.NerdStorage>() {
  private val options: JsonReader.Options = JsonReader.Options.of("crossTypeDoc")

  private val nullableCrossTypeDocAdapter:
      JsonAdapter<NerdStorage.CrossTypeDoc?> = moshi.adapter(NerdStorage.CrossTypeDoc::class.java,
      emptySet(), "crossTypeDoc")

  @Volatile
  private var constructorRef:
      Constructor<LastViewedEntitiesQuery.Response.Data.Actor.NerdStorage>? = null

  /**
   * Buffer size 77 = 21 for "GeneratedJsonAdapter(" + 55 for the qualified type name + 1 for ')'.
   */
  override fun toString(): String = buildString(77) {
      append("GeneratedJsonAdapter(").append("LastViewedEntitiesQuery.Response.Data.Actor.NerdStorage").append(')') }

  override fun fromJson(reader: JsonReader): LastViewedEntitiesQuery.Response.Data.Actor.NerdStorage
      {
    var crossTypeDoc: NerdStorage.CrossTypeDoc? = null
    // Bit 0 stands for crossTypeDoc: set means not yet read, cleared means read, including an
    // explicit null.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          crossTypeDoc = nullableCrossTypeDocAdapter.fromJson(reader)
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
    // Equality with 0xfffffffe holds only when the key was read, since nothing else changes the
    // mask.
    if (mask0 == 0xfffffffe.toInt()) {
      return LastViewedEntitiesQuery.Response.Data.Actor.NerdStorage(
        crossTypeDoc = crossTypeDoc,
      )
    } else {
      // The constructor signature is the field type, an int mask and
      // Util.DEFAULT_CONSTRUCTOR_MARKER; the marker argument itself is passed as null below.
      val localConstructorRef =
          this.constructorRef ?: LastViewedEntitiesQuery.Response.Data.Actor.NerdStorage::class.java.getDeclaredConstructor(NerdStorage.CrossTypeDoc::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
      }
      return localConstructorRef.newInstance(
          crossTypeDoc,
          mask0,
          null)
    }
  }

  override fun toJson(writer: JsonWriter,
      value_: LastViewedEntitiesQuery.Response.Data.Actor.NerdStorage?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("crossTypeDoc")
    nullableCrossTypeDocAdapter.toJson(writer, value_.crossTypeDoc)
    writer.endObject()
  }
}
