/*
 * Turns the "actor" object of a Kubernetes deployment query, with optional "counts" and
 * "deployments" members, into Actor and back. Each member goes to its own nested adapter from
 * Moshi, so fromJson only loops over names, skips unknown ones, records seen members in mask0 and
 * then builds Actor. The constructor used for missing members is fetched reflectively once and
 * kept in constructorRef for later calls.
 */
package com.newrelic.data.entity.query.kubernetes

import com.newrelic.data.entity.query.kubernetes.KubernetesDeploymentQuery.Response.Data.Actor
import com.newrelic.data.entity.query.kubernetes.KubernetesDeploymentQuery.Response.Data.Actor.Counts
import com.newrelic.data.entity.query.kubernetes.KubernetesDeploymentQuery.Response.Data.Actor.Deployments
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class KubernetesDeploymentQuery_Response_Data_ActorJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Actor>() {
  private val options: JsonReader.Options = JsonReader.Options.of("counts", "deployments")

  private val nullableCountsAdapter: JsonAdapter<Counts?> = moshi.adapter(Counts::class.java,
      emptySet(), "counts")

  private val nullableDeploymentsAdapter: JsonAdapter<Deployments?> =
      moshi.adapter(Deployments::class.java, emptySet(), "deployments")

  @Volatile
  private var constructorRef: Constructor<Actor>? = null

  /**
   * The reader must be at the start of an object, since beginObject and endObject bracket the
   * loop. A missing member leaves its local null until the mask routes it to a default.
   */
  override fun fromJson(reader: JsonReader): Actor {
    var counts: Counts? = null
    var deployments: Deployments? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          counts = nullableCountsAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          deployments = nullableDeploymentsAdapter.fromJson(reader)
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
    if (mask0 == 0xfffffffc.toInt()) {
      return Actor(
          counts = counts,
          deployments = deployments
      )
    } else {
      // getDeclaredConstructor takes the two field types, the int mask and the marker class. The
      // matching newInstance call passes the values, mask0 and null in that same order.
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<Actor> = this.constructorRef ?:
          Actor::class.java.getDeclaredConstructor(Counts::class.java, Deployments::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              this.constructorRef = it }
      return localConstructor.newInstance(
          counts,
          deployments,
          mask0,
          null
      )
    }
  }

  /**
   * Writes counts before deployments, whatever order they were read in.
   */
  override fun toJson(writer: JsonWriter, value_: Actor?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("counts")
    nullableCountsAdapter.toJson(writer, value_.counts)
    writer.name("deployments")
    nullableDeploymentsAdapter.toJson(writer, value_.deployments)
    writer.endObject()
  }

  override fun toString(): String = buildString(67) {
      append("GeneratedJsonAdapter(").append("KubernetesDeploymentQuery.Response.Data.Actor")
      append(')')
  }
}
