/*
 * Converts the data object of a filtered-entities response between JSON and Response.Data, whose
 * one key, "actor", is read through Moshi's adapter for Actor. mask0 records whether "actor" was
 * read. If it was, the constructor is called directly; otherwise a reflectively found and cached
 * defaults constructor lets actor take its declared default.
 */
package com.newrelic.data.infrastructure.query

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("NAME_SHADOWING", "DEPRECATION")
public class GetInfraFilteredEntitiesGraphQuery_Response_DataJsonAdapter(moshi: Moshi) :
    JsonAdapter<GetInfraFilteredEntitiesGraphQuery.Response.Data>() {
  private val options: JsonReader.Options = JsonReader.Options.of("actor")

  private val nullableActorAdapter: JsonAdapter<GetInfraFilteredEntitiesGraphQuery.Response.Data.Actor?>

  @Volatile
  private var constructorRef: Constructor<GetInfraFilteredEntitiesGraphQuery.Response.Data>? = null

  init {
    val types = emptySet<Annotation>()
    nullableActorAdapter = moshi.adapter<GetInfraFilteredEntitiesGraphQuery.Response.Data.Actor?>(GetInfraFilteredEntitiesGraphQuery.Response.Data.Actor::class.java, types, "actor")
    
  }

  override fun fromJson(reader: JsonReader): GetInfraFilteredEntitiesGraphQuery.Response.Data {
    @Suppress("NAME_SHADOWING")
    val reader = reader
    var actor: GetInfraFilteredEntitiesGraphQuery.Response.Data.Actor? = null
    // -1 has every bit set; bit 0 is cleared when "actor" is read, including when the JSON value
    // is an explicit null.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          actor = nullableActorAdapter.fromJson(reader)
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
    // With one parameter, 0xfffffffe means "actor" was read. For the input {}, mask0 stays -1, so
    // the reflective path runs and actor gets its default instead of null.
    return if (mask0 == 0xfffffffe.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      GetInfraFilteredEntitiesGraphQuery.Response.Data(
          actor = actor
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      val localConstructorRef = this.constructorRef ?:
          GetInfraFilteredEntitiesGraphQuery.Response.Data::class.java.getDeclaredConstructor(
          GetInfraFilteredEntitiesGraphQuery.Response.Data.Actor::class.java,
          Int::class.java,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The arguments must line up with the types given to getDeclaredConstructor: the actor
      // value, the mask, and null for the marker slot.
      localConstructorRef.newInstance(
          actor,
          mask0,
          null
      )
    }
  }

  public override fun toJson(writer: JsonWriter,
      value_: GetInfraFilteredEntitiesGraphQuery.Response.Data?) {
    @Suppress("NAME_SHADOWING")
    val value_ = value_ ?:
    throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

    writer.beginObject()
    writer.name("actor")
    nullableActorAdapter.toJson(writer, value_.actor)
    writer.endObject()
  }

  /**
   * 70 = 21 for the prefix + 48 for the type name + 1 for ')'.
   */
  public override fun toString(): String = buildString(70) {
      append("GeneratedJsonAdapter(").append("GetInfraFilteredEntitiesGraphQuery.Response.Data").append(')') }
}
