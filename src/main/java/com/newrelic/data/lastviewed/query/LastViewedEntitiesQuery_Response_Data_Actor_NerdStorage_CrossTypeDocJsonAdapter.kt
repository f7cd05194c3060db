/*
 * Reads and writes LastViewedEntitiesQuery.Response.Data.Actor.NerdStorage.CrossTypeDoc, whose
 * single known JSON key "entityGuids" holds a list of strings. The list goes through a Moshi
 * adapter for the parameterized type List<String>. fromJson ignores other keys and marks presence
 * in a bit mask; that mask decides between the direct constructor and a reflective
 * default-argument one. toJson writes the list, or whatever the list adapter emits for null.
 */
package com.newrelic.data.lastviewed.query

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class LastViewedEntitiesQuery_Response_Data_Actor_NerdStorage_CrossTypeDocJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<LastViewedEntitiesQuery.Response.Data.Actor.NerdStorage.CrossTypeDoc>() {
  private val options: JsonReader.Options = JsonReader.Options.of("entityGuids")

  /**
   * Types.newParameterizedType gives Moshi List<String> rather than a raw List, so each element is
   * read and written as a string.
   */
  private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "entityGuids")

  @Volatile
  private var constructorRef:
      Constructor<LastViewedEntitiesQuery.Response.Data.Actor.NerdStorage.CrossTypeDoc>? = null

  /**
   * 90 = 21 for "GeneratedJsonAdapter(" + 68 for the type name + 1 for ')'.
   */
  override fun toString(): String = buildString(90) {
      append("GeneratedJsonAdapter(").append("LastViewedEntitiesQuery.Response.Data.Actor.NerdStorage.CrossTypeDoc").append(')') }

  override
      fun fromJson(reader: JsonReader): LastViewedEntitiesQuery.Response.Data.Actor.NerdStorage.CrossTypeDoc
      {
    var entityGuids: List<String>? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null here yields a null list, and the bit is still cleared, so null is kept
          // instead of the declared default.
          entityGuids = nullableListOfStringAdapter.fromJson(reader)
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
    if (mask0 == 0xfffffffe.toInt()) {
      return LastViewedEntitiesQuery.Response.Data.Actor.NerdStorage.CrossTypeDoc(
        entityGuids = entityGuids,
      )
    } else {
      // The lookup uses raw List::class.java because the JVM signature carries only the erased
      // type.
      val localConstructorRef =
          this.constructorRef ?: LastViewedEntitiesQuery.Response.Data.Actor.NerdStorage.CrossTypeDoc::class.java.getDeclaredConstructor(List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
      }
      return localConstructorRef.newInstance(
          entityGuids,
          mask0,
          null)
    }
  }

  override fun toJson(writer: JsonWriter,
      value_: LastViewedEntitiesQuery.Response.Data.Actor.NerdStorage.CrossTypeDoc?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("entityGuids")
    nullableListOfStringAdapter.toJson(writer, value_.entityGuids)
    writer.endObject()
  }
}
