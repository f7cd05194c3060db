/*
 * Converts the JSON object under "entity" to and from Actor.Entity, whose one field is an optional
 * transaction trace. Its value goes to an adapter that Moshi supplies when this adapter is built.
 * fromJson skips unknown keys, notes in a mask whether "transactionTrace" appeared, and calls the
 * plain constructor or the Kotlin defaults constructor from that. toJson mirrors the read with one
 * key.
 */
package com.newrelic.data.entity.query.tracedetail

import StringLookup.StringTable
import com.newrelic.data.entity.query.tracedetail.ApmTransactionTraceDetailQuery.Response.Data.Actor.Entity
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class ApmTransactionTraceDetailQuery_Response_Data_Actor_EntityJsonAdapter(moshi: Moshi) :
    JsonAdapter<Entity>() {
  private val options: JsonReader.Options = JsonReader.Options.of("transactionTrace")

  private val nullableTransactionTraceAdapter: JsonAdapter<Entity.TransactionTrace?>

  /**
   * Filled on the first read without "transactionTrace" and reused afterwards. A concurrent first
   * fill only repeats the same lookup.
   */
  @Volatile
  private var constructorRef: Constructor<Entity>? = null

  init {
    val emptySet = emptySet<Annotation>()
    nullableTransactionTraceAdapter =
        moshi.adapter<Entity.TransactionTrace?>(Entity.TransactionTrace::class.java, emptySet,
        "transactionTrace")
  }

  public override fun toString(): String = StringTable.buildSized(79, "GeneratedJsonAdapter(ApmTransactionTraceDetailQuery.Response.Data.Actor.Entity)")

  public override fun fromJson(reader: JsonReader): Entity {
    var transactionTrace: Entity.TransactionTrace? = null
    // Bit 0 tracks "transactionTrace". A present key with a null value still clears it, so null
    // overrides the default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipName and skipValue together discard the whole unknown pair, including nested
          // objects.
          reader.skipValue()
        }
        0 -> {
          transactionTrace = nullableTransactionTraceAdapter.fromJson(reader)
          mask0 = mask0 and 0x1.inv()
        }
      }
    }
    reader.endObject()
    // Equal to 0xfffffffe only when the key was read. For {} the mask stays -1 and Entity's own
    // default fills transactionTrace.
    if (mask0 == 0xfffffffe.toInt()) {
      // All parameters with defaults were read, so the primary constructor can be called.
      return Entity(transactionTrace)
    } else {
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<Entity> =
          this.constructorRef ?: Entity::class.java.getDeclaredConstructor(Entity.TransactionTrace::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              this.constructorRef = it }
      return localConstructor.newInstance(transactionTrace, mask0, null)
    }
  }

  /**
   * Throws for a null Entity. Null fields are emitted or dropped by the writer's serializeNulls
   * setting.
   */
  public override fun toJson(writer: JsonWriter, `value`: Entity?) {
    if (`value` == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("transactionTrace")
    nullableTransactionTraceAdapter.toJson(writer, `value`.transactionTrace)
    writer.endObject()
  }
}
