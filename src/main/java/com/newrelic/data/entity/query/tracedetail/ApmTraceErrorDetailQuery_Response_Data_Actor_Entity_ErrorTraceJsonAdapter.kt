/*
 * Reads and writes ApmTraceErrorDetailQuery.Response.Data.Actor.Entity.ErrorTrace, an object with
 * twelve optional fields. Six nested adapters are obtained from Moshi at construction, and fields
 * of the same type share one: five String fields use one adapter and the three attribute maps use
 * another. fromJson fills one local per field and clears one bit of a twelve-bit mask for each key
 * it meets. When all twelve keys appear the primary constructor is used, otherwise the cached
 * defaults constructor. toJson emits all twelve keys in options order.
 */
package com.newrelic.data.entity.query.tracedetail

import StringLookup.StringTable
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ApmTraceErrorDetailQuery_Response_Data_Actor_Entity_ErrorTraceJsonAdapter(moshi: Moshi) :
    JsonAdapter<ApmTraceErrorDetailQuery.Response.Data.Actor.Entity.ErrorTrace>() {
    /**
     * Position in this list is both the case number in fromJson and the bit index in mask0:
     * "agentAttributes" is 0 with bit 0x1, and "userAttributes" is 11 with bit 0x800.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "agentAttributes",
        "count",
        "exceptionClass",
        "host",
        "id",
        "intrinsicAttributes",
        "message",
        "path",
        "stackTrace",
        "startTime",
        "uri",
        "userAttributes"
    )

    /**
     * Shared by agentAttributes, intrinsicAttributes and userAttributes; values come back in
     * Moshi's generic form, with JSON numbers as Double and nested objects and arrays as Map and
     * List.
     */
    private val nullableMapOfStringNullableAnyAdapter:
            JsonAdapter<Map<String, Any?>?> = moshi.adapter(
        Types.newParameterizedType(
            Map::class.java,
            String::class.java,
            Any::class.java
        ),
        emptySet(), "agentAttributes"
    )

    /**
     * The boxed Int type lets a JSON null yield null; a fractional or out-of-range count makes the
     * adapter throw rather than round.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "count")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "exceptionClass")

    /**
     * host has no fixed type, so its value keeps the generic shape: a string stays a String, 12
     * becomes 12.0 as a Double, and an object becomes a Map.
     */
    private val nullableAnyAdapter: JsonAdapter<Any?> =
        moshi.adapter(Any::class.java, emptySet(), "host")

    private val nullableListOfNullableStackTraceAdapter:
            JsonAdapter<List<ApmTraceErrorDetailQuery.Response.Data.Actor.Entity.ErrorTrace.StackTrace?>?>
            = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            ApmTraceErrorDetailQuery.Response.Data.Actor.Entity.ErrorTrace.StackTrace::class.java
        ), emptySet(), "stackTrace"
    )

    /**
     * The boxed Long lets startTime hold values beyond the Int range, and a JSON null stays null.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> =
        moshi.adapter(Long::class.javaObjectType, emptySet(), "startTime")

    @Volatile
    private var constructorRef:
            Constructor<ApmTraceErrorDetailQuery.Response.Data.Actor.Entity.ErrorTrace>? = null

    override fun toString(): String = StringTable.get(
        84, "GeneratedJsonAdapter(ApmTraceErrorDetailQuery.Response.Data.Actor.Entity.ErrorTrace)"
    )

    override fun fromJson(reader: JsonReader):
            ApmTraceErrorDetailQuery.Response.Data.Actor.Entity.ErrorTrace {
        // Each local starts as null, which is also what an explicit JSON null leaves behind; only
        // the mask tells the two cases apart.
        var agentAttributes: Map<String, Any?>? = null
        var count: Int? = null
        var exceptionClass: String? = null
        var host: Any? = null
        var id: String? = null
        var intrinsicAttributes: Map<String, Any?>? = null
        var message: String? = null
        var path: String? = null
        var stackTrace:
                List<ApmTraceErrorDetailQuery.Response.Data.Actor.Entity.ErrorTrace.StackTrace?>? = null
        var startTime: Long? = null
        var uri: String? = null
        var userAttributes: Map<String, Any?>? = null
        // All 32 bits start set; bits 0 to 11 are cleared as their keys are read, and bits 12 to
        // 31 are never touched.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // An unknown key gives -1 and is skipped; a repeated known key overwrites the earlier
            // value.
            when (reader.selectName(options)) {
                0 -> {
                    agentAttributes = nullableMapOfStringNullableAnyAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000001.inv()
                }
                1 -> {
                    count = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000002.inv()
                }
                2 -> {
                    exceptionClass = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000004.inv()
                }
                3 -> {
                    host = nullableAnyAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000008.inv()
                }
                4 -> {
                    id = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000010.inv()
                }
                5 -> {
                    intrinsicAttributes = nullableMapOfStringNullableAnyAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000020.inv()
                }
                6 -> {
                    message = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000040.inv()
                }
                7 -> {
                    path = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000080.inv()
                }
                8 -> {
                    // The list is read with nullable elements; the cast applied for the primary
                    // constructor only changes the static type, and the elements are not checked
                    // at runtime because of erasure.
                    stackTrace = nullableListOfNullableStackTraceAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000100.inv()
                }
                9 -> {
                    startTime = nullableLongAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000200.inv()
                }
                10 -> {
                    uri = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000400.inv()
                }
                11 -> {
                    userAttributes = nullableMapOfStringNullableAnyAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000800.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffff000 is -1 with the low twelve bits cleared. For example, input with only "id" and
        // "message" clears 0x10 and 0x40, leaving 0xffffffaf, so the reflective branch runs and
        // the other ten fields get their defaults.
        return if (mask0 == 0xfffff000.toInt()) {
            // Every parameter was read, so the primary constructor can be called directly.
            ApmTraceErrorDetailQuery.Response.Data.Actor.Entity.ErrorTrace(
                agentAttributes = agentAttributes,
                count = count,
                exceptionClass = exceptionClass,
                host = host,
                id = id,
                intrinsicAttributes = intrinsicAttributes,
                message = message,
                path = path,
                stackTrace = stackTrace as List<ApmTraceErrorDetailQuery.Response.Data.Actor.Entity.ErrorTrace.StackTrace>?,
                startTime = startTime,
                uri = uri,
                userAttributes = userAttributes
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor so that missing parameters
            //  take their default values.
            @Suppress("UNCHECKED_CAST")
            val localConstructorRef =
                this.constructorRef ?: ApmTraceErrorDetailQuery.Response.Data.Actor.Entity.ErrorTrace::class.java.getDeclaredConstructor(
                    Map::class.java,
                    Int::class.javaObjectType,
                    String::class.java,
                    Any::class.java,
                    String::class.java,
                    Map::class.java,
                    String::class.java,
                    String::class.java,
                    List::class.java,
                    Long::class.javaObjectType,
                    String::class.java,
                    Map::class.java,
                    Int::class.javaPrimitiveType!!,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // The argument order must match the parameter types given to getDeclaredConstructor:
            // twelve field values, then mask0 for the primitive Int, then null for the marker;
            // count and startTime are passed boxed to match the Int and Long object types.
            localConstructorRef.newInstance(
                agentAttributes,
                count,
                exceptionClass,
                host,
                id,
                intrinsicAttributes,
                message,
                path,
                stackTrace,
                startTime,
                uri,
                userAttributes,
                mask0,
                null
            )
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value_: ApmTraceErrorDetailQuery.Response.Data.Actor.Entity.ErrorTrace?
    ) {
        // A null value cannot be written directly; nullSafe() gives a wrapper that writes a JSON
        // null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is written whether or not it was present in the input, so a round trip can add
        // keys such as "count" with a null value when the writer serializes nulls.
        writer.beginObject()
        writer.name("agentAttributes")
        nullableMapOfStringNullableAnyAdapter.toJson(writer, value_.agentAttributes)
        writer.name("count")
        nullableIntAdapter.toJson(writer, value_.count)
        writer.name("exceptionClass")
        nullableStringAdapter.toJson(writer, value_.exceptionClass)
        writer.name("host")
        nullableAnyAdapter.toJson(writer, value_.host)
        writer.name("id")
        nullableStringAdapter.toJson(writer, value_.id)
        writer.name("intrinsicAttributes")
        nullableMapOfStringNullableAnyAdapter.toJson(writer, value_.intrinsicAttributes)
        writer.name("message")
        nullableStringAdapter.toJson(writer, value_.message)
        writer.name("path")
        nullableStringAdapter.toJson(writer, value_.path)
        writer.name("stackTrace")
        // The list adapter accepts null elements, so a stackTrace list that contains nulls is
        // written unchanged.
        nullableListOfNullableStackTraceAdapter.toJson(writer, value_.stackTrace)
        writer.name("startTime")
        nullableLongAdapter.toJson(writer, value_.startTime)
        writer.name("uri")
        nullableStringAdapter.toJson(writer, value_.uri)
        writer.name("userAttributes")
        nullableMapOfStringNullableAnyAdapter.toJson(writer, value_.userAttributes)
        writer.endObject()
    }
}
