/*
 * Converts one Stack frame object to and from JSON through Moshi, with four adapters covering its
 * nine properties, all optional. fromJson records in a nine-bit mask which names appeared. If all
 * nine did, it builds the object directly; otherwise it calls the defaults constructor through a
 * reflective lookup cached on first use. toJson emits the nine names in the options order.
 */
package com.newrelic.data.entity.query.mobile

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class MobileHexInstanceStackQuery_Response_ThreadData_StackJsonAdapter(
  moshi: Moshi
) : JsonAdapter<MobileHexInstanceStackQuery.Response.ThreadData.Stack>() {
  /**
   * Positions 0 to 8 line up with the when branches and with mask bits 0x1 to 0x100, so all three
   * must change together.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("className", "crashed", "fileName",
      "instructionPointer", "libraryName", "libraryStartAddr", "lineNumber", "methodName",
      "symbolInfo")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "className")

  /**
   * Uses the boxed Boolean type, so a JSON null for crashed is accepted here, unlike the primitive
   * adapter for the thread's crashed flag.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "crashed")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "lineNumber")

  /**
   * Values come from Moshi's Any adapter, so nested objects become maps, arrays become lists and
   * every number becomes a Double.
   */
  private val nullableMapOfStringAnyAdapter: JsonAdapter<Map<String, Any>?> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java),
      emptySet(), "symbolInfo")

  @Volatile
  private var constructorRef: Constructor<MobileHexInstanceStackQuery.Response.ThreadData.Stack>? = null

  /**
   * 75 = 21 prefix characters + 53 for the type name + 1 parenthesis, the exact length.
   */
  override fun toString(): String = buildString(75) {
      append("GeneratedJsonAdapter(").append("MobileHexInstanceStackQuery.Response.ThreadData.Stack")
      append(')')
    }

  override fun fromJson(reader: JsonReader): MobileHexInstanceStackQuery.Response.ThreadData.Stack {
    var className: String? = null
    var crashed: Boolean? = null
    var fileName: String? = null
    var instructionPointer: String? = null
    var libraryName: String? = null
    var libraryStartAddr: String? = null
    var lineNumber: Int? = null
    var methodName: String? = null
    var symbolInfo: Map<String, Any>? = null
    // Starts with all bits set. Nothing is required, so no branch throws for a missing or null
    // property.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          className = nullableStringAdapter.fromJson(reader)
          // A name present with a JSON null still clears its bit, so null reaches the constructor
          // instead of that parameter's default.
          mask0 = mask0 and 0x1.inv()
        }
        1 -> {
          crashed = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0x2.inv()
        }
        2 -> {
          fileName = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x4.inv()
        }
        3 -> {
          instructionPointer = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x8.inv()
        }
        4 -> {
          libraryName = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x10.inv()
        }
        5 -> {
          libraryStartAddr = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x20.inv()
        }
        6 -> {
          lineNumber = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0x40.inv()
        }
        7 -> {
          methodName = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x80.inv()
        }
        8 -> {
          symbolInfo = nullableMapOfStringAnyAdapter.fromJson(reader)
          mask0 = mask0 and 0x100.inv()
        }
      }
    }
    reader.endObject()
    // 0x1ff.inv() holds only when bits 0 to 8 were all cleared. An object with just methodName and
    // lineNumber leaves mask0 as -1 and not 0xC0, so seven default bits stay set.
    if (mask0 == 0x1ff.inv()) {
      return MobileHexInstanceStackQuery.Response.ThreadData.Stack(
        className = className,
        crashed = crashed,
        fileName = fileName,
        instructionPointer = instructionPointer,
        libraryName = libraryName,
        libraryStartAddr = libraryStartAddr,
        lineNumber = lineNumber,
        methodName = methodName,
        symbolInfo = symbolInfo
      )
    }
    // Boolean and Int use their boxed classes because those parameters are nullable, while the
    // trailing mask is a primitive Int followed by the marker type.
    val localConstructor = this.constructorRef ?:
        MobileHexInstanceStackQuery.Response.ThreadData.Stack::class.java.getDeclaredConstructor(
        String::class.java,
        Boolean::class.javaObjectType,
        String::class.java,
        String::class.java,
        String::class.java,
        String::class.java,
        Int::class.javaObjectType,
        String::class.java,
        Map::class.java,
        Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER
    ).also { this.constructorRef = it }
    // mask0 goes in unchanged: its bits for absent properties select their defaults, and no
    // property needs a presence check.
    return localConstructor.newInstance(
        className,
        crashed,
        fileName,
        instructionPointer,
        libraryName,
        libraryStartAddr,
        lineNumber,
        methodName,
        symbolInfo,
        mask0,
        /* DefaultConstructorMarker */ null
    )
  }

  override fun toJson(writer: JsonWriter, value_: MobileHexInstanceStackQuery.Response.ThreadData.Stack?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Each property is written even when null; the writer's serializeNulls setting decides whether
    // the name and the null appear.
    writer.beginObject()
    writer.name("className")
    nullableStringAdapter.toJson(writer, value_.className)
    writer.name("crashed")
    nullableBooleanAdapter.toJson(writer, value_.crashed)
    writer.name("fileName")
    nullableStringAdapter.toJson(writer, value_.fileName)
    writer.name("instructionPointer")
    nullableStringAdapter.toJson(writer, value_.instructionPointer)
    writer.name("libraryName")
    nullableStringAdapter.toJson(writer, value_.libraryName)
    writer.name("libraryStartAddr")
    nullableStringAdapter.toJson(writer, value_.libraryStartAddr)
    writer.name("lineNumber")
    nullableIntAdapter.toJson(writer, value_.lineNumber)
    writer.name("methodName")
    nullableStringAdapter.toJson(writer, value_.methodName)
    writer.name("symbolInfo")
    nullableMapOfStringAnyAdapter.toJson(writer, value_.symbolInfo)
    writer.endObject()
  }
}
