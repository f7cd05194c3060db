/*
 * Converts between a JSON object and ErrorGroupAttributesQuery.Response.Data by reading and
 * writing one "actor" key through an adapter Moshi supplies for the Actor type. fromJson records
 * in a bit mask which keys were present. If every key appeared, it calls the ordinary constructor;
 * otherwise it hands the mask to a reflective constructor that fills the absent parameters with
 * their defaults. That constructor is looked up on first need and cached in a volatile field
 * shared by all calls. toJson writes the key back and refuses a null root value.
 */
package com.newrelic.data.entity.query.errors_inbox

import StringLookup.StringTable
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

public class ErrorGroupAttributesQuery_Response_DataJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ErrorGroupAttributesQuery.Response.Data>() {
  /**
   * The pre-encoded key list makes selectName return the key's index (0 for "actor") or -1 for any
   * other name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("actor")

  private val nullableActorAdapter: JsonAdapter<ErrorGroupAttributesQuery.Response.Data.Actor?> =
      moshi.adapter(ErrorGroupAttributesQuery.Response.Data.Actor::class.java, emptySet(), "actor")

  @Volatile
  private var constructorRef: Constructor<ErrorGroupAttributesQuery.Response.Data>? = null

  public override fun fromJson(reader: JsonReader): ErrorGroupAttributesQuery.Response.Data {
    reader.beginObject()
    var actor: ErrorGroupAttributesQuery.Response.Data.Actor? = null
    // Every bit starts set, meaning absent. Reading "actor" clears bit 0, so -1 becomes -2. An
    // explicit JSON null still clears the bit, because it is cleared whatever value the adapter
    // returns.
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          actor = nullableActorAdapter.fromJson(reader)
          mask0 = mask0 and 1.inv()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Equal to -2 only when "actor" was read, so the reflective path is skipped.
    if (mask0 == -2) {
      return ErrorGroupAttributesQuery.Response.Data(
        actor = actor,
      )
    }
    // Absent fields go through the synthetic constructor so their default values apply.
    val localConstructor: Constructor<ErrorGroupAttributesQuery.Response.Data> = this.constructorRef
        ?: ErrorGroupAttributesQuery.Response.Data::class.java.getDeclaredConstructor(
          ErrorGroupAttributesQuery.Response.Data.Actor::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER,
        ).also { this.constructorRef = it }
    return localConstructor.newInstance(actor, mask0, null)
  }

  public override fun toJson(writer: JsonWriter, value_: ErrorGroupAttributesQuery.Response.Data?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("actor")
    nullableActorAdapter.toJson(writer, value_.actor)
    writer.endObject()
  }

  public override fun toString(): String = StringTable.lookup(61, "GeneratedJsonAdapter(ErrorGroupAttributesQuery.Response.Data)")
}
