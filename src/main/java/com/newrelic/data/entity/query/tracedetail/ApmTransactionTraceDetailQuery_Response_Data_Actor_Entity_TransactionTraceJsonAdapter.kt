/*
 * Converts a transaction trace JSON object with ten optional keys to and from TransactionTrace.
 * Three strings, a Double duration, a Long start time, two lists of untyped maps and three untyped
 * attribute maps are read. The constructor builds one adapter per value type, and keys of the same
 * type share that adapter. fromJson clears one mask bit per key it reads, then uses the plain
 * constructor if all ten appeared, otherwise the reflective defaults constructor. toJson writes
 * all ten keys in declaration order.
 */
package com.newrelic.data.entity.query.tracedetail

import StringLookup.StringTable
import com.newrelic.data.entity.query.tracedetail.ApmTransactionTraceDetailQuery.Response.Data.Actor.Entity.TransactionTrace
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class ApmTransactionTraceDetailQuery_Response_Data_Actor_Entity_TransactionTraceJsonAdapter(moshi: Moshi) : JsonAdapter<TransactionTrace>() {
  /**
   * Position in this list is the selectName result. Position n is the "n ->" branch and mask bit 1
   * shl n, so reordering must change all three together.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "uri", "path", "duration",
      "startTime", "edges", "nodes", "agentAttributes", "userAttributes", "intrinsicAttributes")

  /**
   * Shared by id, uri and path.
   */
  private val nullableStringAdapter: JsonAdapter<String?>

  private val nullableDoubleAdapter: JsonAdapter<Double?>

  /**
   * startTime is read as a Long, so a fractional JSON number here makes Moshi throw rather than
   * round.
   */
  private val nullableLongAdapter: JsonAdapter<Long?>

  /**
   * Used for both edges and nodes. Moshi decodes the untyped Any values as maps, lists, strings,
   * Doubles, booleans or null, so an integer arrives as a Double.
   */
  private val nullableListOfMapOfStringNullableAnyAdapter: JsonAdapter<List<Map<String, Any?>>?>

  /**
   * Shared by agentAttributes, userAttributes and intrinsicAttributes, with the same untyped
   * decoding.
   */
  private val nullableMapOfStringNullableAnyAdapter: JsonAdapter<Map<String, Any?>?>

  /**
   * Cached after the first read that misses a key. Volatile, so a race at worst repeats the
   * lookup.
   */
  @Volatile
  private var constructorRef: Constructor<TransactionTrace>? = null

  init {
    val emptySet = emptySet<Annotation>()
    nullableStringAdapter = moshi.adapter<String?>(String::class.java, emptySet, "id")
    nullableDoubleAdapter = moshi.adapter<Double?>(Double::class.javaObjectType, emptySet, "duration")
    nullableLongAdapter = moshi.adapter<Long?>(Long::class.javaObjectType, emptySet, "startTime")
    nullableListOfMapOfStringNullableAnyAdapter =
        moshi.adapter<List<Map<String, Any?>>?>(Types.newParameterizedType(List::class.java,
        Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java)),
        emptySet, "edges")
    nullableMapOfStringNullableAnyAdapter =
        moshi.adapter<Map<String, Any?>?>(Types.newParameterizedType(Map::class.java,
        String::class.java, Any::class.java), emptySet, "agentAttributes")
  }

  public override fun toString(): String = StringTable.buildSized(96, "GeneratedJsonAdapter(ApmTransactionTraceDetailQuery.Response.Data.Actor.Entity.TransactionTrace)")

  public override fun fromJson(reader: JsonReader): TransactionTrace {
    var id: String? = null
    var uri: String? = null
    var path: String? = null
    var duration: Double? = null
    var startTime: Long? = null
    var edges: List<Map<String, Any?>>? = null
    var nodes: List<Map<String, Any?>>? = null
    var agentAttributes: Map<String, Any?>? = null
    var userAttributes: Map<String, Any?>? = null
    var intrinsicAttributes: Map<String, Any?>? = null
    // Every bit starts set. Each read key clears its own bit, and a JSON null counts as read. A
    // repeated key overwrites the earlier value and clears the same bit again.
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
          id = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x1.inv()
        }
        1 -> {
          uri = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x2.inv()
        }
        2 -> {
          path = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x4.inv()
        }
        3 -> {
          duration = nullableDoubleAdapter.fromJson(reader)
          mask0 = mask0 and 0x8.inv()
        }
        4 -> {
          startTime = nullableLongAdapter.fromJson(reader)
          mask0 = mask0 and 0x10.inv()
        }
        5 -> {
          edges = nullableListOfMapOfStringNullableAnyAdapter.fromJson(reader)
          mask0 = mask0 and 0x20.inv()
        }
        6 -> {
          nodes = nullableListOfMapOfStringNullableAnyAdapter.fromJson(reader)
          mask0 = mask0 and 0x40.inv()
        }
        7 -> {
          agentAttributes = nullableMapOfStringNullableAnyAdapter.fromJson(reader)
          mask0 = mask0 and 0x80.inv()
        }
        8 -> {
          userAttributes = nullableMapOfStringNullableAnyAdapter.fromJson(reader)
          mask0 = mask0 and 0x100.inv()
        }
        9 -> {
          intrinsicAttributes = nullableMapOfStringNullableAnyAdapter.fromJson(reader)
          mask0 = mask0 and 0x200.inv()
        }
      }
    }
    reader.endObject()
    // -1024 is -1 with the low ten bits cleared, meaning every key was seen. With only "id" and
    // "duration" present the mask is -1 with bits 0 and 3 cleared, which equals -10. Bits 1, 2 and
    // 4 to 9 stay set, so those eight parameters take TransactionTrace's declared defaults.
    if (mask0 == -1024) {
      // All parameters with defaults were read, so the primary constructor can be called.
      return TransactionTrace(
          id = id,
          uri = uri,
          path = path,
          duration = duration,
          startTime = startTime,
          edges = edges,
          nodes = nodes,
          agentAttributes = agentAttributes,
          userAttributes = userAttributes,
          intrinsicAttributes = intrinsicAttributes
      )
    } else {
      // The parameter types must follow the primary constructor's order, then the Int mask and the
      // DefaultConstructorMarker that Kotlin adds to its defaults constructor.
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<TransactionTrace> =
          this.constructorRef ?: TransactionTrace::class.java.getDeclaredConstructor(
          String::class.java, String::class.java, String::class.java, Double::class.javaObjectType,
          Long::class.javaObjectType, List::class.java, List::class.java, Map::class.java,
          Map::class.java, Map::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Arguments follow the same order as the lookup above, and the final null fills the marker
      // slot.
      return localConstructor.newInstance(
          id,
          uri,
          path,
          duration,
          startTime,
          edges,
          nodes,
          agentAttributes,
          userAttributes,
          intrinsicAttributes,
          mask0,
          null
      )
    }
  }

  /**
   * Passing null throws. Every key is written even when its value is null, and the writer's
   * serializeNulls setting decides whether nulls appear.
   */
  public override fun toJson(writer: JsonWriter, `value`: TransactionTrace?) {
    if (`value` == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    nullableStringAdapter.toJson(writer, `value`.id)
    writer.name("uri")
    nullableStringAdapter.toJson(writer, `value`.uri)
    writer.name("path")
    nullableStringAdapter.toJson(writer, `value`.path)
    writer.name("duration")
    nullableDoubleAdapter.toJson(writer, `value`.duration)
    writer.name("startTime")
    nullableLongAdapter.toJson(writer, `value`.startTime)
    writer.name("edges")
    nullableListOfMapOfStringNullableAnyAdapter.toJson(writer, `value`.edges)
    writer.name("nodes")
    nullableListOfMapOfStringNullableAnyAdapter.toJson(writer, `value`.nodes)
    writer.name("agentAttributes")
    nullableMapOfStringNullableAnyAdapter.toJson(writer, `value`.agentAttributes)
    writer.name("userAttributes")
    nullableMapOfStringNullableAnyAdapter.toJson(writer, `value`.userAttributes)
    writer.name("intrinsicAttributes")
    nullableMapOfStringNullableAnyAdapter.toJson(writer, `value`.intrinsicAttributes)
    writer.endObject()
  }
}
