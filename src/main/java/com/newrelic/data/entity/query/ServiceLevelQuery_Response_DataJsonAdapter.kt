/*
 * Converts ServiceLevelQuery.Response.Data to and from a JSON object whose only known field is
 * "actor", and hands the field's contents to the Actor adapter from Moshi. fromJson records in
 * mask0 whether actor appeared. If it did, the plain constructor is called. If not, the cached
 * synthetic defaults constructor is used, so actor takes its declared default.
 */
package com.newrelic.data.entity.query

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class ServiceLevelQuery_Response_DataJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ServiceLevelQuery.Response.Data>() {
  private val options: JsonReader.Options = JsonReader.Options.of("actor")

  private val nullableActorAdapter: JsonAdapter<ServiceLevelQuery.Response.Data.Actor?> =
      moshi.adapter(ServiceLevelQuery.Response.Data.Actor::class.java, emptySet(), "actor")

  override fun fromJson(reader: JsonReader): ServiceLevelQuery.Response.Data {
    var actor: ServiceLevelQuery.Response.Data.Actor? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          actor = nullableActorAdapter.fromJson(reader)
          // Assigns the value with bit 0 cleared instead of and-ing the mask, which gives the same
          // result here because there is only one field.
          mask0 = 0xfffffffe.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue drops the whole value, nested objects included, so reading resumes at the
          // next name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, {} leaves mask0 at -1, which goes to the defaults constructor. {"actor":null}
    // clears the bit, so the plain constructor gets a null actor.
    return if (mask0 == 0xfffffffe.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      ServiceLevelQuery.Response.Data(
          actor = actor
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor.
      val localConstructor: Constructor<ServiceLevelQuery.Response.Data> = this.constructorRef ?:
          ServiceLevelQuery.Response.Data::class.java.getDeclaredConstructor(
          ServiceLevelQuery.Response.Data.Actor::class.java,
          Int::class.javaPrimitiveType!!,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The null is the marker argument that the synthetic constructor's signature requires.
      localConstructor.newInstance(
          actor,
          mask0,
          null
      )
    }
  }

  /**
   * The field is volatile so that other threads see the cached constructor. A concurrent first
   * lookup just finds the same constructor twice.
   */
  @Volatile
  private var constructorRef: Constructor<ServiceLevelQuery.Response.Data>? = null

  /**
   * A null Data is rejected here, while a null actor is passed on to the nested adapter.
   */
  override fun toJson(writer: JsonWriter, value: ServiceLevelQuery.Response.Data?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("actor")
    nullableActorAdapter.toJson(writer, value.actor)
    writer.endObject()
  }

  /**
   * The number given to buildString is only the builder's starting capacity.
   */
  override fun toString(): String = buildString(53) {
      append("GeneratedJsonAdapter(").append("ServiceLevelQuery.Response.Data").append(')') }
}
