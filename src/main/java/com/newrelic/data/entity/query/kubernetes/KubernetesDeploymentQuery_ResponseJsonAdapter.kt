/*
 * Converts the top-level Kubernetes deployment query response, an object with optional "data" and
 * "errors" members, to and from Response. Parsing hands each member to the adapter the given Moshi
 * instance supplies for Data or for a list of QuabeDorError, so nested content is handled there.
 * mask0 records which members appeared: the plain constructor is used when both did, the
 * reflective defaults constructor otherwise.
 */
package com.newrelic.data.entity.query.kubernetes

import com.newrelic.core.quabedor.response.QuabeDorError
import com.newrelic.data.entity.query.kubernetes.KubernetesDeploymentQuery.Response
import com.newrelic.data.entity.query.kubernetes.KubernetesDeploymentQuery.Response.Data
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class KubernetesDeploymentQuery_ResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Response>() {
  private val options: JsonReader.Options = JsonReader.Options.of("data", "errors")

  private val nullableDataAdapter: JsonAdapter<Data?> = moshi.adapter(Data::class.java, emptySet(),
      "data")

  /**
   * Types.newParameterizedType builds List of QuabeDorError, so Moshi looks up an adapter for that
   * element type rather than for a raw List.
   */
  private val nullableListOfQuabeDorErrorAdapter: JsonAdapter<List<QuabeDorError>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, QuabeDorError::class.java),
      emptySet(), "errors")

  @Volatile
  private var constructorRef: Constructor<Response>? = null

  override fun fromJson(reader: JsonReader): Response {
    var data: Data? = null
    var errors: List<QuabeDorError>? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          data = nullableDataAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          errors = nullableListOfQuabeDorErrorAdapter.fromJson(reader)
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
    // Clearing bits 0 and 1 gives 0xfffffffc. A response holding only "data" ends at 0xfffffffe,
    // so errors falls to its declared default through the constructor below.
    if (mask0 == 0xfffffffc.toInt()) {
      return Response(
          data = data,
          errors = errors
      )
    } else {
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<Response> = this.constructorRef ?:
          Response::class.java.getDeclaredConstructor(Data::class.java, List::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              this.constructorRef = it }
      return localConstructor.newInstance(
          data,
          errors,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: Response?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    nullableDataAdapter.toJson(writer, value_.data)
    // Both names are written even when a value is null, and whether a null member shows up in the
    // output depends on the writer's serializeNulls setting.
    writer.name("errors")
    nullableListOfQuabeDorErrorAdapter.toJson(writer, value_.errors)
    writer.endObject()
  }

  override fun toString(): String = buildString(56) {
      append("GeneratedJsonAdapter(").append("KubernetesDeploymentQuery.Response")
      append(')')
  }
}
