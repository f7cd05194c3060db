/*
 * Converts Stack objects to and from JSON through Moshi. fromJson reads keys in any order and
 * matches each known key to a slot through options. It skips unknown keys and records in a bit
 * mask which properties appeared. It then calls the plain constructor when all nine appeared, or
 * else the Kotlin defaults constructor, which it finds by reflection and caches in constructorRef.
 * toJson writes all nine properties in a fixed order with the same per-type adapters.
 */
package com.newrelic.data.entity.model.mobile

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class StackJsonAdapter(moshi: Moshi) : JsonAdapter<Stack>() {
    /**
     * Each name's position is the index selectName returns, which picks the when branch and the
     * mask bit 1 shl index, so names and branches must be reordered together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "className", "crashed", "fileName", "instructionPointer", "libraryName", "libraryStartAddr",
        "lineNumber", "methodName", "symbolInfo"
    )
    /**
     * One adapter serves all six String properties, though it is requested under the first one's
     * name.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(), "className"
    )
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(
        Boolean::class.javaObjectType, emptySet(), "crashed"
    )
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType, emptySet(), "lineNumber"
    )
    /**
     * A Map<String, Any> type makes Moshi supply its map adapter; Moshi's built-in handling turns
     * nested objects into maps, arrays into lists and numbers into Double.
     */
    private val nullableMapOfStringAnyAdapter: JsonAdapter<Map<String, Any?>?> = moshi.adapter(
        Types.newParameterizedType(
            MutableMap::class.java, String::class.java, Any::class.java
        ), emptySet(), "symbolInfo"
    )

    @Volatile
    private var constructorRef: Constructor<Stack>? = null

    override fun fromJson(reader: JsonReader): Stack {
        // Values wait in locals until the object ends so the constructor runs once; the numbered
        // suffixes follow key order only.
        var nullableStringAdapterResult: String? = null
        var nullableBooleanAdapterResult: Boolean? = null
        var nullableStringAdapterResult1: String? = null
        var nullableStringAdapterResult2: String? = null
        var nullableStringAdapterResult3: String? = null
        var nullableStringAdapterResult4: String? = null
        var nullableIntAdapterResult: Int? = null
        var nullableStringAdapterResult5: String? = null
        var nullableMapOfStringAnyAdapterResult: Map<String, Any?>? = null
        // Each property read from the JSON clears its bit, so the defaults apply only to absent ones.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // A key given with an explicit JSON null still clears its bit, so it counts as present
            // and not as absent.
            when (reader.selectName(options)) {
                0 -> {
                    nullableStringAdapterResult = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    nullableBooleanAdapterResult = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    nullableStringAdapterResult1 = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    nullableStringAdapterResult2 = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 8.inv()
                }
                4 -> {
                    nullableStringAdapterResult3 = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    nullableStringAdapterResult4 = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x20.inv()
                }
                6 -> {
                    nullableIntAdapterResult = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x40.inv()
                }
                7 -> {
                    nullableStringAdapterResult5 = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x80.inv()
                }
                8 -> {
                    nullableMapOfStringAnyAdapterResult =
                        nullableMapOfStringAnyAdapter.fromJson(reader)
                    mask0 = mask0 and 0x100.inv()
                }

                -1 -> {
                    // An unknown key (-1) is dropped along with its whole value, nested objects
                    // included, so extra fields do not fail the read.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Clearing all nine bits (0x1FF) from -1 leaves -512, and only then is the plain
        // constructor used. Example: JSON with only className gives -1 and not 1 = -2, so the
        // defaults path runs.
        if (mask0 == -512) {
            return Stack(
                nullableStringAdapterResult,
                nullableBooleanAdapterResult,
                nullableStringAdapterResult1,
                nullableStringAdapterResult2,
                nullableStringAdapterResult3,
                nullableStringAdapterResult4,
                nullableIntAdapterResult,
                nullableStringAdapterResult5,
                nullableMapOfStringAnyAdapterResult
            )
        }
        // Kotlin's synthetic defaults constructor takes the nine values, then the mask, where a
        // set bit selects that parameter's default, then a marker passed as null. Every Stack
        // default is null, so both paths yield the same values.
        val localConstructor: Constructor<Stack> = this.constructorRef
            ?: Stack::class.java.getDeclaredConstructor(
                String::class.java, Boolean::class.javaObjectType, String::class.java, String::class.java,
                String::class.java, String::class.java, Int::class.javaObjectType, String::class.java,
                Map::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        return localConstructor.newInstance(
            nullableStringAdapterResult,
            nullableBooleanAdapterResult,
            nullableStringAdapterResult1,
            nullableStringAdapterResult2,
            nullableStringAdapterResult3,
            nullableStringAdapterResult4,
            nullableIntAdapterResult,
            nullableStringAdapterResult5,
            nullableMapOfStringAnyAdapterResult,
            mask0,
            null
        )
    }

    /**
     * Every property is written, nulls included; the writer's serializeNulls setting decides
     * whether null entries reach the output.
     */
    override fun toJson(writer: JsonWriter, value_: Stack?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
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

    override fun toString(): String {
        // 27 is the exact length of GeneratedJsonAdapter(Stack).
        return buildString(27) { append("GeneratedJsonAdapter(").append("Stack").append(')') }
    }
}
