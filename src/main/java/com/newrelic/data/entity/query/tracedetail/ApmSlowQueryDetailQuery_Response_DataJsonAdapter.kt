/*
 * Converts ApmSlowQueryDetailQuery.Response.Data to and from a JSON object with a single "actor"
 * property, passing the nested value to the Moshi adapter for Data.Actor. fromJson keeps a one-bit
 * mask of whether "actor" was seen and uses it to choose between the plain constructor and the
 * reflective default-argument one. toJson writes the "actor" name followed by its value.
 */
package com.newrelic.data.entity.query.tracedetail

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("unchecked_cast")
public class ApmSlowQueryDetailQuery_Response_DataJsonAdapter(moshi: Moshi) :
    JsonAdapter<ApmSlowQueryDetailQuery.Response.Data>() {
  public override fun fromJson(reader: JsonReader): ApmSlowQueryDetailQuery.Response.Data {
    // Bit 0 is cleared when "actor" is read. An explicit JSON null still clears it and is passed
    // on as null, while a missing key leaves the bit set.
    var mask0 = -1
    reader.beginObject()
    var actor: ApmSlowQueryDetailQuery.Response.Data.Actor? = null
    loop@ while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
          continue@loop
        }
        0 -> {
          actor = nullableActorAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
      }
    }
    reader.endObject()
    // Example: {} leaves mask0 at -1, so the reflective path runs and Data supplies its own
    // default for actor. {"actor":null} gives 0xfffffffe and a direct call with null.
    if (mask0 == 0xfffffffe.toInt()) {
      return ApmSlowQueryDetailQuery.Response.Data(
          actor = actor
      )
    } else {
      // The lookup result is stored in the volatile constructorRef and reused. Several threads on
      // their first call may each look it up before one of them stores it.
      val localConstructor: Constructor<ApmSlowQueryDetailQuery.Response.Data> = this.constructorRef ?:
          ApmSlowQueryDetailQuery.Response.Data::class.java.getDeclaredConstructor(ApmSlowQueryDetailQuery.Response.Data.Actor::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      return localConstructor.newInstance(actor, mask0, null)
    }
  }

  public override fun toJson(writer: JsonWriter, value_: ApmSlowQueryDetailQuery.Response.Data?):
      Unit {
    if (value_ == null) {
      // A null Data is rejected here; to write null, callers wrap this adapter with nullSafe().
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("actor")
    nullableActorAdapter.toJson(writer, value_.actor)
    writer.endObject()
  }

  public override fun toString(): String =
      buildString(59) {
      append("GeneratedJsonAdapter(").append("ApmSlowQueryDetailQuery.Response.Data").append(')') }

  private val options: JsonReader.Options = JsonReader.Options.of("actor")

  private val nullableActorAdapter: JsonAdapter<ApmSlowQueryDetailQuery.Response.Data.Actor?> =
      moshi.adapter<ApmSlowQueryDetailQuery.Response.Data.Actor>(ApmSlowQueryDetailQuery.Response.Data.Actor::class.java,
      emptySet(), "actor")

  @Volatile
  private var constructorRef: Constructor<ApmSlowQueryDetailQuery.Response.Data>? = null
}
