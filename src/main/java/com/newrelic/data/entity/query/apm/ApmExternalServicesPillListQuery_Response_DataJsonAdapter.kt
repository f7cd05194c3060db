/*
 * Reads and writes Data, the object under a Response's data key, by passing its single actor value
 * to Moshi's Actor adapter. During fromJson, mask0 tracks whether actor was present. A present key
 * allows the ordinary constructor. An absent key goes through a reflective constructor that fills
 * in the default, and that constructor is cached in constructorRef after the first lookup.
 */
package com.newrelic.data.entity.query.apm

import com.newrelic.data.entity.query.apm.ApmExternalServicesPillListQuery.Response.Data
import com.newrelic.data.entity.query.apm.ApmExternalServicesPillListQuery.Response.Data.Actor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class ApmExternalServicesPillListQuery_Response_DataJsonAdapter(moshi: Moshi) :
    JsonAdapter<Data>() {
  private val options: JsonReader.Options = JsonReader.Options.of("actor")

  private val nullableActorAdapter: JsonAdapter<Actor?> = moshi.adapter(Actor::class.java,
      emptySet(), "actor")

  @Volatile
  private var constructorRef: Constructor<Data>? = null

  public override fun fromJson(reader: JsonReader): Data {
    var result0: Actor? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          result0 = nullableActorAdapter.fromJson(reader)
          // Bit 0 matches actor, the only defaulted parameter, and clearing it marks that
          // parameter as supplied.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    if (mask0 == -2) {
      return Data(
        actor = result0
      )
    } else {
      // The volatile field is read once, so the null check and the use see the same value;
      // concurrent first calls may each do the lookup.
      val localConstructor: Constructor<Data>? = constructorRef
      val tmp_constructorRef = if (localConstructor == null) {
        val tmp_constructorRef =
            Data::class.java.getDeclaredConstructor(Actor::class.java, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER)
        this.constructorRef = tmp_constructorRef
        tmp_constructorRef
      } else {
        localConstructor
      }
      return tmp_constructorRef.newInstance( result0,
          mask0,
        /* DefaultConstructorMarker */null)
    }
  }

  public override fun toJson(writer: JsonWriter, value_: Data?) {
    // Moshi adapters reject null here; wrapping this adapter with nullSafe() makes it emit JSON
    // null instead.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("actor")
    nullableActorAdapter.toJson(writer, value_.actor)
    writer.endObject()
  }

  public override fun toString(): String = buildString(68) { append("GeneratedJsonAdapter(ApmExternalServicesPillListQuery.Response.Data)") }
}
