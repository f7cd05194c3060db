/*
 * Converts ThreadData objects to and from JSON through Moshi, handing each stack entry to the
 * adapter Moshi resolves for Stack. fromJson maps keys to slots through options and skips unknown
 * keys. It tracks seen properties in a bit mask, which chooses between the plain constructor and
 * the cached defaults constructor. Here the choice changes results, because threadId defaults to
 * an empty string and not null.
 */
package com.newrelic.data.entity.model.mobile

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class ThreadDataJsonAdapter(moshi: Moshi) : JsonAdapter<ThreadData>() {
    /**
     * Index in this list equals the when branch and the mask bit 1 shl index, so the three must
     * stay aligned.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "crashed", "priority", "registers", "stack", "state", "symbolicationState", "threadId",
        "threadNumber"
    )
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(
        Boolean::class.javaObjectType, emptySet(), "crashed"
    )
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType, emptySet(), "priority"
    )
    /**
     * Serves both registers and symbolicationState; for Any, Moshi's built-in handling reads maps,
     * lists, strings, Double numbers, booleans or null, and writes by runtime type.
     */
    private val nullableAnyAdapter: JsonAdapter<Any?> = moshi.adapter(
        Any::class.java, emptySet(), "registers"
    )
    /**
     * Moshi resolves the element type Stack through its own adapter lookup, so each list entry is
     * read and written like a standalone Stack.
     */
    private val nullableListOfNullableStackAdapter: JsonAdapter<List<Stack?>?> = moshi.adapter(
        Types.newParameterizedType(
            MutableList::class.java, Stack::class.java
        ), emptySet(), "stack"
    )
    /**
     * Serves both state and threadId.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(), "state"
    )

    @Volatile
    private var constructorRef: Constructor<ThreadData>? = null

    override fun fromJson(reader: JsonReader): ThreadData {
        var nullableBooleanAdapterResult: Boolean? = null
        var nullableIntAdapterResult: Int? = null
        var nullableAnyAdapterResult: Any? = null
        var nullableListOfNullableStackAdapterResult: List<Stack?>? = null
        var nullableStringAdapterResult: String? = null
        var nullableAnyAdapterResult1: Any? = null
        var nullableStringAdapterResult1: String? = null
        var nullableIntAdapterResult1: Int? = null
        // Each property read from the JSON clears its bit, so the defaults apply only to absent ones.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) when (reader.selectName(options)) {
            0 -> {
                nullableBooleanAdapterResult = nullableBooleanAdapter.fromJson(reader)
                mask0 = mask0 and 1.inv()
            }
            1 -> {
                nullableIntAdapterResult = nullableIntAdapter.fromJson(reader)
                mask0 = mask0 and 2.inv()
            }
            2 -> {
                nullableAnyAdapterResult = nullableAnyAdapter.fromJson(reader)
                mask0 = mask0 and 4.inv()
            }
            3 -> {
                nullableListOfNullableStackAdapterResult =
                    nullableListOfNullableStackAdapter.fromJson(reader)
                mask0 = mask0 and 8.inv()
            }

            4 -> {
                nullableStringAdapterResult = nullableStringAdapter.fromJson(reader)
                mask0 = mask0 and 0x10.inv()
            }
            5 -> {
                nullableAnyAdapterResult1 = nullableAnyAdapter.fromJson(reader)
                mask0 = mask0 and 0x20.inv()
            }
            6 -> {
                // An explicit JSON null for threadId clears bit 0x40 and keeps null. An absent
                // threadId leaves the bit set, so the defaults constructor supplies an empty
                // string.
                nullableStringAdapterResult1 = nullableStringAdapter.fromJson(reader)
                mask0 = mask0 and 0x40.inv()
            }
            7 -> {
                nullableIntAdapterResult1 = nullableIntAdapter.fromJson(reader)
                mask0 = mask0 and 0x80.inv()
            }
            -1 -> {
                // An unrecognised key is dropped along with its whole value, so extra fields do
                // not fail the read.
                reader.skipName()
                reader.skipValue()
            }
        }
        reader.endObject()
        // Clearing all eight bits (0xFF) from -1 leaves -256. Example: JSON with every key but
        // threadId gives -256 or 0x40 = -192, so the defaults path runs and threadId becomes an
        // empty string.
        if (mask0 == -256) {
            return ThreadData(
                nullableBooleanAdapterResult,
                nullableIntAdapterResult,
                nullableAnyAdapterResult,
                nullableListOfNullableStackAdapterResult,
                nullableStringAdapterResult,
                nullableAnyAdapterResult1,
                nullableStringAdapterResult1,
                nullableIntAdapterResult1
            )
        }
        // Kotlin's synthetic defaults constructor takes the eight values, the mask whose set bits
        // select defaults, and a marker passed as null.
        val localConstructor: Constructor<ThreadData> = this.constructorRef
            ?: ThreadData::class.java.getDeclaredConstructor(
                Boolean::class.javaObjectType, Int::class.javaObjectType, Any::class.java, List::class.java,
                String::class.java, Any::class.java, String::class.java, Int::class.javaObjectType,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        return localConstructor.newInstance(
            nullableBooleanAdapterResult,
            nullableIntAdapterResult,
            nullableAnyAdapterResult,
            nullableListOfNullableStackAdapterResult,
            nullableStringAdapterResult,
            nullableAnyAdapterResult1,
            nullableStringAdapterResult1,
            nullableIntAdapterResult1,
            mask0,
            null
        )
    }

    /**
     * threadId is written as stored, so an object built without one writes an empty string and not
     * null.
     */
    override fun toJson(writer: JsonWriter, value_: ThreadData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("crashed")
        nullableBooleanAdapter.toJson(writer, value_.crashed)
        writer.name("priority")
        nullableIntAdapter.toJson(writer, value_.priority)
        writer.name("registers")
        nullableAnyAdapter.toJson(writer, value_.registers)
        writer.name("stack")
        nullableListOfNullableStackAdapter.toJson(writer, value_.stack)
        writer.name("state")
        nullableStringAdapter.toJson(writer, value_.state)
        writer.name("symbolicationState")
        nullableAnyAdapter.toJson(writer, value_.symbolicationState)
        writer.name("threadId")
        nullableStringAdapter.toJson(writer, value_.threadId)
        writer.name("threadNumber")
        nullableIntAdapter.toJson(writer, value_.threadNumber)
        writer.endObject()
    }

    override fun toString(): String {
        // 32 is the exact length of GeneratedJsonAdapter(ThreadData).
        return buildString(32) { append("GeneratedJsonAdapter(").append("ThreadData").append(')') }
    }
}
