/*
 * Converts Data to and from a JSON object with a single "actor" key, and hands the nested value to
 * the Actor adapter obtained from Moshi. fromJson accepts keys in any order and ignores unknown
 * ones. It records in mask0 whether "actor" appeared. It then builds Data either with the plain
 * constructor or, when the key was absent, with a cached reflective constructor that lets Kotlin
 * fill in the parameter default. toJson writes the same key back.
 */
package com.newrelic.data.entity.query

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

@Suppress(
  "UNCHECKED_CAST",
  "DEPRECATION",
  "ArrayInDataClass",
  "PLATFORM_CLASS_MAPPED_TO_KOTLIN",
)
public class DetailedEntityQuery_Response_DataJsonAdapter(moshi: Moshi) :
    JsonAdapter<DetailedEntityQuery.Response.Data>() {
  /**
   * Index 0 here is both the number selectName returns for "actor" and the mask bit cleared in
   * fromJson, so the two must stay aligned.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("actor")

  private val nullableActorAdapter: JsonAdapter<DetailedEntityQuery.Response.Data.Actor?> =
      moshi.adapter(DetailedEntityQuery.Response.Data.Actor::class.java, emptySet(), "actor")

  /**
   * Looked up only on the first decode that lacks "actor", then reused. It is volatile so the
   * stored reference is visible to other threads, though two concurrent first calls may each do
   * the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<DetailedEntityQuery.Response.Data>? = null

  override fun toString(): String = buildString(55) {
      append("GeneratedJsonAdapter(").append("DetailedEntityQuery.Response.Data").append(')') }

  override fun fromJson(reader: JsonReader): DetailedEntityQuery.Response.Data {
    var actor: DetailedEntityQuery.Response.Data.Actor? = null
    // Starts with every bit set. A set bit tells Kotlin's default-argument constructor to use the
    // default for that parameter. Reading "actor" clears bit 0, giving 0xfffffffe, even when the
    // JSON value is null.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        0 -> {
          actor = this.nullableActorAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        -1 -> {
          // selectName leaves an unmatched name unread, so the name is skipped before its value.
          // Unknown keys are dropped rather than rejected.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // This branch is taken only when "actor" was present, and the read value goes straight to the
    // constructor. If the key was absent, mask0 is still -1 and the reflective path passes it on
    // so actor gets its declared default.
    if (mask0 == 0xfffffffe.toInt()) {
      return DetailedEntityQuery.Response.Data(
        actor = actor
      )
    } else {
      val localConstructor: Constructor<DetailedEntityQuery.Response.Data> =
          this.constructorRef ?:
          @Suppress("DEPRECATION")
          (DetailedEntityQuery.Response.Data::class.java.getDeclaredConstructor(DetailedEntityQuery.Response.Data.Actor::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              this.constructorRef = it })
      return localConstructor.newInstance(
          actor,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: DetailedEntityQuery.Response.Data?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("actor")
    this.nullableActorAdapter.toJson(writer, value_.actor)
    writer.endObject()
  }
}
