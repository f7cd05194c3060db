/*
 * Reads and writes RealAgent as a JSON object with nine members; the selection flag is never read
 * or written, so every decoded agent starts unselected. fromJson keeps each member in a local,
 * rejects null for id and host_id, and clears one bit of mask0 per member seen, bit 1 for "id" up
 * to bit 9 for "port". With all nine present it calls the primary constructor; otherwise it calls
 * the cached default-argument constructor so absent members take their declared defaults. toJson
 * emits all nine members in a fixed order.
 */
package com.newrelic.core.cds.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * [JsonAdapter] for [RealAgent].
 */
class RealAgentJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RealAgent>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "id", "host_id", "host", "name", "language",
        "host_name", "server_hostname", "dispatcher", "port"
    )

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(
        Long::class.javaPrimitiveType!!,
        emptySet(),
        "id"
    )

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "host"
    )

    /**
     * Boxed Integer, so a JSON null port can be held.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType,
        emptySet(),
        "port"
    )

    @Volatile
    private var constructorRef: Constructor<RealAgent>? = null

    override fun toString(): String = "GeneratedJsonAdapter(RealAgent)"

    override fun fromJson(reader: JsonReader): RealAgent {
        var id: Long = 0L
        var host_id: Long = 0L
        var host: String? = null
        var name: String? = null
        var language: String? = null
        var host_name: String? = null
        var server_hostname: String? = null
        var dispatcher: String? = null
        var port: Int? = null
        // Bit 0 belongs to the selection flag, the first constructor parameter, and is never
        // cleared, so on the reflective path the flag takes its default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A null result, as from "id":null, raises the error built by
                    // Util.unexpectedNull instead of being stored; host_id is handled the same
                    // way.
                    id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "id", "id", reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                1 -> {
                    host_id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "host_id", "host_id", reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                2 -> {
                    host = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                3 -> {
                    name = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                4 -> {
                    language = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                5 -> {
                    host_name = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                6 -> {
                    server_hostname = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffff7f.toInt()
                }
                7 -> {
                    dispatcher = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffeff.toInt()
                }
                8 -> {
                    // An explicit "port":null clears bit 9 and keeps null, whereas a missing port
                    // leaves the bit set and the default constructor supplies 0.
                    port = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffdff.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffc01 is -1 with bits 1 to 9 cleared, leaving only the flag's bit 0. Example:
        // {"id":5} gives 0xfffffffd, so host_id becomes 0L and the strings null from their
        // defaults rather than from the locals.
        return if (mask0 == 0xfffffc01.toInt()) {
            RealAgent(
                false,
                id,
                host_id,
                host,
                name,
                language,
                host_name,
                server_hostname,
                dispatcher,
                port
            )
        } else {
            // Parameter types mirror the primary constructor, with port as the boxed Integer type
            // because it is nullable, followed by the int mask and the default-argument marker.
            val localConstructor = constructorRef ?:
                    RealAgent::class.java.getDeclaredConstructor(
                        Boolean::class.javaPrimitiveType,
                        Long::class.javaPrimitiveType,
                        Long::class.javaPrimitiveType,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        Int::class.javaObjectType,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER
                    ).also { constructorRef = it }
            // The literal false fills the flag's slot; because bit 0 is set, the constructor uses
            // the flag's default there.
            localConstructor.newInstance(
                false,
                id,
                host_id,
                host,
                name,
                language,
                host_name,
                server_hostname,
                dispatcher,
                port,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: RealAgent?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value_.id)
        writer.name("host_id")
        longAdapter.toJson(writer, value_.host_id)
        writer.name("host")
        nullableStringAdapter.toJson(writer, value_.host)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.name("language")
        nullableStringAdapter.toJson(writer, value_.language)
        writer.name("host_name")
        nullableStringAdapter.toJson(writer, value_.host_name)
        writer.name("server_hostname")
        nullableStringAdapter.toJson(writer, value_.server_hostname)
        writer.name("dispatcher")
        nullableStringAdapter.toJson(writer, value_.dispatcher)
        writer.name("port")
        nullableIntAdapter.toJson(writer, value_.port)
        writer.endObject()
    }
}
