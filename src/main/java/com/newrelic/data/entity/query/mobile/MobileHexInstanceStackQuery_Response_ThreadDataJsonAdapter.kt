/*
 * Converts one ThreadData JSON object to and from its Kotlin class through Moshi, using typed
 * adapters fetched once from the Moshi instance. fromJson matches names against the options table
 * and marks in a bit mask which optional properties appeared. If all of them appeared, it calls
 * the plain constructor; otherwise it calls a defaults constructor found by reflection and cached.
 * toJson writes the eight properties in a fixed order.
 */
package com.newrelic.data.entity.query.mobile

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class MobileHexInstanceStackQuery_Response_ThreadDataJsonAdapter(
  moshi: Moshi
) : JsonAdapter<MobileHexInstanceStackQuery.Response.ThreadData>() {
  /**
   * A name's position in this list is the number its when branch in fromJson matches, so adding or
   * reordering names means renumbering those branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("crashed", "priority", "registers",
      "stack", "state", "symbolicationState", "threadId", "threadNumber")

  /**
   * This adapter is for the primitive boolean, so a JSON null for crashed makes fromJson throw an
   * unexpected-null error.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "crashed")

  private val nullableAnyAdapter: JsonAdapter<Any?> = moshi.adapter(Any::class.java, emptySet(),
      "priority")

  private val nullableListOfStackAdapter: JsonAdapter<List<MobileHexInstanceStackQuery.Response.ThreadData.Stack>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, MobileHexInstanceStackQuery.Response.ThreadData.Stack::class.java),
      emptySet(), "stack")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "state")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "threadNumber")

  /**
   * Looked up on the first read that misses an optional property, then reused; it is volatile so
   * other threads see it, and a race only repeats the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<MobileHexInstanceStackQuery.Response.ThreadData>? = null

  /**
   * Capacity 69 is the exact length: 21 prefix characters, 47 for the type name and 1 for the
   * parenthesis.
   */
  override fun toString(): String = buildString(69) {
      append("GeneratedJsonAdapter(").append("MobileHexInstanceStackQuery.Response.ThreadData")
      append(')')
    }

  override fun fromJson(reader: JsonReader): MobileHexInstanceStackQuery.Response.ThreadData {
    var crashed: Boolean? = null
    var priority: Any? = null
    var registers: Any? = null
    var stack: List<MobileHexInstanceStackQuery.Response.ThreadData.Stack>? = null
    var state: String? = null
    var symbolicationState: String? = null
    var threadId: String? = null
    var threadNumber: Int? = null
    // All bits start set, and reading an optional property clears its bit, from 0x2 for priority
    // to 0x80 for threadNumber. Bit 0 is never cleared because crashed is required here.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Names outside the options table are skipped along with their whole value, nested
          // structures included.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          crashed = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("crashed", "crashed",
              reader)
        }
        1 -> {
          priority = nullableAnyAdapter.fromJson(reader)
          mask0 = mask0 and 0x2.inv()
        }
        2 -> {
          registers = nullableAnyAdapter.fromJson(reader)
          mask0 = mask0 and 0x4.inv()
        }
        3 -> {
          stack = nullableListOfStackAdapter.fromJson(reader)
          mask0 = mask0 and 0x8.inv()
        }
        4 -> {
          state = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x10.inv()
        }
        5 -> {
          symbolicationState = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x20.inv()
        }
        6 -> {
          threadId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x40.inv()
        }
        7 -> {
          threadNumber = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0x80.inv()
        }
      }
    }
    reader.endObject()
    // 0xfe.inv() holds when bits 1 to 7 are all cleared, meaning every optional property appeared.
    // If only crashed and stack arrive, mask0 is -1 and not 0x8. Bits 1, 2, 4, 5, 6 and 7 stay
    // set, and control falls through.
    if (mask0 == 0xfe.inv()) {
      return MobileHexInstanceStackQuery.Response.ThreadData(
        crashed = crashed ?: throw Util.missingProperty("crashed", "crashed", reader),
        priority = priority,
        registers = registers,
        stack = stack,
        state = state,
        symbolicationState = symbolicationState,
        threadId = threadId,
        threadNumber = threadNumber
      )
    }
    // Types must match the defaults constructor exactly: the eight properties, an Int mask, then
    // the marker. Any mismatch fails with NoSuchMethodException on the first partial read.
    val localConstructor = this.constructorRef ?:
        MobileHexInstanceStackQuery.Response.ThreadData::class.java.getDeclaredConstructor(
        Boolean::class.javaPrimitiveType,
        Any::class.java,
        Any::class.java,
        List::class.java,
        String::class.java,
        String::class.java,
        String::class.java,
        Int::class.javaObjectType,
        Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER
    ).also { this.constructorRef = it }
    // Each set bit in mask0 makes the constructor use that parameter's default. crashed is checked
    // again because it may never have been read.
    return localConstructor.newInstance(
        crashed ?: throw Util.missingProperty("crashed", "crashed", reader),
        priority,
        registers,
        stack,
        state,
        symbolicationState,
        threadId,
        threadNumber,
        mask0,
        /* DefaultConstructorMarker */ null
    )
  }

  /**
   * Nullable properties are passed to their adapters even when null; the writer's serializeNulls
   * setting decides whether the null is emitted.
   */
  override fun toJson(writer: JsonWriter, value_: MobileHexInstanceStackQuery.Response.ThreadData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("crashed")
    booleanAdapter.toJson(writer, value_.crashed)
    writer.name("priority")
    nullableAnyAdapter.toJson(writer, value_.priority)
    writer.name("registers")
    nullableAnyAdapter.toJson(writer, value_.registers)
    writer.name("stack")
    nullableListOfStackAdapter.toJson(writer, value_.stack)
    writer.name("state")
    nullableStringAdapter.toJson(writer, value_.state)
    writer.name("symbolicationState")
    nullableStringAdapter.toJson(writer, value_.symbolicationState)
    writer.name("threadId")
    nullableStringAdapter.toJson(writer, value_.threadId)
    writer.name("threadNumber")
    nullableIntAdapter.toJson(writer, value_.threadNumber)
    writer.endObject()
  }
}
