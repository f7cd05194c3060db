/*
 * Converts the JSON object under "data" to and from Response.Data, whose only field is an optional
 * actor. The actor value is passed to an adapter that Moshi supplies in the constructor. fromJson
 * records in a bit mask whether "actor" was present, and chooses the plain or the defaults
 * constructor from that. toJson writes the single key back.
 */
package com.newrelic.data.entity.query.tracedetail

import StringLookup.StringTable
import com.newrelic.data.entity.query.tracedetail.ApmTransactionTraceDetailQuery.Response.Data
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class ApmTransactionTraceDetailQuery_Response_DataJsonAdapter(moshi: Moshi) :
    JsonAdapter<Data>() {
  private val options: JsonReader.Options = JsonReader.Options.of("actor")

  private val nullableActorAdapter: JsonAdapter<Data.Actor?>

  /**
   * Cached after the first read that lacks "actor". Being volatile, a concurrent first use at
   * worst repeats the same lookup.
   */
  @Volatile
  private var constructorRef: Constructor<Data>? = null

  init {
    val emptySet = emptySet<Annotation>()
    nullableActorAdapter = moshi.adapter<Data.Actor?>(Data.Actor::class.java, emptySet, "actor")
  }

  public override fun toString(): String = StringTable.buildSized(66, "GeneratedJsonAdapter(ApmTransactionTraceDetailQuery.Response.Data)")

  public override fun fromJson(reader: JsonReader): Data {
    var actor: Data.Actor? = null
    // Bit 0 is cleared once "actor" is read, including an explicit JSON null, which then overrides
    // any default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          actor = nullableActorAdapter.fromJson(reader)
          mask0 = mask0 and 0x1.inv()
        }
      }
    }
    reader.endObject()
    // 0xfffffffe means "actor" was seen. An object without it, such as {}, keeps the mask at -1,
    // and the defaults constructor then uses Data's own default for actor.
    if (mask0 == 0xfffffffe.toInt()) {
      // All parameters with defaults were read, so the primary constructor can be called.
      return Data(actor)
    } else {
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<Data> =
          this.constructorRef ?: Data::class.java.getDeclaredConstructor(Data.Actor::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              this.constructorRef = it }
      return localConstructor.newInstance(actor, mask0, null)
    }
  }

  /**
   * Passing null throws. A null actor is still handed to the nested adapter.
   */
  public override fun toJson(writer: JsonWriter, `value`: Data?) {
    if (`value` == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("actor")
    nullableActorAdapter.toJson(writer, `value`.actor)
    writer.endObject()
  }
}
