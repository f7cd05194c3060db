/*
 * Maps the "data" object of a Kubernetes deployment query, holding an optional "actor", to Data
 * and back. The actor's content is parsed and written by the Actor adapter obtained from Moshi at
 * construction. This adapter only handles the wrapping object, unknown names and the choice of
 * constructor through mask0.
 */
package com.newrelic.data.entity.query.kubernetes

import com.newrelic.data.entity.query.kubernetes.KubernetesDeploymentQuery.Response.Data
import com.newrelic.data.entity.query.kubernetes.KubernetesDeploymentQuery.Response.Data.Actor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class KubernetesDeploymentQuery_Response_DataJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Data>() {
  private val options: JsonReader.Options = JsonReader.Options.of("actor")

  /**
   * Looked up once when this adapter is built, so every fromJson and toJson call reuses it.
   */
  private val nullableActorAdapter: JsonAdapter<Actor?> = moshi.adapter(Actor::class.java,
      emptySet(), "actor")

  @Volatile
  private var constructorRef: Constructor<Data>? = null

  override fun fromJson(reader: JsonReader): Data {
    var actor: Actor? = null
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
    // Equality holds whenever "actor" appeared, even as JSON null, so an explicit null replaces
    // the declared default instead of falling back to it.
    if (mask0 == 0xfffffffe.toInt()) {
      return Data(
          actor = actor
      )
    } else {
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<Data> = this.constructorRef ?:
          Data::class.java.getDeclaredConstructor(Actor::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              this.constructorRef = it }
      return localConstructor.newInstance(
          actor,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: Data?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("actor")
    nullableActorAdapter.toJson(writer, value_.actor)
    writer.endObject()
  }

  /**
   * The capacity 61 equals the label's length: 21 characters of prefix, 39 of type name and the
   * closing parenthesis.
   */
  override fun toString(): String = buildString(61) {
      append("GeneratedJsonAdapter(").append("KubernetesDeploymentQuery.Response.Data")
      append(')')
  }
}
