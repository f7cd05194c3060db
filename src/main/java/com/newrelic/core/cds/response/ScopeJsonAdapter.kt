/*
 * Converts Scope objects to and from JSON for Moshi. Reading matches each key against three known
 * names and clears a mask bit for every field it finds. When all three fields appear, the public
 * constructor is called directly. Otherwise a synthetic defaults constructor is looked up once by
 * reflection, cached, and given the mask so that absent fields take their declared defaults.
 */
package com.newrelic.core.cds.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ScopeJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Scope>() {
    /**
     * selectName returns 0, 1 or 2 by position in this list, and the when branches in fromJson
     * depend on that order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("hosts",
            "real_agent_ids",
            "language")

    private val nullableMutableListOfRealAgentAdapter: JsonAdapter<List<RealAgent>?> =
            moshi.adapter(Types.newParameterizedType(MutableList::class.java,
                    RealAgent::class.java), emptySet(), "hosts")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "language")

    @Volatile
    private var constructorRef: Constructor<Scope>? = null

    override fun fromJson(reader: JsonReader): Scope? {
        reader.beginObject()
        var hosts: List<RealAgent>? = null
        var real_agent_ids: List<RealAgent>? = null
        var language: String? = null
        // All bits start set, and a cleared bit marks a field read from JSON: bit 1 is hosts, bit
        // 2 is real_agent_ids and bit 4 is language.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping both the name and its value keeps the reader positioned on the next
                    // key.
                    reader.skipValue()
                }
                0 -> {
                    hosts = this.nullableMutableListOfRealAgentAdapter.fromJson(reader)
                    mask0 = mask0 and (1).inv()
                }
                1 -> {
                    real_agent_ids = this.nullableMutableListOfRealAgentAdapter.fromJson(reader)
                    mask0 = mask0 and (2).inv()
                }
                2 -> {
                    language = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (4).inv()
                }
            }
        }

        reader.endObject()
        // Clearing bits 1, 2 and 4 from -1 gives -8, so all three keys appeared, even if their
        // values were null.
        if (mask0 == -8) {
            return Scope(
                    hosts,
                    real_agent_ids,
                    language
            )
        }
        val localConstructor: Constructor<Scope> = this.constructorRef ?:
        Scope::class.java.getDeclaredConstructor(MutableList::class.java,
                MutableList::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER)
                .also { this.constructorRef = it }
        // Bits that are still set tell the synthetic constructor which parameters to replace with
        // defaults, and the trailing null fills its marker slot.
        return localConstructor.newInstance(
                hosts,
                real_agent_ids,
                language,
                mask0,
                null
        )
    }

    override fun toJson(writer: JsonWriter, value_: Scope?) {
        requireNotNull(value_) {
            "value_ was null! Wrap in .nullSafe() to write nullable values."
        }
        writer.beginObject()
        writer.name("hosts")
        this.nullableMutableListOfRealAgentAdapter.toJson(writer, value_.hosts)




        writer.name("real_agent_ids")
        this.nullableMutableListOfRealAgentAdapter.toJson(writer, value_.real_agent_ids)




        writer.name("language")
        this.nullableStringAdapter.toJson(writer, value_.language)

        writer.endObject()
    }

    override fun toString(): String = buildString(27) { append("GeneratedJsonAdapter(Scope)") }
}
