/*
 * Converts LegacyRealAgent to and from JSON with Moshi, using one adapter per value type, each
 * obtained once from the Moshi instance at construction. fromJson matches keys by index against a
 * fixed name table and clears one bit of an int mask for each field it sees. If all twelve fields
 * appeared, it calls the constructor directly; otherwise it calls Kotlin's synthetic defaults
 * constructor, found by reflection and cached in constructorRef. toJson writes the twelve fields
 * in table order.
 */
package com.newrelic.core.cds.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class LegacyRealAgentJsonAdapter(moshi: Moshi) : JsonAdapter<LegacyRealAgent>() {
    /**
     * Each name's position is the index that selectName returns and that the when branches in
     * fromJson test, so reordering this list without the branches stores values in the wrong
     * fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "host_id", "host", "name",
            "language", "host_name", "server_hostname", "dispatcher", "port", "updatedAt",
            "summary", "displayName")

    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
            emptySet(), "id")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
            "host_id")

    /**
     * One nullable String adapter serves all seven string fields; the trailing name passed to
     * moshi.adapter only labels errors.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "host")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
            "port")

    private val nullableLegacySummaryAdapter: JsonAdapter<LegacySummary?> = moshi.adapter(LegacySummary::class.java,
            emptySet(), "summary")

    @Volatile
    private var constructorRef: Constructor<LegacyRealAgent>? = null

    override fun fromJson(reader: JsonReader): LegacyRealAgent {
        var id: Long? = null
        // host_id, port and updatedAt start at 0, not null, so the reflective call can pass them
        // to primitive parameters when their keys are absent; their still-set mask bits then make
        // the constructor use the declared defaults instead.
        var host_id: Long? = 0
        var host: String? = null
        var name: String? = null
        var language: String? = null
        var host_name: String? = null
        var server_hostname: String? = null
        var dispatcher: String? = null
        var port: Int? = 0
        var updatedAt: Long? = 0
        var summary: LegacySummary? = null
        var displayName: String? = null
        // A bit still set means that constructor parameter keeps its default
        var mask = 0xFFFFFFFF.toInt()
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = nullableLongAdapter.fromJson(reader)
                    // Index n clears bit n + 1, so id clears bit 1 (0x2) and displayName clears
                    // bit 12 (0x1000); bit 0 is never cleared and belongs to the leading boolean
                    // constructor parameter.
                    mask = mask and 0xFFFFFFFD.toInt()
                }
                1 -> {
                    // A JSON null for host_id, port or updatedAt fails with an error naming the
                    // field instead of being stored.
                    host_id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "host_id", "host_id", reader)
                    mask = mask and 0xFFFFFFFB.toInt()
                }
                2 -> {
                    host = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFFF7.toInt()
                }
                3 -> {
                    name = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFFEF.toInt()
                }
                4 -> {
                    language = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFFDF.toInt()
                }
                5 -> {
                    host_name = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFFBF.toInt()
                }
                6 -> {
                    server_hostname = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFF7F.toInt()
                }
                7 -> {
                    dispatcher = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFEFF.toInt()
                }
                8 -> {
                    port = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "port", "port", reader)
                    mask = mask and 0xFFFFFDFF.toInt()
                }
                9 -> {
                    updatedAt = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "updatedAt", "updatedAt", reader)
                    mask = mask and 0xFFFFFBFF.toInt()
                }
                10 -> {
                    summary = nullableLegacySummaryAdapter.fromJson(reader)
                    mask = mask and 0xFFFFF7FF.toInt()
                }
                11 -> {
                    displayName = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xFFFFEFFF.toInt()
                }
                -1 -> {
                    // Unknown keys make selectName return -1 and are skipped together with their
                    // whole value, so extra JSON fields are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xFFFFE001 leaves only bit 0 set, which happens only when all twelve keys appeared, so
        // every argument is known and no reflection is needed. Example: {"id":5,"port":80} gives
        // 0xFFFFFFFF and 0xFFFFFFFD and 0xFFFFFDFF = 0xFFFFFDFD, which takes the else branch.
        if (mask == 0xFFFFE001.toInt()) {
            return LegacyRealAgent(
                id = id,
                host_id = host_id as kotlin.Long,
                host = host,
                name = name,
                language = language,
                host_name = host_name,
                server_hostname = server_hostname,
                dispatcher = dispatcher,
                port = port as kotlin.Int,
                updatedAt = updatedAt as kotlin.Long,
                summary = summary,
                displayName = displayName
            )
        } else {
            // The parameter types must mirror the synthetic constructor exactly: the declared
            // parameters in order starting with a boolean, then the int mask and the
            // DefaultConstructorMarker; any mismatch makes getDeclaredConstructor throw
            // NoSuchMethodException.
            val localConstructor = constructorRef
                    ?: LegacyRealAgent::class.java.getDeclaredConstructor(
                            kotlin.Boolean::class.javaPrimitiveType,
                            kotlin.Long::class.javaObjectType,
                            kotlin.Long::class.javaPrimitiveType,
                            String::class.java,
                            String::class.java,
                            String::class.java,
                            String::class.java,
                            String::class.java,
                            String::class.java,
                            kotlin.Int::class.javaPrimitiveType,
                            kotlin.Long::class.javaPrimitiveType,
                            LegacySummary::class.java,
                            String::class.java,
                            kotlin.Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
                    ).also { constructorRef = it }
            // false fills the leading parameter that no JSON key sets, mask tells the constructor
            // which parameters to replace with defaults, and the trailing null fills the marker
            // slot.
            return localConstructor.newInstance(
                false, id, host_id, host, name, language, host_name, server_hostname, dispatcher,
                port, updatedAt, summary, displayName, mask, null
            )
        }
    }

    /**
     * Null fields go to the nullable adapters as null, so whether they appear as JSON null or are
     * dropped depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: LegacyRealAgent?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        nullableLongAdapter.toJson(writer, value_.id)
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
        intAdapter.toJson(writer, value_.port)
        writer.name("updatedAt")
        longAdapter.toJson(writer, value_.updatedAt)
        writer.name("summary")
        nullableLegacySummaryAdapter.toJson(writer, value_.summary)
        writer.name("displayName")
        nullableStringAdapter.toJson(writer, value_.displayName)
        writer.endObject()
    }

    /**
     * Capacity 37 is exactly the length of the appended text.
     */
    override fun toString(): String = StringBuilder(37).apply {
        append("GeneratedJsonAdapter(LegacyRealAgent)")
    }.toString()
}
